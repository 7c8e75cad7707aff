/*
 * Answers NativeAdSettings with a constant: native ads are always reported enabled.
 */
package app.nativedefaults;

import app.nativesettings.NativeAdSettings;

/**
 * Native ads on.
 */
public final class DefaultNativeAdSettings implements NativeAdSettings {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
