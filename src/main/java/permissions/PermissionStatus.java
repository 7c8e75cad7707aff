package permissions;

/**
 * Notification permission states as the Dart side names them.
 */
public enum PermissionStatus {
    AUTHORIZED("authorized"),
    DENIED("denied"),
    NOT_DETERMINED("notDetermined");

    private final String name;

    PermissionStatus(String name) {
        this.name = name;
    }

    public String toName() {
        return name;
    }
}
