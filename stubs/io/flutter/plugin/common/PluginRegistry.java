/* Stand-in: Flutter's io.flutter.plugin.common.PluginRegistry listener interfaces. */
package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Lacks Flutter's user-leave-hint and window-focus listener interfaces.
 */
public interface PluginRegistry {
    interface NewIntentListener {
        boolean onNewIntent(Intent intent);
    }

    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
