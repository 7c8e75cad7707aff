/*
 * Holds a single integer resource id set in a static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId;
    static {
        resourceId = 2131951941;
    }
}
