/*
 * Keeps a persisted table of scheduled reminder notifications keyed by id, arms AlarmManager
 * broadcasts to ScheduledNotificationReceiver for them, and builds and posts a notification on
 * request. The table is a SparseArray that is filled from shared preferences on first use of the
 * object. saveNotifications writes it back as a JSON array of per-notification JSON strings.
 * Scheduling, cancelling, pruning and rescheduling all edit that one table. Alarms and their
 * cancels find each other through broadcast PendingIntents that use the notification id as request
 * code and target the same receiver.
 */
package app.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray

import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit

import com.torvavel.journal.diary.lock.mood.tracker.free.R
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.ScheduledNotificationReceiver
import com.zenrolio.foundation.android.ApplicationDelegateBase

import logging.EventLogger

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException

object NotificationScheduler {

    /**
     * Keyed by notification id, so putting a notification whose id is already present replaces the
     * old entry, and walking it by index visits entries in ascending id order.
     */
    private val scheduledNotifications = SparseArray<ScheduledNotification>()

    /**
     * Declared above the init block because Kotlin runs initializers top to bottom, and
     * loadScheduledNotifications reads preferences through this delegate.
     */
    private val applicationDelegate = ApplicationDelegateBase.getInstance()

    init {
        // Runs once, on first access to the object, so every public method sees the stored table
        // without a separate load call.
        loadScheduledNotifications()
    }

    private fun buildNotification(
        context: Context,
        details: ScheduledNotification,
        noLargeIcon: Boolean
    ): Notification {
        // Creates the channel before the builder refers to its id; from Android O on, a
        // notification posted to a channel that does not exist is not shown.
        ensureNotificationChannel(context)

        // Intent for the notification's delete action (user swipes away the notification)
        val deleteIntent = Intent(context, ScheduledNotificationReceiver::class.java).apply {
            putExtra("action", "NOTIFICATION_DELETE_ACTION")
        }
        // Request code 0 is shared by every notification's delete intent, and it carries no id, so
        // the receiver learns only that some notification was dismissed.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context, 0, deleteIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val clickIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("action", "NOTIFICATION_CLICK_ACTION")
            putExtra("notificationId", details.id)

            details.payload?.let {
                putExtra("payload", it)
            }

            putExtra("logText", details.logText)
        }

        var title = details.title

        // With no fixed title, a random variant becomes the title, and its weekday placeholder is
        // filled with the full local day name. For example, "See you {dayOfWeek}" becomes "See you
        // Friday" in an English locale. The variant key is added to the click intent only on this
        // path.
        if (title.isNullOrEmpty()) {
            val variants = details.titleVariants

            if (variants != null) {
                val eventType = details.firstTitleVariantKey

                if (eventType != null) {
                    val messages = variants.values
                    val message = messages.random()
                    val day = SimpleDateFormat(
                        "EEEE",
                        Locale.getDefault()
                    ).format(Calendar.getInstance().time.time)
                    title = message.replace("{dayOfWeek}", day)
                    clickIntent.putExtra("reminderAnalyticsEventType", eventType)
                }
            }
        }

        // The notification id as request code keeps one click PendingIntent per notification;
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier one with the same id, so a click
        // opens with the latest payload.
        val clickPendingIntent = PendingIntent.getActivity(
            context,
            details.id,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, "Period Calendar")
            .setContentTitle(title)
            .setContentText(details.body)
            .setAutoCancel(true)
            .setContentIntent(clickPendingIntent)
            .setPriority(details.priority)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setDeleteIntent(deletePendingIntent)

        val bigText = details.isBigText
        // Compared with true so that a null flag counts as off.
        if (bigText == true) {
            notification.setStyle(NotificationCompat.BigTextStyle().bigText(details.body))
        }

        // The large icon and the app-name fallback title are applied only on API 23 and older;
        // newer devices get neither.
        if (Build.VERSION.SDK_INT <= 23) {
            val largeIcon = details.icon

            // noLargeIcon is true on the retry from showNotification after decoding the bitmap
            // threw.
            if (!noLargeIcon && !largeIcon.isNullOrEmpty()) {
                val resourceId = resolveDrawableId(context, largeIcon)

                val largeIconBitmap = BitmapFactory.decodeResource(context.resources, resourceId)

                notification.setLargeIcon(largeIconBitmap)
            }

            if (TextUtils.isEmpty(title)) {
                // Fall back to the app name as the title
                notification.setContentTitle(context.getString(R.string.app_name))
            }
        }

        val color = details.color
        // A color of -1 skips setColor and leaves the system default.
        if (color != -1) {
            notification.setColor(color)
        }

        // The sound is set on the builder as well as on the channel, since below Android O the
        // builder's sound is played and from O on the channel's sound applies.
        val soundResId = context.resources.getIdentifier("reminder1", "raw", context.packageName)
        val soundUri: Uri = Uri.parse(("android.resource://" + context.packageName) + "/" + soundResId)
        notification.setSound(soundUri)

        return notification.build()
    }

    private fun loadScheduledNotifications() {
        val sharedPreferences = applicationDelegate.getSharedPreferences(
            "scheduled_notifications",
            0
        )
        // No stored string means nothing was ever saved, and the table stays empty.
        val existingData =
            sharedPreferences.getString("scheduled_notifications", null)
                ?: return

        try {
            val jsonArray = JSONArray(existingData)

            val length = jsonArray.length()

            // Each element is itself a JSON string made by toJson. Entries for which fromJson
            // returns null are skipped. A JSONException ends the loop but keeps the entries
            // already put.
            for (i in 0 until length) {
                val jsonString = jsonArray.getString(i)

                val parsedNotification = ScheduledNotification.fromJson(jsonString)

                if (parsedNotification != null) {
                    scheduledNotifications.put(parsedNotification.id, parsedNotification)
                }
            }
        } catch (e: JSONException) {
            EventLogger.error("Failed to load scheduled notifications", e)
        }
    }

    private fun ensureNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val existingChannel = notificationManager.getNotificationChannel("Period Calendar")

        // An existing channel is left untouched, so changes to its name, importance or sound here
        // do not reach devices that already have it.
        if (existingChannel == null) {
            val channel = NotificationChannel(
                "Period Calendar",
                "Period Calendar notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setShowBadge(true)

            val soundResId =
                context.resources.getIdentifier("reminder1", "raw", context.packageName)
            val soundUri: Uri = Uri.parse(("android.resource://" + context.packageName) + "/" + soundResId)
            channel.setSound(
                soundUri,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )

            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private fun resolveDrawableId(context: Context, drawableName: String): Int {
        return context.resources.getIdentifier(drawableName, "drawable", context.packageName)
    }

    private fun getNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    fun cancelAll() {
        val context = applicationDelegate

        val notificationManager = getNotificationManager(context)

        notificationManager.cancelAll()


        // This intent has no extras, but PendingIntent matching ignores extras, so the receiver
        // component plus the id as request code matches the alarm set by scheduleAlarms.
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
        for (i in 0 until scheduledNotifications.size()) {
            val removedNotification = scheduledNotifications.valueAt(i)
            val pendingIntent = PendingIntent.getBroadcast(
                context, removedNotification.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = getAlarmManager(context)
            alarmManager.cancel(pendingIntent)
        }

        // Here pruning only logs overdue entries as missed, because the whole table is cleared and
        // saved empty right after.
        removeMissedNotifications()

        scheduledNotifications.clear()
        saveNotifications(null)
    }

    fun cancelByIds(ids: List<Int>) {
        // Overdue entries are pruned and logged first, even when ids is empty.
        removeMissedNotifications()

        if (ids.isEmpty()) return

        val context = applicationDelegate

        val notificationManager = getNotificationManager(context)

        val intent = Intent(context, ScheduledNotificationReceiver::class.java)

        for (i in ids.indices) {
            val id = ids[i]

            // Each id is dropped from the table, its alarm cancelled and any posted notification
            // with that id dismissed; ids absent from the table still get the alarm and
            // notification cancels.
            scheduledNotifications.delete(id)

            val pendingIntent = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = getAlarmManager(context)
            alarmManager.cancel(pendingIntent)

            notificationManager.cancel(id)
        }

        // One save at the end persists both the deletions and the pruning done above.
        saveNotifications(null)
    }

    fun getScheduledNotifications(): List<ScheduledNotification> {
        // Returns a fresh snapshot in ascending id order; later changes to the table do not show
        // up in it.
        val list: MutableList<ScheduledNotification> = ArrayList()
        for (i in 0 until scheduledNotifications.size()) {
            val notification = scheduledNotifications.valueAt(i)
            list.add(notification)
        }
        return list
    }

    fun removeMissedNotifications() {
        // Ids are collected first and removed after the loop, because removing from the
        // SparseArray while walking it by index would shift later entries and skip some.
        val missedNotificationIds = ArrayList<Int?>()

        val now = Calendar.getInstance().timeInMillis

        for (i in 0 until scheduledNotifications.size()) {
            val notification = scheduledNotifications.valueAt(i)

            if (notification.date < now) {
                missedNotificationIds.add(notification.id)
                EventLogger.logEvent(
                    "MissedNotification"
                ) {
                    addParam(intParam("id", notification.id))
                    // Overdue time is logged in whole seconds, e.g. 90,500 ms late logs 90.
                    addParam(longParam("overdue", (now - notification.date) / 1000))
                }
            }
        }

        if (!missedNotificationIds.isEmpty()) {
            for (missedNotificationId in missedNotificationIds) {
                scheduledNotifications.remove(missedNotificationId!!)
            }
        }
    }

    fun removeNotification(id: Int, context: Context) {
        scheduledNotifications.remove(id)
        saveNotifications(null)
    }

    fun restoreNotifications(context: Context) {
        EventLogger.info("NotificationsRestore")

        if (scheduledNotifications.size() > 0) {
            val notificationsForReschedule =
                ArrayList<ScheduledNotification>(scheduledNotifications.size())

            for (i in 0 until scheduledNotifications.size()) {
                // Keeps entries due no earlier than 24 hours ago. At Tuesday 12:00 an entry for
                // Monday 13:00 is rescheduled, while one for Monday 11:00 stays stored but gets no
                // alarm.
                if (scheduledNotifications.valueAt(i).date >= Date()
                        .time - TimeUnit.HOURS.toMillis(24)
                ) {
                    notificationsForReschedule.add(scheduledNotifications.valueAt(i))
                }
            }

            // Entries whose time is already past fire at once, since AlarmManager delivers
            // past-due alarms immediately; nothing is saved because these entries are already in
            // the table.
            scheduleAlarms(notificationsForReschedule)
        }
    }

    fun rescheduleNotification(
        notification: ScheduledNotification,
        context: Context
    ) {
        // Add a day to the date to reschedule to tomorrow
        var date = notification.date
        // Steps forward in 24-hour jumps until the time is no longer in the past. At 10:00, a date
        // of 08:00 three days ago takes four steps and lands on 08:00 tomorrow, while a future
        // date is left unchanged.
        while (date < System.currentTimeMillis()) {
            date += TimeUnit.HOURS.toMillis(24)
        }

        // Update the date to still be the same time, but today/tomorrow
        val toSchedule = ScheduledNotification(
            notification.id,
            notification.title,
            notification.titleVariants,
            notification.body,
            notification.isBigText,
            notification.payload,
            date,
            notification.priority,
            notification.icon,
            notification.color,
            notification.repeat,
            notification.repeatPeriod,
            notification.logText,
        )

        val notificationsForReschedule = listOf(toSchedule)
        scheduleAlarms(notificationsForReschedule)
        saveNotifications(notificationsForReschedule)
    }

    fun saveNotifications(notifications: List<ScheduledNotification?>?) {
        // A null or empty list only rewrites preferences from the current table; otherwise entries
        // are merged in by id first, and a null element throws at the !! despite the nullable
        // type.
        if (notifications != null && !notifications.isEmpty()) {
            for (notification in notifications) {
                scheduledNotifications.put(notification!!.id, notification)
            }
        }

        val jsonArray = JSONArray()

        for (i in 0 until scheduledNotifications.size()) {
            val notification = scheduledNotifications.valueAt(i)

            jsonArray.put(notification.toJson())
        }

        applicationDelegate
            .getSharedPreferences("scheduled_notifications", 0)
            .edit {
                putString(
                    "scheduled_notifications",
                    jsonArray.toString()
                )
            }
    }

    /**
     * Arms alarms only; the table is not changed or saved here, so callers persist separately when
     * needed.
     */
    fun scheduleAlarms(notifications: List<ScheduledNotification>) {
        for (notification in notifications) {
            val notificationDataString = notification.toJson()

            val context = applicationDelegate

            val intent = Intent(context, ScheduledNotificationReceiver::class.java)
            intent.putExtra("action", "NOTIFICATION_SHOW_ACTION")
            // The full JSON of the notification travels in the alarm intent, so the receiver gets
            // the details from the broadcast itself.
            intent.putExtra("notificationDetails", notificationDataString)
            intent.putExtra("repeat", notification.repeat)

            val eventType = notification.firstTitleVariantKey
            if (eventType != null) {
                intent.putExtra("reminderAnalyticsEventType", eventType)
            }

            // A later call with the same id yields a matching PendingIntent, and setting it again
            // replaces the earlier alarm for that id.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                notification.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager = getAlarmManager(context)

            // Exact wall-clock alarm that wakes the device. From API 31 exact alarms need the
            // exact-alarm permission; without it the alarm is set inexact and may fire late.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, notification.date, pendingIntent)
            } else {
                AlarmManagerCompat.setExact(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    notification.date,
                    pendingIntent
                )
            }
        }
    }

    fun showNotification(context: Context, notification: ScheduledNotification) {
        var builtNotification: Notification? = null

        try {
            builtNotification = buildNotification(context, notification, false)
        } catch (e: IllegalArgumentException) {
            // Loading the large icon bitmap can fail on invalid dimensions
            val message = e.message

            // Only this bitmap error triggers a rebuild without the large icon. Any other
            // IllegalArgumentException leaves builtNotification null, so nothing is posted, though
            // each one is logged. Other exception types propagate to the caller.
            if (message != null && message.contains("x must be < bitmap.width()")) {
                // Build the notification without large icon
                builtNotification = buildNotification(context, notification, true)
            }

            EventLogger.error("PT-2606", e)
        }

        if (builtNotification == null) {
            return
        }

        val notificationManager = getNotificationManager(context)

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notification.id, builtNotification)
    }

}
