/* Stand-in: Flutter's ActivityControlSurface: attaches the engine's ActivityAware plugins to the
 * host activity and hands the activity's events on to their binding. */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.Collection;

/**
 * A final class here, where Flutter's is an interface; it never calls ActivityAware's
 * config-change detach or reattach, and passes on no user-leave-hint or saved-state events.
 */
public final class ActivityControlSurface {
    private ActivityPluginBinding binding;

    public ActivityPluginBinding getBinding() {
        return binding;
    }

    public void attachToActivity(Activity activity, Collection<FlutterPlugin> plugins) {
        binding = new ActivityPluginBinding(activity);
        for (FlutterPlugin plugin : plugins) {
            attachPlugin(plugin);
        }
    }

    public void attachPlugin(FlutterPlugin plugin) {
        if (binding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(binding);
        }
    }

    public void detachFromActivity(Collection<FlutterPlugin> plugins) {
        if (binding == null) {
            return;
        }
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        binding = null;
    }

    public boolean onNewIntent(Intent intent) {
        return binding != null && binding.onNewIntent(intent);
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return binding != null && binding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return binding != null && binding.onActivityResult(requestCode, resultCode, data);
    }
}
