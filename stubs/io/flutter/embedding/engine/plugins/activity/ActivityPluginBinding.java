/* Stand-in: Flutter's ActivityPluginBinding: the attached activity and the listeners that the
 * FlutterActivity stand-in hands new intents, permission results and activity results to. */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A class here, where Flutter's is an interface; it lacks getLifecycle and the user-leave-hint,
 * window-focus and save-state listeners. Listeners sit in lists, so one added twice is called
 * twice, where Flutter keeps them in sets.
 */
public class ActivityPluginBinding {
    private final Activity activity;
    private final List<PluginRegistry.NewIntentListener> newIntentListeners = new ArrayList<>();
    private final List<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new ArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.add(listener);
    }

    public void removeOnNewIntentListener(PluginRegistry.NewIntentListener listener) {
        newIntentListeners.remove(listener);
    }

    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }

    public void removeRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.remove(listener);
    }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    /** Each listener in turn; they all see the intent, as in Flutter. */
    boolean onNewIntent(Intent intent) {
        boolean handled = false;
        for (PluginRegistry.NewIntentListener listener : new ArrayList<>(newIntentListeners)) {
            handled = listener.onNewIntent(intent) || handled;
        }
        return handled;
    }

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean handled = false;
        for (PluginRegistry.RequestPermissionsResultListener listener : new ArrayList<>(permissionListeners)) {
            handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || handled;
        }
        return handled;
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityResultListeners)) {
            handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }
}
