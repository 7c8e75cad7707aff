/*
 * Stateless singleton for a close action: every CloseAction compares equal, hashes to one fixed
 * constant and prints as "Close".
 */
package ui.dialog;

public final class CloseAction {
    public static final CloseAction INSTANCE = new CloseAction();

    private CloseAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloseAction)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -765944896;
    }

    @Override
    public String toString() {
        return "Close";
    }
}
