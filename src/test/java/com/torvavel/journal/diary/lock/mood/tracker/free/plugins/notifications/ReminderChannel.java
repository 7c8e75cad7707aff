package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import app.notification.NotificationScheduler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the Dart side of the notifications channel: attaches the plugin and sends it calls. */
final class ReminderChannel implements BinaryMessenger, ActivityPluginBinding {
    final Activity activity;
    final List<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new ArrayList<>();
    private MethodChannel.MethodCallHandler handler;

    ReminderChannel(Activity activity) {
        this.activity = activity;
        NotificationPlugin.INSTANCE.onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), this));
        NotificationPlugin.INSTANCE.onAttachedToActivity(this);
    }

    /** The reply: the result, "error:CODE" or "notImplemented". */
    Object call(String method, Object arguments) {
        Object[] reply = {"no reply"};
        handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = result; }
            @Override public void error(String code, String message, Object details) { reply[0] = "error:" + code; }
            @Override public void notImplemented() { reply[0] = "notImplemented"; }
        });
        return reply[0];
    }

    static Map<String, Object> reminder(int id, String title, long at, boolean repeat) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(at);
        Map<String, Object> clock = new HashMap<>();
        clock.put("hour", time.get(Calendar.HOUR_OF_DAY));
        clock.put("minute", time.get(Calendar.MINUTE));
        clock.put("second", time.get(Calendar.SECOND));
        Map<String, Object> reminder = new HashMap<>();
        reminder.put("id", id);
        reminder.put("title", title);
        reminder.put("body", title + " body");
        reminder.put("payload", "{\"reminder\":" + id + "}");
        reminder.put("date", at);
        reminder.put("time", clock);
        reminder.put("repeat", repeat);
        return reminder;
    }

    static Map<String, Object> list(Object... items) {
        Map<String, Object> args = new HashMap<>();
        args.put("list", java.util.Arrays.asList(items));
        return args;
    }

    /** The scheduler keeps the application it met first; its alarms are set through that one. */
    static AlarmManager schedulerAlarms() throws Exception {
        Field field = NotificationScheduler.class.getDeclaredField("applicationDelegate");
        field.setAccessible(true);
        return (AlarmManager) ((Context) field.get(NotificationScheduler.INSTANCE)).getSystemService(Context.ALARM_SERVICE);
    }

    @Override public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (channel.equals("com.torvavel.journal.diary/notifications")) this.handler = handler;
    }

    @Override public void send(String channel, MethodCall call) { }

    @Override public Activity getActivity() { return activity; }

    @Override public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }
}
