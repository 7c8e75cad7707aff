/*
 * Stateless singleton for a submit action. Any two SubmitAction objects compare equal, the hash is
 * a fixed constant, and toString gives "Submit".
 */
package feedback;

public final class SubmitAction {

  public final static SubmitAction instance = new SubmitAction();

  private SubmitAction() {

  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof SubmitAction)) {
      return false;
    }

    SubmitAction otherAction = (SubmitAction) other;

    return true;
  }

  @Override
  public int hashCode() {
    return -2036065903;
  }

  @Override
  public String toString() {
    return "Submit";
  }
}
