/*
 * Stateless singleton for a show action: every ShowAction compares equal, hashes to one fixed
 * constant and prints as "Show".
 */
package ui.dialog;

public final class ShowAction {
    public static final ShowAction INSTANCE = new ShowAction();

    private ShowAction() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowAction)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 114312245;
    }

    @Override
    public String toString() {
        return "Show";
    }
}
