package app.nativesettings;

/**
 * The app's switches for native ads.
 */
public interface NativeAdSettings {
    boolean isEnabled();
}
