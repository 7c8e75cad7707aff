/*
 * An observable property base that writes each assigned value into the global application settings
 * under a fixed key and then notifies an optional listener. ObservableProperty calls afterChange
 * after the backing value changes, so persistence follows the in-memory update. The constructor's
 * initial value is not written until the first assignment.
 */
package settings;

import appsettings.ApplicationSettings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import kotlin.Unit;

/**
 * A custom delegate, which integrates settings-based persistence within an observable property.
 */
public abstract class SettingProperty<T> extends ObservableProperty<T> {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public ApplicationSettings getSettings() {
            return SettingProperty.settings;
        }

    }

    private static final ApplicationSettings settings;

    static {
        // Resolved once when the class loads and shared by all instances, so the application
        // settings must already be available.
        ApplicationSettings applicationSettings = ApplicationDelegateBase.getApplicationSettings();
        Intrinsics.checkNotNullExpressionValue(applicationSettings, "getApplicationSettings(...)");
        settings = applicationSettings;
    }

    private final Function1<T, Unit> onChanged;
    private final String settingKey;

    /**
     * Mask bit 4 means the listener argument was omitted, which leaves onChanged null.
     */
    public /* synthetic */ SettingProperty(String settingKey, Object initialValue, Function1 onChanged, int mask, DefaultConstructorMarker marker) {
        this(settingKey, (T) initialValue, (mask & 4) != 0 ? null : onChanged);
    }

    public SettingProperty(String settingKey, T initialValue, Function1<? super T, Unit> onChanged) {
        super(initialValue);
        Intrinsics.checkNotNullParameter(settingKey, "settingKey");
        this.settingKey = settingKey;
        this.onChanged = (Function1<T, Unit>) onChanged;
    }

    @Override
    protected void afterChange(KProperty<?> property, T oldValue, T newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Dispatches on the runtime type of the new value; Integer and Long are unboxed through
        // Number.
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
            // Null or any other type lands here and throws, after the in-memory value has already
            // changed.
            if (!(newValue instanceof Float)) {
                throw new IllegalStateException(("Only primitive types can be stored by " + Companion).toString());
            }
            settings.setFloat(this.settingKey, (Float) newValue);
        }
        // The listener runs only after the value is persisted, so it can read the setting back.
        Function1<T, Unit> listener = this.onChanged;
        if (listener != null) {
            listener.invoke(newValue);
        }
    }

}
