/* Stand-in: Flutter's generated GeneratedPluginRegistrant, which registers the pub plugins that
 * the Dart side lists. None of them is in this repository, so there is nothing to register. */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
