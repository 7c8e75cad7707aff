/* Stand-in: Flutter's ActivityPluginBinding (the Flutter engine is not served). The host activity
   hands its permission results to the listeners added here. */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {
    Activity getActivity();

    void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener);
}
