package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the app shows: the default locale of the process.
 */
public final class LocaleWrapper {
    private LocaleWrapper() {
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * A context whose resources follow the default locale of the process, whatever the given
     * context's configuration says.
     */
    public static Context wrap(Context context) {
        Locale locale = Locale.getDefault();
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (locale.equals(configuration.getLocales().get(0))) {
            return context;
        }
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
