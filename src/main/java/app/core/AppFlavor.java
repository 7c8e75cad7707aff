/*
 * Exposes one shared flavor configuration through instance; the private constructor prevents
 * creating others.
 */
package app.core;

import ads.rating.FlavorConfig;

public final class AppFlavor extends FlavorConfig {
    public static final AppFlavor instance = new AppFlavor();
    private static final boolean enabled = true;

    private AppFlavor() {}
}
