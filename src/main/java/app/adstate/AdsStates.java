package app.adstate;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads whether each ad format is switched off and tells its listeners when that changed.
 */
public final class AdsStates {
    private static final Map<AdsState, List<Runnable>> listeners = new EnumMap<>(AdsState.class);

    private AdsStates() {
    }

    public static synchronized void addChangeListener(AdsState state, Runnable listener) {
        List<Runnable> list = listeners.get(state);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(state, list);
        }
        list.add(listener);
    }

    /**
     * Reads the state's stored flag; when it differs from the one held, keeps the new one and calls
     * the state's change listeners.
     */
    public static void refresh(AdsState state) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());
        boolean disabled = preferences.getBoolean(state.getKey(), false);
        if (disabled == state.disabled) {
            return;
        }
        state.disabled = disabled;
        List<Runnable> list;
        synchronized (AdsStates.class) {
            List<Runnable> registered = listeners.get(state);
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (Runnable listener : list) {
            listener.run();
        }
    }
}
