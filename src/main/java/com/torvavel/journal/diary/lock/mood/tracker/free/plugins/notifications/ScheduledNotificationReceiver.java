/*
 * Handles alarms for scheduled notifications, choosing what to do from the "action" string extra.
 * A show action decodes the JSON notification details, logs analytics and displays the
 * notification. It then reschedules the notification when "repeat" is set, or removes it from the
 * scheduler otherwise. A delete action only logs the notification id. An intent whose action extra
 * is missing or unrecognised falls through to a single "unknown action" log, while show intents
 * with missing or unparseable details return silently.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.EventLogger;
import app.logging.ParamBuilder;

import app.notification.NotificationScheduler;
import app.notification.ScheduledNotification;

public final class ScheduledNotificationReceiver extends BroadcastReceiver {
    /**
     * Maps a notification id to a reminder-specific analytics event: 20 gives the themes event, 30
     * the streak event and 40 the backup event, and any other id logs nothing. For example, id 30
     * skips the first branch, matches the second and logs StreakReminderNotificationShow.
     */
    private final void logReminderShown(int i) {
        if (i != 20) {
            if (i != 30) {
                if (i != 40) {
                    return;
                }
                EventLogger.logEvent("BackupReminderNotificationShow");
                return;
            }
            EventLogger.logEvent("StreakReminderNotificationShow");
            return;
        }
        EventLogger.logEvent("ThemesReminderNotificationShow");
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Intents that reach a process whose application is not an ApplicationDelegateBase are
        // dropped without logging.
        if (!(context.getApplicationContext() instanceof ApplicationDelegateBase)) {
            return;
        }
        String stringExtra = intent.getStringExtra("action");
        if (stringExtra != null) {
            // The case labels are String hash codes, and each is confirmed with equals, so a hash
            // match with a different string breaks out to the unknown-action log below.
            switch (stringExtra.hashCode()) {
                case -305816842:
                    if (!stringExtra.equals("NOTIFICATION_DELETE_ACTION")) {
                        break;
                    } else {
                        // A missing id is logged as -1 rather than skipped.
                        final int intExtra = intent.getIntExtra("notificationId", -1);
                        EventLogger.logEvent("Notifications", new Function1<ParamBuilder, Unit>() {
                            @Override
                            public Unit invoke(ParamBuilder paramsBuilder) {
                                addParams(paramsBuilder);
                                return Unit.INSTANCE;
                            }

                            public final void addParams(ParamBuilder logParams) {
                                Intrinsics.checkNotNullParameter(logParams, "$this$logEvent");
                                logParams.addParam(logParams.intParam("deleted", intExtra));
                            }
                        });
                        // Returning here keeps a handled action from also reaching the
                        // unknown-action log.
                        return;
                    }
                case 1305050212:
                    if (!stringExtra.equals("NOTIFICATION_SHOW_ACTION")) {
                        break;
                    }
                    String details = intent.getStringExtra("notificationDetails");
                    // Without details, or with JSON that fromJson cannot parse, there is nothing
                    // to show, so the method returns without logging anything.
                    if (details == null) {
                        return;
                    }
                    final ScheduledNotification notification = ScheduledNotification.Companion.fromJson(details);
                    if (notification == null) {
                        return;
                    }
                    // These extras are read into final locals because the anonymous parameter
                    // builders below capture them.
                    final String stringExtra2 = intent.getStringExtra("reminderAnalyticsEventType");
                    final boolean booleanExtra = intent.getBooleanExtra("repeat", false);
                    EventLogger.logEvent("Notifications", new Function1<ParamBuilder, Unit>() {
                        @Override
                        public Unit invoke(ParamBuilder paramsBuilder) {
                            addParams(paramsBuilder);
                            return Unit.INSTANCE;
                        }

                        public final void addParams(ParamBuilder logParams) {
                            String logText;
                            Intrinsics.checkNotNullParameter(logParams, "$this$logEvent");
                            String logText2 = notification.getLogText();
                            if (logText2 == null) {
                                // A null log text is sent as an empty string, so the "created"
                                // parameter is always present.
                                logText = "";
                            } else {
                                logText = logText2;
                            }
                            logParams.addParam(logParams.stringParam("created", logText));
                        }
                    });
                    logReminderShown(notification.getId());
                    // The typed reminder event is sent only for a non-empty analytics type; both
                    // null and an empty string skip it.
                    if (!(stringExtra2 == null || stringExtra2.length() == 0)) {
                        EventLogger.logEvent("ReminderNotificationShow", new Function1<ParamBuilder, Unit>() {
                            @Override
                            public Unit invoke(ParamBuilder paramsBuilder) {
                                addParams(paramsBuilder);
                                return Unit.INSTANCE;
                            }

                            public final void addParams(ParamBuilder logParams) {
                                Intrinsics.checkNotNullParameter(logParams, "$this$logEvent");
                                logParams.addParam(logParams.stringParam("type", stringExtra2));
                            }
                        });
                    }
                    NotificationScheduler.INSTANCE.showNotification(context, notification);
                    // Repeating notifications are scheduled again after being shown, while
                    // one-shot notifications are removed from the scheduler by their id.
                    if (booleanExtra) {
                        NotificationScheduler.INSTANCE.rescheduleNotification(notification, context);
                        return;
                    } else {
                        NotificationScheduler.INSTANCE.removeNotification(notification.getId(), context);
                        return;
                    }
                default:
                    break;
            }
        }
        // Reached for a null action extra, an unmatched hash, or a matching hash whose equals
        // check fails.
        EventLogger.logEvent("Notifications", new Function1<ParamBuilder, Unit>() {
            @Override
            public Unit invoke(ParamBuilder paramsBuilder) {
                addParams(paramsBuilder);
                return Unit.INSTANCE;
            }

            public final void addParams(ParamBuilder logParams) {
                String action;
                Intrinsics.checkNotNullParameter(logParams, "$this$logEvent");
                // Logs the Intent's own action, not the "action" extra that failed to match, and
                // uses "empty" when that action is null too.
                String action2 = intent.getAction();
                if (action2 == null) {
                    action = "empty";
                } else {
                    action = action2;
                }
                logParams.addParam(logParams.stringParam("unknown action", action));
            }
        });
    }
}
