/*
 * Stateless singleton for a show action. Any two ShowAction objects compare equal, the hash is a
 * fixed constant, and toString gives "Show".
 */
package feedback;

public final class ShowAction {
  
  public final static ShowAction instance = new ShowAction();

  private ShowAction() {

  }


  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof ShowAction)) {
      return false;
    }

    ShowAction otherAction = (ShowAction) other;

    return true;
  }

  @Override
  public int hashCode() {
    return 552058550;
  }

  @Override
  public String toString() {
    return "Show";
  }
}
