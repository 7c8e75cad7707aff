/*
 * Builds and posts the marketing notification described by the input data that
 * NotificationPromotionService enqueues. doWork reads the type, body and title, then takes either
 * the link path or the default path. Both paths build a tap Intent from openMyAppIntent and hand
 * it to showNotification. showNotification creates the "marketing" channel on Android 8+ when it
 * is missing, then posts the notification. The link path may first download a large-icon bitmap
 * from the image URL.
 */
package com.zenrolio.marketing.service.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenrolio.foundation.android.ApplicationDelegateBase
import environment.AppEnvironment
import intents.openMyAppIntent
import java.net.URL

class NotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private fun showNotification(
        title: String,
        body: String,
        intent: Intent,
        bitmap: Bitmap?
    ) {
        val notificationManager =
            ApplicationDelegateBase.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Channels exist only from API 26. Once a channel is created its settings stay fixed, so
        // changing the sound or importance here does not affect devices where the channel already
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("marketing") == null) {
                val mChannel =
                    NotificationChannel(
                        "marketing",
                        "Marketing notifications",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                mChannel.setShowBadge(true)
                mChannel.setSound(
                    defaultSoundUri,
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                notificationManager.createNotificationChannel(mChannel)
            }
        }

        // FLAG_ONE_SHOT lets the tap intent fire only once; from Android 12 a PendingIntent must
        // say whether it is mutable. The work's id gives each tap its own PendingIntent and extras.
        val pendingIntent = PendingIntent.getActivity(
            ApplicationDelegateBase.getInstance(),
            id.hashCode(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(
            ApplicationDelegateBase.getInstance(),
            "marketing"
        )
            .setSmallIcon(getNotificationIcon())
            .setColor(getNotificationColor())
            .setLargeIcon(bitmap)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // Because the id is fixed at 0, a new promotion replaces any earlier one still on screen
        // instead of stacking.
        notificationManager.notify(
            0,
            notification
        )
    }

    private fun showDefaultNotification(title: String, body: String): Result {
        val intent = applicationContext.openMyAppIntent()
        showNotification(title, body, intent, null)
        return Result.success()
    }

    private fun showLinkNotification(title: String, body: String): Result {
        // A link promotion without click_link ends with failure and shows nothing.
        val link = inputData.getString("click_link") ?: return Result.failure()
        val image = inputData.getString("image_name")
        // The download runs synchronously inside doWork; if it fails, the notification is shown
        // without a large icon.
        val largeIcon: Bitmap? = image?.let { loadBitmap(image) }
        val intent = applicationContext.openMyAppIntent().apply {
            putExtra("type", "open_link")
            putExtra("click_link", link)
        }
        showNotification(title, body, intent, largeIcon)

        return Result.success()
    }

    /**
     * The return inside runCatching leaves loadBitmap with the decoded bitmap, which is null if
     * the stream is not an image. Any exception from opening or reading the stream is logged, and
     * null is returned.
     */
    private fun loadBitmap(url: String): Bitmap? {
        kotlin.runCatching {
            return URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        }.onFailure {
            AppEnvironment.getInstance().getLogger().logException(it)
        }
        return null
    }

    private fun getNotificationIcon(): Int {
        val applicationInfo = applicationContext.packageManager.getApplicationInfo(
            applicationContext.packageName,
            PackageManager.GET_META_DATA
        )

        // A value of 0 means the key is absent. For example, a manifest without a default
        // notification icon falls back to the application's own icon.
        return applicationInfo.metaData.getInt(
            "com.google.firebase.messaging.default_notification_icon",
            0
        ).let { if (it != 0) return it else applicationInfo.icon }
    }

    private fun getNotificationColor(): Int = applicationContext.packageManager.getApplicationInfo(
        applicationContext.packageName,
        PackageManager.GET_META_DATA
    ).metaData.getInt(
        "com.google.firebase.messaging.default_notification_color",
        0
    ).let {
        // The meta-data holds a color resource id, which is resolved here to a color value; 0
        // leaves the color unset.
        if (it != 0) {
            ResourcesCompat.getColor(applicationContext.resources, it, null)
        } else 0
    }

    override suspend fun doWork(): Result {
        // A missing input value ends the work with failure, which WorkManager does not retry.
        val promotionType = inputData.getString("type") ?: return Result.failure()
        val body = inputData.getString("body") ?: return Result.failure()
        val title = inputData.getString("title") ?: return Result.failure()

        // An unknown type falls back to the default notification.
        return when (promotionType) {
            "open_link" -> showLinkNotification(title, body)
            "default" -> showDefaultNotification(title, body)
            else -> showDefaultNotification(title, body)
        }
    }

    companion object
}
