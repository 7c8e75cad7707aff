/* Stand-in: the FlutterEngine's plugin registry, as FlutterEngine.getPlugins() gives it. */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** Registers the plugin and attaches it to the engine (and to the activity, if any). */
    void add(FlutterPlugin plugin);

    /** Whether a plugin of this class is registered. */
    boolean has(Class<? extends FlutterPlugin> pluginClass);
}
