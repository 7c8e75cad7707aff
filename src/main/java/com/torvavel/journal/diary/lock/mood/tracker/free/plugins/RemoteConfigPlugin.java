/*
 * Exposes DiaryRemoteConfig to the Flutter side over a method channel. Attaching to an engine
 * creates the channel and makes the shared singleton its handler, and detaching unregisters it. A
 * "getStartTheme" call is answered with the current theme string, and "isLoadingCompleted" with
 * whether a remote fetch has finished; any other method name gets notImplemented.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins;

import com.torvavel.journal.diary.lock.mood.tracker.free.config.DiaryRemoteConfig;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * The field is static, so only the most recently attached engine's channel is held, and a
     * second attach replaces the earlier reference.
     */
    private static MethodChannel channel;
    public static final RemoteConfigPlugin INSTANCE = new RemoteConfigPlugin();

    private RemoteConfigPlugin() {
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.zenrolio/remoteconfig");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        String str = call.method;
        if (Intrinsics.areEqual(str, "getStartTheme")) {
            // getInstance throws if DiaryRemoteConfig.initialize has not run yet, so initialize
            // must be called before Flutter calls in.
            result.success(DiaryRemoteConfig.companion.getInstance().getStartTheme());
        } else if (Intrinsics.areEqual(str, "isLoadingCompleted")) {
            result.success(Boolean.valueOf(DiaryRemoteConfig.companion.getInstance().isLoadingCompleted()));
        } else {
            result.notImplemented();
        }
    }
}
