/*
 * Checks the notifications plugin end to end under Robolectric: each test builds a MainActivity,
 * attaches the plugin through ReminderChannel and talks to it with the same method names the Dart
 * side uses. The shadow alarm and notification managers show how reminders are scheduled, fired
 * and rescheduled, and getPendingNotifications reads back what is still pending. The tests also
 * cover restoring alarms after boot, the notification permission request, and the launch details
 * left by a notification tap.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class NotificationPluginTest {
    private ReminderChannel channel;

    @Before
    public void attach() {
        channel = new ReminderChannel(Robolectric.buildActivity(MainActivity.class).setup().get());
        // NotificationPlugin is one INSTANCE that is attached again for each test, so reminders
        // from an earlier test could still be pending; clearing them first lets every test count
        // from zero.
        channel.call("cancelAll", null);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> pending() {
        return (List<Map<String, Object>>) channel.call("getPendingNotifications", null);
    }

    @Test
    public void dueRemindersArePostedTheRepeatingOneRescheduledTheOtherRemoved() throws Exception {
        // Being 1.5 s ahead keeps both reminders in the future while they are scheduled, so both
        // are pending. The 2 s sleep below then puts the real clock past their time before the
        // alarms fire.
        long at = System.currentTimeMillis() + 1500;
        channel.call("schedule", ReminderChannel.list(
                ReminderChannel.reminder(1, "Write", at, true),
                ReminderChannel.reminder(2, "Mood", at, false)));
        assertEquals(2, pending().size());
        Thread.sleep(2000);

        // Alarms are set through the application the scheduler kept, which may not be this test's
        // application, so they are read from there.
        ShadowAlarmManager alarms = shadowOf(ReminderChannel.schedulerAlarms());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            alarms.fireAlarm(alarm);
        }
        // Idling the main looper runs whatever the fired alarms posted to it before the results
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Application.NOTIFICATION_SERVICE);
        assertEquals("Write", shadowOf(manager).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // reminder() sets the body to the title plus " body", so id 2 titled Mood shows "Mood
        // body".
        assertEquals("Mood body", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TEXT));
        List<Map<String, Object>> left = pending();
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).get("id"));
        // The repeating reminder has moved on to a later time: its date must be more than 23 hours
        // past now, and its alarm is the only one left.
        assertTrue((Long) left.get(0).get("date") > System.currentTimeMillis() + 23 * 3600_000L);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void cancelRemovesOneAndCancelAllTheRest() throws Exception {
        long at = System.currentTimeMillis() + 3600_000L;
        channel.call("schedule", ReminderChannel.list(
                ReminderChannel.reminder(5, "A", at, false),
                ReminderChannel.reminder(6, "B", at, true),
                ReminderChannel.reminder(7, "C", at, false)));
        channel.call("cancel", ReminderChannel.list(6));
        assertEquals(2, pending().size());
        // One alarm remains for each reminder that was not cancelled, here ids 5 and 7.
        assertEquals(2, shadowOf(ReminderChannel.schedulerAlarms()).getScheduledAlarms().size());
        channel.call("cancelAll", null);
        assertTrue(pending().isEmpty());
        assertTrue(shadowOf(ReminderChannel.schedulerAlarms()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aMorningReminderWithOnlyTheEveningVariantIsScheduled() {
        Calendar morning = Calendar.getInstance();
        morning.add(Calendar.DAY_OF_YEAR, 1);
        morning.set(Calendar.HOUR_OF_DAY, 9);
        // No plain title is given, only one variant under the how_was_your_day key; the reminder
        // at 9:00 tomorrow must still be scheduled.
        Map<String, Object> reminder = ReminderChannel.reminder(9, null, morning.getTimeInMillis(), false);
        reminder.put("titleVariants", Collections.singletonMap("how_was_your_day", "How was {dayOfWeek}?"));
        channel.call("schedule", ReminderChannel.list(reminder));
        assertEquals(1, pending().size());
    }

    @Test
    public void bootRestoresTheAlarms() throws Exception {
        channel.call("schedule", ReminderChannel.list(
                ReminderChannel.reminder(8, "Later", System.currentTimeMillis() + 3600_000L, false)));
        AlarmManager alarmManager = ReminderChannel.schedulerAlarms();
        // A reboot clears every alarm.
        alarmManager.cancel(shadowOf(alarmManager).getNextScheduledAlarm().operation);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        // setPackage limits the broadcast to this app, whose boot handling has to set the cleared
        // alarm again.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void permissionStatusBeforeAndAfterTheRequest() {
        assertEquals("notDetermined", channel.call("getNotificationPermissionStatus", null));
        // reply() keeps the pending reply instead of reading its result, because the request is
        // answered only when the permission result comes back.
        BinaryMessenger.MethodReply reply = channel.reply("requestNotificationsPermission", null);
        assertFalse(reply.isReplied());
        // A second request before the answer waits for the same answer.
        BinaryMessenger.MethodReply second = channel.reply("requestNotificationsPermission", null);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(channel.activity).getLastRequestedPermission().requestedPermissions[0]);

        // Granting first lets the later status query see the permission. The result then reaches
        // the plugin through the control surface, the way Android hands it to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        channel.surface.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(true, reply.getResult());
        assertEquals(true, second.getResult());
        assertEquals("authorized", channel.call("getNotificationPermissionStatus", null));
    }

    @Test
    public void launchDetailsTellATapFromAPlainStart() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("action", "NOTIFICATION_CLICK_ACTION").putExtra("payload", "p1");
        // A new channel on an activity whose start intent carries the tap's action and payload
        // extras.
        channel = new ReminderChannel(Robolectric.buildActivity(MainActivity.class, tap).setup().get());
        @SuppressWarnings("unchecked")
        Map<String, Object> details = (Map<String, Object>) channel.call("getNotificationAppLaunchDetails", null);
        assertEquals(true, details.get("notificationLaunchedApp"));
        assertEquals("p1", details.get("payload"));
    }
}
