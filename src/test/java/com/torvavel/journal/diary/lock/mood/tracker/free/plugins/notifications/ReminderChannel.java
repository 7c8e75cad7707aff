/*
 * The constructor attaches the NotificationPlugin singleton first to an engine binding built on a
 * fresh messenger, then to the given activity through a control surface. reply sends a method call
 * on the notifications channel and returns its reply, and call reads that reply's result at once.
 * reminder and list build the argument maps the tests send.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import app.notification.NotificationScheduler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.plugin.common.BinaryMessenger;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Plays the Dart side of the notifications channel: attaches the plugin and sends it calls. */
final class ReminderChannel {
    final Activity activity;
    final BinaryMessenger messenger = new BinaryMessenger();
    final ActivityControlSurface surface = new ActivityControlSurface();

    ReminderChannel(Activity activity) {
        this.activity = activity;
        NotificationPlugin.INSTANCE.onAttachedToEngine(
                new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger));
        surface.attachToActivity(activity, Collections.singletonList(NotificationPlugin.INSTANCE));
    }

    BinaryMessenger.MethodReply reply(String method, Object arguments) {
        return messenger.call("com.torvavel.journal.diary/notifications", method, arguments);
    }

    Object call(String method, Object arguments) {
        // The result is read at once, so this suits methods that answer during the call; for an
        // answer that comes later, use reply.
        return reply(method, arguments).getResult();
    }

    /**
     * Builds one reminder map. The hour, minute and second are taken from at in the default time
     * zone, and the body and payload come from the title and id: id 5 with title A gives body "A
     * body" and payload {"reminder":5}.
     */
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

    /**
     * Wraps the items, either reminder maps or ids, under the list key that schedule and cancel
     * read.
     */
    static Map<String, Object> list(Object... items) {
        Map<String, Object> args = new HashMap<>();
        args.put("list", java.util.Arrays.asList(items));
        return args;
    }

    /** The scheduler keeps the application it met first; its alarms are set through that one. */
    static AlarmManager schedulerAlarms() throws Exception {
        // Reads the scheduler singleton's private applicationDelegate field by reflection and asks
        // that context for its alarm service.
        Field field = NotificationScheduler.class.getDeclaredField("applicationDelegate");
        field.setAccessible(true);
        return (AlarmManager) ((Context) field.get(NotificationScheduler.INSTANCE)).getSystemService(Context.ALARM_SERVICE);
    }

}
