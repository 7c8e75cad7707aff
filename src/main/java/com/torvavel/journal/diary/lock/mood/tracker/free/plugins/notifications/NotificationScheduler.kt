/*
 * Keeps a persistent registry of pending reminder notifications keyed by id, sets alarms that
 * broadcast to ScheduledNotificationReceiver, and builds and posts a notification when asked to
 * show one. The in-memory SparseArray is filled from shared preferences once, when the object is
 * first initialised. Every method that changes it, except removeOverdueNotifications, rewrites the
 * whole array to the same preference key through saveNotifications. Alarms and cancellations find
 * each other through PendingIntents built for the same receiver class with the notification id as
 * request code, so the id ties a stored entry, its alarm and its posted notification together.
 * showNotification goes through buildNotification, which creates the notification channel if it is
 * absent before the builder names it.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.DrawableResources
import app.core.StringResources
import app.logging.Log2
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException

object NotificationScheduler {
    /**
     * Serves as the Context for preference, alarm and scheduling calls; restoreNotifications,
     * rescheduleNotification and removeNotification take a context, but their scheduling and
     * saving still go through this field.
     */
    private val appContext: ApplicationDelegateBase = ApplicationDelegateBase.p()
    /**
     * Maps notification id to details. SparseArray keeps keys sorted, so iteration, returned lists
     * and the saved JSON follow ascending id. Putting an existing id replaces the entry, so
     * duplicate ids collapse to the latest.
     */
    private val scheduledNotifications: SparseArray<NotificationDetails> = SparseArray()

    /**
     * Runs on first access to the object, so every public call already sees the stored
     * notifications.
     */
    init {
        loadScheduledNotifications()
    }

    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService("alarm") as AlarmManager
    }

    private fun getDrawableId(context: Context, name: String): Int {
        // getIdentifier returns 0 when no drawable has this name.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    private fun getNotificationManagerCompat(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    /**
     * The channel is created only when absent, so its badge and sound settings are fixed at first
     * creation and later calls change nothing. Below API 26 there are no channels and nothing
     * happens.
     */
    private fun ensureNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = context.getSystemService("notification") as NotificationManager
            if (notificationManager.getNotificationChannel("Period Calendar") == null) {
                val create = NotificationChannel("Period Calendar", "Period Calendar notifications", NotificationManager.IMPORTANCE_DEFAULT)
                create.setShowBadge(true)
                val parse = Uri.parse("android.resource://" + context.packageName + '/' + context.resources.getIdentifier("reminder1", "raw", context.packageName))
                val build = AudioAttributes.Builder().setUsage(5).build()
                create.setSound(parse, build)
                notificationManager.createNotificationChannel(create)
            }
        }
    }

    /**
     * Clears posted notifications, then cancels each stored alarm by rebuilding a PendingIntent
     * with the same receiver class and id as scheduleAlarms. PendingIntent matching ignores
     * extras, so this bare intent matches the scheduled one.
     */
    fun cancelAll() {
        // Runs first, so entries already past their trigger time leave the registry before the
        // alarm loop.
        removeOverdueNotifications()
        val context = appContext
        getNotificationManagerCompat(context).cancelAll()
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
        for (i in 0 until scheduledNotifications.size()) {
            val notificationDetails = scheduledNotifications.valueAt(i)
            val context2 = appContext
            val broadcast = PendingIntent.getBroadcast(context2, notificationDetails.id, intent, 201326592)
            getAlarmManager(context2).cancel(broadcast)
        }
        scheduledNotifications.clear()
        // Null adds nothing, so this only persists the now empty registry as an empty JSON array.
        saveNotifications(null)
    }

    /**
     * Each id is removed from the registry, its alarm cancelled and any posted notification with
     * that id dismissed. Ids not in the registry are no-ops for SparseArray.delete. An empty list
     * skips everything, including the save.
     */
    fun cancelNotifications(ids: List<Int>) {
        removeOverdueNotifications()
        if (ids.isNotEmpty()) {
            val context = appContext
            val compat = getNotificationManagerCompat(context)
            val intent = Intent(context, ScheduledNotificationReceiver::class.java)
            for (i in ids) {
                scheduledNotifications.delete(i)
                val context2 = appContext
                val broadcast = PendingIntent.getBroadcast(context2, i, intent, 201326592)
                getAlarmManager(context2).cancel(broadcast)
                compat.cancel(i)
            }
            saveNotifications(null)
        }
    }

    /**
     * Returns a new list in ascending id order; later changes to the registry do not alter it.
     */
    fun getScheduledNotifications(): List<NotificationDetails> {
        val arrayList: MutableList<NotificationDetails> = ArrayList()
        for (i in 0 until scheduledNotifications.size()) {
            arrayList.add(scheduledNotifications.valueAt(i))
        }
        return arrayList
    }

    /**
     * Compares each trigger time with now and logs a MissedNotification event per overdue entry.
     * The change stays in memory until a later call runs saveNotifications, as cancelAll and
     * cancelNotifications do.
     */
    fun removeOverdueNotifications() {
        val arrayList: MutableList<Int> = ArrayList()
        val timeInMillis = Calendar.getInstance().timeInMillis
        for (i in 0 until scheduledNotifications.size()) {
            val notificationDetails = scheduledNotifications.valueAt(i)
            if (notificationDetails.triggerTime < timeInMillis) {
                arrayList.add(notificationDetails.id)
                Log2.logEvent("MissedNotification") {
                    addParam(intParam("id", notificationDetails.id))
                    // Integer division truncates to whole seconds, e.g. a trigger 90500 ms in the
                    // past logs overdue 90.
                    addParam(longParam("overdue", (timeInMillis - notificationDetails.triggerTime) / 1000))
                }
            }
        }
        // Ids are collected during the index loop and removed afterwards, because removing inside
        // that loop would shift the positions valueAt reads.
        if (!arrayList.isEmpty()) {
            val it = arrayList.iterator()
            while (it.hasNext()) {
                val num = it.next()
                scheduledNotifications.remove(num)
            }
        }
    }

    /**
     * Drops the entry and persists the registry; the alarm and any posted notification are left as
     * they are.
     */
    fun removeNotification(id: Int, context: Context) {
        scheduledNotifications.remove(id)
        saveNotifications(null)
    }

    /**
     * Re-registers alarms from the in-memory registry without changing or saving it. Example: an
     * entry due 10 hours ago is kept and gets an alarm time in the past, which AlarmManager
     * delivers right away, while one due 25 hours ago is skipped.
     */
    fun restoreNotifications(context: Context) {
        Log2.logEvent("NotificationsRestore")
        val sparseArray = scheduledNotifications
        if (sparseArray.size() > 0) {
            val notificationDetailsList: ArrayList<NotificationDetails> = ArrayList<NotificationDetails>(sparseArray.size())
            for (i in 0 until sparseArray.size()) {
                val notificationDetails = sparseArray.valueAt(i)
                // Keep only notifications that were due within the last 24 hours or later
                if (notificationDetails.triggerTime < Date().time - 86400000) {
                    continue
                } else {
                    notificationDetailsList.add(notificationDetails)
                }
            }
            scheduleAlarms(notificationDetailsList)
        }
    }

    /**
     * Schedules and stores a copy under the same id with only the trigger time changed, so it
     * replaces the old entry, and an alarm set with an equal PendingIntent replaces the earlier
     * alarm. A trigger time already in the future stays as it is.
     */
    fun rescheduleNotification(notificationDetails: NotificationDetails, context: Context) {
        var triggerTime: Long = notificationDetails.triggerTime
        // Move the trigger time forward by whole days until it lies in the future
        while (triggerTime < System.currentTimeMillis()) {
            // Example: a trigger 2.5 days in the past moves to 1.5 and 0.5 days past, then 0.5
            // days ahead, where the loop stops.
            triggerTime += 86400000
        }
        val list: List<NotificationDetails> = listOf(
            NotificationDetails(
        notificationDetails.id, notificationDetails.title, notificationDetails.placeholders, notificationDetails.text, notificationDetails.bigText, notificationDetails.payload, triggerTime, notificationDetails.displayTime, notificationDetails.iconName, notificationDetails.color, notificationDetails.repeat, notificationDetails.vibrate, notificationDetails.logText
        )
        )
        scheduleAlarms(list)
        saveNotifications(list)
    }

    /**
     * Merges the given entries into the registry, replacing any with the same id, then serialises
     * the entire registry, not just the list, into one JSON string under a single key.
     */
    fun saveNotifications(list: List<NotificationDetails>?) {
        if (list != null) {
            for (notificationDetails in list) {
                scheduledNotifications.put(notificationDetails.id, notificationDetails)
            }
        }
        val jSONArray = JSONArray()
        for (i in 0 until scheduledNotifications.size()) {
            jSONArray.put(scheduledNotifications.valueAt(i).toJson())
        }
        val context = appContext
        val edit: SharedPreferences.Editor = context.getSharedPreferences("scheduled_notifications", 0).edit()
        edit.putString("scheduled_notifications", jSONArray.toString())
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        edit.apply()
    }

    /**
     * Only sets alarms and never adds to the registry; callers that need the entries stored also
     * call saveNotifications, as rescheduleNotification does.
     */
    fun scheduleAlarms(notifications: List<NotificationDetails>) {
        for (notificationDetails in notifications) {
            val jSONObject = notificationDetails.toJson()
            val context = appContext
            val intent = Intent(context, ScheduledNotificationReceiver::class.java)
            // The receiver gets the details as JSON plus the repeat flag and, when present, the
            // analytics event type.
            intent.putExtra("action", "NOTIFICATION_SHOW_ACTION")
            intent.putExtra("notificationDetails", jSONObject)
            intent.putExtra("repeat", notificationDetails.repeat)
            notificationDetails.analyticsEventType?.let { intent.putExtra("reminderAnalyticsEventType", it) }
            val foreground_service = PendingIntent.getBroadcast(context, notificationDetails.id, intent, 201326592)
            val alarmManager = getAlarmManager(context)
            // On API 31 and later without exact-alarm permission it uses an inexact alarm that
            // still runs in idle, which the system may deliver later than triggerTime.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, 0, notificationDetails.triggerTime, foreground_service)
            } else {
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, 0, notificationDetails.triggerTime, foreground_service)
            }
        }
    }

    /**
     * When the preference is missing, the registry stays empty. Entries for which parse returns
     * null are skipped.
     */
    private fun loadScheduledNotifications() {
        val context = appContext
        val string = context.getSharedPreferences("scheduled_notifications", 0).getString("scheduled_notifications", null)
        if (string != null) {
            try {
                val jSONArray2 = JSONArray(string)
                for (i in 0 until jSONArray2.length()) {
                    val jSONArray = jSONArray2.getString(i)
                    val parse = NotificationDetails.parse(jSONArray)
                    if (parse != null) {
                        scheduledNotifications.put(parse.id, parse)
                    }
                }
            } catch (notificationDetails: JSONException) {
                Log2.logError("Failed to load scheduled notifications", notificationDetails)
            }
        }
    }

    /**
     * If building throws IllegalArgumentException whose message mentions the bitmap width check,
     * it retries once with the large icon skipped; any other message leaves nothing posted. The
     * exception is logged either way. A built notification is posted under its id and replaces any
     * shown one with that id.
     */
    fun showNotification(context: Context, notificationDetails: NotificationDetails) {
        val builder: Notification? = try {
            buildNotification(context, notificationDetails, false)
        } catch (e: IllegalArgumentException) {
            val message = e.message
            // Retry without the large icon when decoding it failed
            val retried = if (message != null && message.contains("x must be < bitmap.width()")) {
                buildNotification(context, notificationDetails, true)
            } else {
                null
            }
            Log2.logError("PT-2606", e)
            retried
        }
        if (builder == null) {
            return
        }
        getNotificationManagerCompat(context).notify(notificationDetails.id, builder)
    }

    /**
     * Every notification shares one delete PendingIntent, since its request code is always 0,
     * while the tap intent uses the notification id so each opens MainActivity with its own
     * extras. isLargeIconException only matters on API 23 and lower, the only place a large icon
     * is set.
     */
    private fun buildNotification(context: Context, notificationDetails: NotificationDetails, isLargeIconException: Boolean): Notification {
        ensureNotificationChannel(context)
        val intent = Intent(context, ScheduledNotificationReceiver::class.java)
        intent.putExtra("action", "NOTIFICATION_DELETE_ACTION")
        val notificationDeleteIntent = PendingIntent.getBroadcast(context, 0, intent, 67108864)
        val intent2 = Intent(context, MainActivity::class.java)
        intent2.putExtra("action", "NOTIFICATION_CLICK_ACTION")
        intent2.putExtra("notificationId", notificationDetails.id)
        if (notificationDetails.payload != null) {
            intent2.putExtra("payload", notificationDetails.payload)
        }
        intent2.putExtra("logText", notificationDetails.logText)
        var charSequence: CharSequence? = notificationDetails.title
        val placeholders = notificationDetails.placeholders
        // The weekday fallback applies only when the title is empty, placeholders exist and
        // analyticsEventType is set. The first placeholder value has "%s" replaced by today's
        // weekday in the device locale, e.g. "Happy %s" becomes "Happy Monday".
        if ((charSequence == null || charSequence.length == 0) && !placeholders.isNullOrEmpty()) {
            val analyticsEventType = notificationDetails.analyticsEventType
            if (analyticsEventType != null) {
                val dayOfWeek = SimpleDateFormat("EEEE", Locale.getDefault()).format(Calendar.getInstance().time.time)
                // values.first() takes the map's first value in its iteration order.
                charSequence = placeholders.values.first().replace("%s", dayOfWeek)
                intent2.putExtra("reminderAnalyticsEventType", analyticsEventType)
            }
        }
        val mainPendingIntent = PendingIntent.getActivity(context, notificationDetails.id, intent2, 201326592)
        // displayTime is the timestamp shown in the notification, apart from triggerTime, which
        // sets the alarm.
        val builder2 = NotificationCompat.Builder(context, "Period Calendar").setContentTitle(charSequence).setContentText(notificationDetails.text).setAutoCancel(true).setContentIntent(mainPendingIntent).setWhen(notificationDetails.displayTime).setSmallIcon(DrawableResources.checkmarkIcon).setDeleteIntent(notificationDeleteIntent)
        // bigText is nullable, so only an explicit true expands the text.
        if (notificationDetails.bigText == true) {
            builder2.setStyle(NotificationCompat.BigTextStyle().bigText(notificationDetails.text))
        }
        if (Build.VERSION.SDK_INT <= 23) {
            val iconName = notificationDetails.iconName
            if (!isLargeIconException && !iconName.isNullOrEmpty()) {
                builder2.setLargeIcon(BitmapFactory.decodeResource(context.resources, getDrawableId(context, iconName)))
            }
            // This checks the original title, so on these versions it also replaces a weekday
            // title built above.
            if (TextUtils.isEmpty(notificationDetails.title)) {
                builder2.setContentTitle(context.getString(StringResources.defaultNotificationTitle))
            }
        }
        // -1 means no color is set.
        if (notificationDetails.color != -1) {
            builder2.setColor(notificationDetails.color)
        }
        val reminder1PathS = "android.resource://${context.packageName}/${context.resources.getIdentifier("reminder1", "raw", context.packageName)}"
        // On API 26 and later the channel's sound is used instead of this one.
        builder2.setSound(Uri.parse(reminder1PathS))
        val notification = builder2.build()
        return notification
    }
}
