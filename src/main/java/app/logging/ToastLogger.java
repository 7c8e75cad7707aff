/*
 * Records analytics events in a shared history and, when the debug menu enables it, shows each
 * event as a short toast. Events are kept in a static list capped at the most recent 100, shared
 * by every instance and readable through the companion or the static getter. Toasts are posted to
 * a main-looper Handler, so logEvent can be called from any thread. The other reporter methods are
 * handed to CrashReporterDefaults.
 */
package app.logging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;
import analytics.CrashReporter;
import analytics.CrashReporterDefaults;

import app.debugmenu.DebugMenu;

import java.util.LinkedList;
import java.util.List;


public final class ToastLogger implements CrashReporter {
    public static final Companion Companion = new Companion(null);
    /**
     * logEvent locks on this list object when writing, and it is the same object that getEvents
     * returns.
     */
    private static final List<AnalyticsEvent> events = new LinkedList<>();
    private final Context context;
    /**
     * Bound to the main looper at construction, because a Toast must be shown from the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final List<AnalyticsEvent> getEvents() {
            return ToastLogger.events;
        }
    }

    public ToastLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void logException(String str, Throwable ex) {
        CrashReporterDefaults.logException(this, str, ex);
    }

    @Override
    public void logThrowable(Throwable ex) {
        CrashReporterDefaults.logThrowable(this, ex);
    }

    @Override
    public void log(String message) {
        CrashReporterDefaults.log(this, message);
    }

    @Override
    public void logValue(String elementName, Object value) {
        CrashReporterDefaults.logValue(this, elementName, value);
    }

    @Override
    public void logObject(Object value, String name) {
        CrashReporterDefaults.logObject(this, value, name);
    }

    @Override
    public void logTagged(Object original, String tag, String description) {
        CrashReporterDefaults.logTagged(this, original, tag, description);
    }

    @Override
    public void logPair(String key, String value) {
        CrashReporterDefaults.logPair(this, key, value);
    }

    @Override
    public void initialize(boolean isProduction) {
        CrashReporterDefaults.initialize(this, isProduction);
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        synchronized (events) {
            events.add(event);
            // One event is added per call, so removing the head once keeps the cap. For example,
            // the 101st event pushes the size to 101 and the oldest entry is dropped.
            if (events.size() > 100) {
                events.remove(0);
            }
        }
        // The debug-menu flag is read for each event, outside the lock, so a change takes effect
        // on the next event. The event is recorded either way.
        if (DebugMenu.isEventsToastEnabled()) {
            this.handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ToastLogger.showEventToast(ToastLogger.this, event);
                }
            });
        }
    }

    /**
     * Runs on the main thread through the posted Runnable and shows the event's toString text.
     */
    private static final void showEventToast(ToastLogger this$0, AnalyticsEvent $event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($event, "$event");
        Toast.makeText(this$0.context, $event.toString(), Toast.LENGTH_SHORT).show();
    }

    public static final List<AnalyticsEvent> getEvents() {
        return events;
    }
}
