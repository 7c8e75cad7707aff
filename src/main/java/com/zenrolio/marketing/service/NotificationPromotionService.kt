/*
 * Receives Firebase push messages, turns promotions that can be shown into background work, and
 * adds debug-menu actions that copy messaging and installation identifiers to the clipboard.
 * onMessageReceived copies the notification's title and body, the message type, and for link
 * promotions the link and image URL, into WorkManager input data. It then enqueues a one-time
 * NotificationWorker that waits for a network connection. initialize registers three debug-menu
 * items. Each click starts an asynchronous Firebase task whose completion handler shows a Toast on
 * the main thread. On success the handler also writes the value to the clipboard, and to standard
 * output in debug mode.
 */
package com.zenrolio.marketing.service

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.marketing.service.worker.NotificationWorker
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.debugmenu.DebugMenu
import environment.AppEnvironment

/**
 * Only onMessageReceived is overridden; the other messaging-service callbacks keep the base class
 * behavior.
 */
class NotificationPromotionService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages with no notification payload, such as data-only messages, are dropped here, so
        // a promotion needs a notification block.
        val notification = remoteMessage.notification ?: return

        // Only "open_link" and "default" promotions are scheduled
        val data = Data.Builder()
        // type comes from the custom data map. Example: "open_link" stores click_link and, if
        // present, the image URL. "default" stores neither. "sale" or a missing type (null) fails
        // both checks and returns before anything is enqueued.
        val type = remoteMessage.data["type"]
        if (type == "open_link") {
            // click_link is stored even when it is absent; the worker then ends with failure for
            // that work and shows nothing.
            data.putString("click_link", remoteMessage.data["click_link"])
            notification.imageUrl?.let {
                data.putString("image_name", it.toString())
            }
        } else if (type != "default") {
            return
        }
        // type is non-null here, since only "open_link" or "default" get this far; body or title
        // may still be null, which makes the worker fail.
        data.putString("type", type)
        data.putString("body", notification.body)
        data.putString("title", notification.title)

        // The work is held until a connected network exists; the link notification's image is
        // downloaded inside the worker.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setConstraints(constraints)
            .setInputData(data.build())
            .build()

        val workManager = WorkManager.getInstance(applicationContext)

        // Each message enqueues a new, independent request because no unique work name is used.
        workManager.enqueue(request)
    }

    companion object {
        fun initialize() {
            // The application delegate is captured once, when the items are registered, and the
            // click handlers later use it to reach the clipboard.
            val app = ApplicationDelegateBase.getInstance()
            val catagory = DebugMenu.copyTokensCategory
            DebugMenu.addActionItem(
                catagory,
                "Copy GCM token",
                "Click to get GCM token and copy it to clipboard!"
            ) {
                onCopyGcmClicked(app, it)
            }
            DebugMenu.addActionItem(
                catagory,
                "Copy Installation ID",
                "Click to get Firebase installation ID and copy it to clipboard!"
            ) {
                onCopyInstallationIdClicked(app, it)
            }
            DebugMenu.addActionItem(
                catagory,
                "Copy Firebase installation token",
                "Click to get Firebase installation token and copy it to clipboard!"
            ) {
                onCopyInstallationTokenClicked(app, it)
            }
        }

        private fun onCopyGcmClicked(app: ApplicationDelegateBase, context: Context) {
            // The token arrives asynchronously; copyGcmToken handles both success and failure from
            // the completion listener.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { copyGcmToken(app, it) }
        }

        private fun onCopyInstallationIdClicked(app: ApplicationDelegateBase, context: Context) {
            FirebaseInstallations.getInstance().id.addOnCompleteListener { copyInstallationId(app, it) }
        }

        private fun onCopyInstallationTokenClicked(app: ApplicationDelegateBase, context: Context) {
            // getToken(true) forces a fresh installation token instead of a cached one, so each
            // click may cause a network request.
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { copyInstallationToken(app, it) }
        }

        /**
         * On success it shows a confirmation Toast and puts the token string on the clipboard; on
         * failure it shows only a Toast. The Toast is posted to the main looper so it is created
         * on the main thread, whatever thread runs the listener.
         */
        private fun copyGcmToken(app: ApplicationDelegateBase, task: Task<*>) {
            if (task.isSuccessful) {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this, "GCM token copied to clipboard!", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                val clipboard =
                    app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("GCM token", task.result as CharSequence)
                clipboard.setPrimaryClip(clip)
                // The token is printed only when the environment reports debug mode.
                if (AppEnvironment.getInstance().isDebugMode()) {
                    println("Firebase GCM token: ${task.result as String}")
                }
            } else {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Failed to get GCM token",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        /**
         * Follows the same flow as copyGcmToken, using the installation ID string.
         */
        private fun copyInstallationId(app: ApplicationDelegateBase, task: Task<*>) {
            if (task.isSuccessful) {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Firebase Installation ID copied to clipboard!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                val clipboard =
                    app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("Installation ID", task.result as CharSequence)
                clipboard.setPrimaryClip(clip)
                if (AppEnvironment.getInstance().isDebugMode()) {
                    println("Firebase installation id: ${task.result as String}")
                }
            } else {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Failed to receive Firebase Installation ID",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        private fun copyInstallationToken(app: ApplicationDelegateBase, task: Task<*>) {
            // Unlike the other two handlers, this one also checks for a non-null result, because
            // it reads the token property of an InstallationTokenResult instead of casting the
            // result directly.
            if (task.isSuccessful && task.result != null) {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Firebase installation token copied to clipboard",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                val clipboard =
                    app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the token string is copied, not the whole result object.
                val clip = ClipData.newPlainText(
                    "Installation ID",
                    (task.result as InstallationTokenResult).token
                )
                clipboard.setPrimaryClip(clip)
                if (AppEnvironment.getInstance().isDebugMode()) {
                    println("Firebase installation token: ${(task.result as InstallationTokenResult).token}")
                }
            } else {
                with(ApplicationDelegateBase.getInstance()) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this,
                            "Failed to get Firebase installation token",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
