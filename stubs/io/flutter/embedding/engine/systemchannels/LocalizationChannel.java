/* Stand-in: Flutter's LocalizationChannel, as LocalizationPlugin calls it: it is sent the device's locales and takes the handler that looks up string resources. */
package io.flutter.embedding.engine.systemchannels;

import java.util.List;
import java.util.Locale;

public interface LocalizationChannel {
    /** Sends the locales, in priority order, to the Dart side. */
    void sendLocales(List<Locale> locales);

    /** Sets the handler that answers string-resource lookups. */
    void setLocalizationMessageHandler(LocalizationMessageHandler handler);

    /** Looks up a string resource by name, in the locale of tag if there is one. */
    interface LocalizationMessageHandler {
        String getStringResource(String name, String tag);
    }
}
