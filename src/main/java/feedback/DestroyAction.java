/*
 * Stateless singleton for a destroy action. Any two DestroyAction objects compare equal, the hash
 * is a fixed constant, and toString gives "Destroy".
 */
package feedback;

public final class DestroyAction {

  public final static DestroyAction instance = new DestroyAction();

  private DestroyAction() {

  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof DestroyAction)) {
      return false;
    }

    DestroyAction otherAction = (DestroyAction) other;

    return true;
  }

  @Override
  public int hashCode() {
    return 436663713;
  }

  @Override
  public String toString() {
    return "Destroy";
  }
}
