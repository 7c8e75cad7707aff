/* Stand-in: Flutter's FlutterEngine. It holds the binary messenger towards the (absent) Dart side
 * and the registered plugins, which it attaches to itself and to the host activity, and the
 * platform views controller with its registry of view factories. */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterEngine {
    private final Context applicationContext;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final ActivityControlSurface activityControlSurface = new ActivityControlSurface();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final List<String> registrationLog = new ArrayList<>();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    private final PluginRegistry registry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            // As Flutter: a second plugin of a class already registered is ignored.
            if (plugins.containsKey(plugin.getClass())) {
                return;
            }
            plugins.put(plugin.getClass(), plugin);
            registrationLog.add(plugin.getClass().getName());
            plugin.onAttachedToEngine(pluginBinding);
            activityControlSurface.attachPlugin(plugin);
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            return plugins.containsKey(pluginClass);
        }
    };

    public FlutterEngine(Context context) {
        this.applicationContext = context.getApplicationContext();
        this.pluginBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger);
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return activityControlSurface;
    }

    /** The classes of the registered plugins, in registration order (one entry per add). */
    public List<String> getRegisteredPlugins() {
        return registrationLog;
    }

    public void attachToActivity(Activity activity) {
        activityControlSurface.attachToActivity(activity, new ArrayList<>(plugins.values()));
    }

    public void detachFromActivity() {
        activityControlSurface.detachFromActivity(new ArrayList<>(plugins.values()));
    }

    /** destroy(): detaches every plugin from the engine. */
    public void destroy() {
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }
}
