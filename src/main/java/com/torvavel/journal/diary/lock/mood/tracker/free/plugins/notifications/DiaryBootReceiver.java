/*
 * Restores scheduled notifications after the device finishes booting by passing the receiver's
 * context to the scheduler; broadcasts with any other action are ignored.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import kotlin.jvm.internal.Intrinsics;

import app.notification.NotificationScheduler;

public final class DiaryBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Does nothing unless the application object is an ApplicationDelegateBase, so the
        // scheduler only runs inside that application setup.
        if (!(context.getApplicationContext() instanceof ApplicationDelegateBase)) {
            return;
        }
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {
            NotificationScheduler.INSTANCE.restoreNotifications(context);
        }
    }
}
