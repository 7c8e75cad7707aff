/*
 * Feeds messaging intents to NotificationPromotionService and checks the notifications posted once
 * WorkManager has run the NotificationWorker jobs they enqueue. Setup names the process after the
 * package, starts Firebase, reports an online, validated network, and installs a WorkManager built
 * for this test's application. push() builds a message with a fixed title and body plus an
 * optional type, click link and image. awaitWork() polls until every job tagged with the worker's
 * class name has finished. The debug-menu test looks up the copy actions by title and reads what
 * they put on the clipboard.
 */
package com.zenrolio.marketing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import app.debugmenu.DebugMenu;
import app.debugmenu.MenuItem;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;
import com.zenrolio.marketing.service.worker.NotificationWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class NotificationPromotionServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void startWorkManager() {
        // The app runs in its default process (named after the package, as Android does), where
        // WorkManager runs work itself.
        app.getApplicationInfo().processName = app.getPackageName();
        // Firebase is started here because the service runs on messaging intents and the last test
        // asks FirebaseMessaging and FirebaseInstallations for their values.
        FirebaseApp.initializeApp(app);
        // The device is online: its default network reaches the internet.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, so a check of that network's
        // capabilities sees both internet and validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // WorkManager as the startup provider makes it, but new for this test's application (the
        // process-wide one may belong to an earlier test's application).
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, new Configuration.Builder().build()));
    }

    /**
     * Title and body go under the gcm.notification keys. A null argument leaves its extra out
     * entirely, so the service sees that field as absent rather than empty.
     */
    private void push(String type, String link, String image) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Sale").putExtra("gcm.notification.body", "Half price");
        if (type != null) message.putExtra("type", type);
        if (link != null) message.putExtra("click_link", link);
        if (image != null) message.putExtra("gcm.notification.image", image);
        // create() then startCommand delivers the message to the service as a start command with
        // start id 1.
        Robolectric.buildService(NotificationPromotionService.class, message).create().startCommand(0, 1);
    }

    /**
     * Polls at most 100 times, idling the main looper and then sleeping 50 ms each round, so it
     * waits about 5 seconds. If time runs out it simply returns, and the assertions that follow
     * report the failure.
     */
    private void awaitWork() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get();
            // The non-empty check matters: allMatch on an empty list is true, which would end the
            // wait before any job was enqueued.
            if (!infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished())) return;
            Thread.sleep(50);
        }
    }

    @Test
    public void anOpenLinkPushPostsTheNotificationWithItsIconAndLink() throws Exception {
        File icon = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // An 8 by 8 PNG is written to the cache directory and passed as a file URI, so the
            // image the push names can be loaded locally.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        push("open_link", "https://example.com/offer", icon.toURI().toString());
        awaitWork();

        Notification posted = shadowOf(notifications).getNotification(0);
        assertNotNull(posted);
        assertEquals("Sale", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", posted.extras.getString(Notification.EXTRA_TEXT));
        // The image from the push becomes the notification's large icon.
        assertNotNull(posted.getLargeIcon());
        // The content intent's saved intent is the one a tap would send, and it carries the push's
        // click_link.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("https://example.com/offer", tap.getStringExtra("click_link"));
    }

    @Test
    public void aDefaultPushPostsTheNotificationThatOpensTheApp() throws Exception {
        push("default", null, null);
        awaitWork();

        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals("Sale", posted.extras.getString(Notification.EXTRA_TITLE));
        // With no image in the push, no large icon is set.
        assertNull(posted.getLargeIcon());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // Without a link, the tap intent targets a component in this app's own package and carries
        // no click_link.
        assertEquals(app.getPackageName(), tap.getComponent().getPackageName());
        assertNull(tap.getStringExtra("click_link"));
    }

    @Test
    public void aLaterPromotionsTapOpensItsOwnLink() throws Exception {
        push("default", null, null);
        awaitWork();
        push("open_link", "https://example.com/offer", null);
        awaitWork();

        // After the second push, notification id 0 carries the later promotion's link, so the
        // second post takes over the first one's slot.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("https://example.com/offer", tap.getStringExtra("click_link"));
    }

    @Test
    public void anUnknownTypeEnqueuesNothing() throws Exception {
        push("survey", null, null);
        // Only the looper is idled here, without awaitWork, because no job is expected to appear.
        // noneMatch is also true on an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get().stream()
                .noneMatch(info -> info.getState() == WorkInfo.State.ENQUEUED || info.getState() == WorkInfo.State.RUNNING));
    }

    private String copyWith(String title) {
        // findFirst().get() throws when no action has the given title, so a renamed action fails
        // the test here.
        List<MenuItem> items = DebugMenu.INSTANCE.getMenuItemsByCategory().get(DebugMenu.copyTokensCategory);
        MenuItem.ActionItem action = (MenuItem.ActionItem) items.stream()
                .filter(item -> item.getTitle().equals(title)).findFirst().get();
        // The action runs with the application as its context, and the looper is idled so the
        // clipboard write has happened before it is read.
        action.getAction().onClick(app);
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theDebugActionsCopyThePushTokenAndTheInstallationId() throws Exception {
        NotificationPromotionService.Companion.initialize();
        // Each copied text is compared with the value the Firebase library itself returns for the
        // same request.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), copyWith("Copy GCM token"));
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), copyWith("Copy Installation ID"));
    }
}
