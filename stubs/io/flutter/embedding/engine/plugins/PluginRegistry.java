/* Stand-in: the FlutterEngine's plugin registry (FlutterEngine.getPlugins()), under the member
 * names the code calls: h(Class) = has, f(plugin) = add. */
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {
    /** add: registers the plugin and attaches it to the engine (and to the activity, if any). */
    void f(FlutterPlugin plugin);

    /** has: whether a plugin of this class is registered. */
    boolean h(Class<? extends FlutterPlugin> pluginClass);
}
