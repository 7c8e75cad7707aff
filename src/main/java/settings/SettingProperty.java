package settings;

import appsettings.ApplicationSettings;

import bh.l_2;

import ch.j_2;
import ch.s_2;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import pg.f0_2;

/**
 * A custom delegate, which integrates settings-based persistence within an observable property.
 */
public abstract class SettingProperty<T> extends ObservableProperty<T> {

    /**
     * A single instance is shared by all properties; getSettings returns the same object the
     * property writes to.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }

        public ApplicationSettings getSettings() {
            return SettingProperty.settings;
        }

    }

    /**
     * Read once when the class loads and shared by every property, so the application settings
     * must exist before any SettingProperty is first used.
     */
    private static final ApplicationSettings settings;

    static {
        ApplicationSettings applicationSettings = ApplicationDelegateBase.getApplicationSettings();
        s_2.e(applicationSettings, "getApplicationSettings(...)");
        settings = applicationSettings;
    }

    private final l_2<T, f0_2> onChanged;
    private final String settingKey;

    /**
     * Bit 4 of mask marks onChanged as omitted, and then no listener is kept.
     */
    public /* synthetic */ SettingProperty(String settingKey, Object initialValue, l_2 onChanged, int mask, j_2 marker) {
        this(settingKey, (T) initialValue, (mask & 4) != 0 ? null : onChanged);
    }

    /**
     * onChanged may be null, in which case changes are only persisted.
     */
    public SettingProperty(String settingKey, T initialValue, l_2<? super T, f0_2> onChanged) {
        super(initialValue);
        s_2.f(settingKey, "settingKey");
        this.settingKey = settingKey;
        this.onChanged = (l_2<T, f0_2>) onChanged;
    }

    /**
     * The setting is written before the listener runs, so a listener reading the setting already
     * sees newValue.
     */
    @Override
    protected void afterChange(KProperty<?> property, T oldValue, T newValue) {
        s_2.f(property, "property");
        if (newValue instanceof String) {
            settings.setString(this.settingKey, (String) newValue);
        } else if (newValue instanceof Boolean) {
            settings.setBoolean(this.settingKey, (Boolean) newValue);
        } else if (newValue instanceof Integer) {
            settings.setInt(this.settingKey, ((Number) newValue).intValue());
        } else if (newValue instanceof Long) {
            settings.setLong(this.settingKey, ((Number) newValue).longValue());
        } else if (newValue instanceof Double) {
            settings.setDouble(this.settingKey, (Double) newValue);
        } else {
            // Only String, Boolean, Integer, Long, Double and Float are stored. Any other type,
            // and a null value, throws here before the listener is called.
            if (!(newValue instanceof Float)) {
                throw new IllegalStateException(("Only primitive types can be stored by " + Companion).toString());
            }
            settings.setFloat(this.settingKey, (Float) newValue);
        }
        l_2<T, f0_2> listener = this.onChanged;
        if (listener != null) {
            listener.invoke(newValue);
        }
    }

}
