/* Stand-in: Flutter's FlutterActivity under the obfuscated name the code calls
 * (io.flutter.embedding.android.i_2). i(engine) = configureFlutterEngine. On create it makes the
 * engine, attaches it to itself and lets the activity configure it (register plugins); it hands on
 * new intents, permission results and activity results to the plugins, sends back presses to the
 * Dart side as Flutter's navigation channel does, and on destroy detaches and destroys the engine.
 * The Dart UI is not in this repository: the content is an empty container. */
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.a_2;
import io.flutter.plugin.common.MethodChannel;

public class i_2 extends Activity {
    private a_2 flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new a_2(this);
        flutterEngine.attachToActivity(this);
        i(flutterEngine);
        FrameLayout flutterView = new FrameLayout(this);
        flutterView.setContentDescription("Flutter UI");
        setContentView(flutterView);
    }

    /** configureFlutterEngine: the pub plugins are registered by GeneratedPluginRegistrant. */
    public void i(a_2 flutterEngine) {
    }

    public a_2 getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    /** As Flutter: the back press goes to Dart's navigator ("popRoute"), which decides. */
    @Override
    public void onBackPressed() {
        if (flutterEngine != null) {
            new MethodChannel(flutterEngine.getBinaryMessenger(), "flutter/navigation").invokeMethod("popRoute", null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.detachFromActivity();
            flutterEngine.destroy();
        }
        super.onDestroy();
    }
}
