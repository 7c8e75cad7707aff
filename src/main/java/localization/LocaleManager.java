/*
 * One shared instance reports the first locale of the system-wide resources, not of the app's own
 * context configuration.
 */
package localization;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The locale the app's texts are shown in.
 */
public final class LocaleManager {
    private static final LocaleManager instance = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
