/*
 * Links Android locale settings to Flutter's localization channel. The constructor installs a
 * handler that looks up app string resources by name, optionally in a locale parsed from a tag by
 * localeFromString. resolveNativeLocale picks one of Dart's supported locales to match the
 * device's preferences, with a different strategy for each range of SDK levels.
 * sendLocalesToFlutter sends the locales of a Configuration, in order, to the channel.
 */
package io.flutter.plugin.localization;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import java.util.ArrayList;
import java.util.IllformedLocaleException;
import java.util.List;
import java.util.Locale;

public class LocalizationPlugin {
    private final Context context;
    private final LocalizationChannel localizationChannel;

    public LocalizationPlugin(Context context, LocalizationChannel localizationChannel) {
        this.context = context;
        this.localizationChannel = localizationChannel;

        // The handler is already set here because Java runs field initializers before the
        // constructor body, even though it is declared below.
        localizationChannel.setLocalizationMessageHandler(localizationMessageHandler);
    }

    final LocalizationChannel.LocalizationMessageHandler localizationMessageHandler = new LocalizationChannel.LocalizationMessageHandler() {
        @Override
        @SuppressWarnings("deprecation")
        public String getStringResource(String name, String tag) {
            // With no tag, strings come from the plugin's own context in its current locale.
            Context localizedContext = LocalizationPlugin.this.context;
            if (tag != null) {
                Locale locale = localeFromString(tag);
                // Copying the current configuration keeps every other setting the same and changes
                // only the locale.
                Configuration configuration = new Configuration(LocalizationPlugin.this.context.getResources().getConfiguration());

                configuration.setLocale(locale);
                // A separate configuration context is built, so the resources of context keep their
                // locale.
                localizedContext = LocalizationPlugin.this.context.createConfigurationContext(configuration);
            }

            String packageName = LocalizationPlugin.this.context.getPackageName();
            int id = localizedContext.getResources().getIdentifier(name, "string", packageName);
            // getIdentifier returns 0 when no string resource has that name, and the handler then
            // answers null.
            return id != 0 ? localizedContext.getResources().getString(id) : null;
        }
    };

    // Splits a tag into language, an optional four-letter script and an optional two- or three-letter region.
    public static Locale localeFromString(String languageTag) {
        // Underscores become hyphens, so "zh_Hant_TW" becomes "zh-Hant-TW" and splits into "zh",
        // "Hant" and "TW", giving script Hant and region TW.
        String normalizedLanguageTag = languageTag.replace('_', '-');
        // The limit -1 keeps trailing empty parts, so "en-" gives "en" and an empty subtag, which
        // is too short to be a region.
        String[] tags = normalizedLanguageTag.split("-", -1);

        String language = tags[0];
        String country = "";
        String script = "";

        int subtagIndex = 1;
        // Only a second subtag of exactly four letters counts as a script. In "en-US", "US" has
        // two letters, so it is read as the region instead.
        if (tags.length > 1 && tags[1].length() == 4) {
            script = tags[1];
            subtagIndex++;
        }

        if (tags.length > subtagIndex) {
            // Two or three characters make a region, such as "US" or "419". Longer subtags are
            // dropped.
            boolean isCountry = tags[subtagIndex].length() >= 2 && tags[subtagIndex].length() <= 3;
            if (isCountry) {
                country = tags[subtagIndex];
            }
        }
        if (!script.isEmpty()) {
            try {
                return new Locale.Builder()
                        .setLanguage(language)
                        .setScript(script)
                        .setRegion(country)
                        .build();
            } catch (IllformedLocaleException e) {
                // Subtags the builder rejects keep the previous behaviour below.
            }
        }
        // Reached when there is no script or the builder rejects the subtags. The three-argument
        // constructor takes language, country and variant, so any script text ends up in the
        // variant field.
        return new Locale(language, country, script);
    }

    @SuppressWarnings("deprecation")
    public Locale resolveNativeLocale(List<Locale> locales) {
        // A null or empty supported list yields null rather than a locale.
        if (locales == null || locales.isEmpty()) {
            return null;
        }

        // On SDK 26 and later, each device locale contributes three ranges in preference order:
        // its full tag, its bare language, and its language with any region. For a device set to
        // fr-CA with supported [en, fr], the ranges "fr-CA", "fr" and "fr-*" lead Locale.lookup to
        // fr.
        if (Build.VERSION.SDK_INT >= 26) {
            List<Locale.LanguageRange> languageRanges = new ArrayList<>();

            LocaleList localeList = context.getResources().getConfiguration().getLocales();
            int localCount = localeList.size();
            for (int i = 0; i < localCount; i++) {
                Locale locale = localeList.get(i);
                String localeTag = locale.getLanguage();

                if (!locale.getScript().isEmpty()) {
                    localeTag += "-" + locale.getScript();
                }
                if (!locale.getCountry().isEmpty()) {
                    localeTag += "-" + locale.getCountry();
                }
                languageRanges.add(new Locale.LanguageRange(localeTag));
                languageRanges.add(new Locale.LanguageRange(locale.getLanguage()));
                languageRanges.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
            }

            Locale pickedLocale = Locale.lookup(languageRanges, locales);
            // When no range matches, the first supported locale is used.
            return pickedLocale != null ? pickedLocale : locales.get(0);

        } else {
            // On SDK 24 and 25, each device locale is tried in turn with three passes: an exact
            // match, then a supported locale whose whole tag is the device language, then any
            // supported locale with the same language. For a device set to fr-CA with supported
            // [fr-FR, fr], the second pass picks fr before fr-FR.
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                for (int i = 0; i < localeList.size(); i++) {
                    Locale target = localeList.get(i);
                    for (Locale supported : locales) {
                        if (target.equals(supported)) {
                            return supported;
                        }
                    }

                    for (Locale supported : locales) {
                        if (target.getLanguage().equals(supported.toLanguageTag())) {
                            return supported;
                        }
                    }

                    for (Locale supported : locales) {
                        if (target.getLanguage().equals(supported.getLanguage())) {
                            return supported;
                        }
                    }
                }
            } else {
                // Below SDK 24 only the single configuration locale is checked, with no plain
                // same-language pass. A null locale skips straight to the fallback.
                Locale target = context.getResources().getConfiguration().locale;
                if (target != null) {
                    for (Locale supported : locales) {
                        if (target.equals(supported)) {
                            return supported;
                        }
                    }

                    for (Locale supported : locales) {
                        if (target.getLanguage().equals(supported.toString())) {
                            return supported;
                        }
                    }
                }
            }

            // The fallback for SDK levels below 26: the first supported locale.
            return locales.get(0);
        }
    }

    public void sendLocalesToFlutter(Configuration configuration) {
        List<Locale> locales = new ArrayList<>();
        // On SDK 24 and later, every configured locale is sent in preference order; on older
        // levels, only the one configuration locale is sent.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = configuration.getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(configuration.locale);
        }

        localizationChannel.sendLocales(locales);
    }
}
