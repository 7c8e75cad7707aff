package v7;

import android.content.SharedPreferences;

/**
 * Properties kept in SharedPreferences, each under the key its provider gives for the property.
 */
public final class PreferenceDelegates {
    private PreferenceDelegates() {
    }

    /**
     * The mask and marker are those of Kotlin's default-argument call form: with bit 1 of the mask
     * set the given default value is replaced by false.
     */
    public static BooleanPreference booleanPreference(SharedPreferences preferences, boolean defaultValue, kotlin.jvm.functions.Function1<kotlin.reflect.KProperty<?>, String> keyProvider, int mask, Object marker) {
        return new BooleanPreference(preferences, (mask & 1) != 0 ? false : defaultValue, keyProvider);
    }

    public static final class BooleanPreference {
        private final SharedPreferences preferences;
        private final boolean defaultValue;
        private final kotlin.jvm.functions.Function1<kotlin.reflect.KProperty<?>, String> keyProvider;

        BooleanPreference(SharedPreferences preferences, boolean defaultValue, kotlin.jvm.functions.Function1<kotlin.reflect.KProperty<?>, String> keyProvider) {
            this.preferences = preferences;
            this.defaultValue = defaultValue;
            this.keyProvider = keyProvider;
        }

        public boolean getValue(Object thisRef, kotlin.reflect.KProperty<?> property) {
            return preferences.getBoolean(keyProvider.invoke(property), defaultValue);
        }

        public void setValue(Object thisRef, kotlin.reflect.KProperty<?> property, boolean value) {
            preferences.edit().putBoolean(keyProvider.invoke(property), value).apply();
        }
    }
}
