/* Stand-in: Flutter's localization channel under the obfuscated name the code calls (ae.f_2), as ce.a_2 calls it: it is sent the device's locales and takes the handler that looks up string resources. */
package ae;

import java.util.List;
import java.util.Locale;

public interface f_2 {
    /** Sends the locales, in priority order, to the Dart side. */
    void b(List<Locale> locales);

    /** Sets the handler that answers string-resource lookups. */
    void c(b_2 handler);

    /** Looks up a string resource by name, in the locale of tag if there is one. */
    interface b_2 {
        String a(String name, String tag);
    }
}
