/*
 * Stateless singleton for a close action. Any two CloseAction objects compare equal, the hash is a
 * fixed constant, and toString gives "Close".
 */
package feedback;

public final class CloseAction {

  public final static CloseAction instance = new CloseAction();

  private CloseAction() {

  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof CloseAction)) {
      return false;
    }

    CloseAction otherAction = (CloseAction) other;

    return true;
  }

  @Override
  public int hashCode() {
    return -80711329;
  }

  @Override
  public String toString() {
    return "Close";
  }
}
