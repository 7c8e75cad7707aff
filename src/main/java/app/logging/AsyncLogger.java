/*
 * Buffers log calls as small action objects and delivers them to a list of crash reporters once
 * that list has been loaded in the background. In production, initialize starts a one-time load on
 * a shared single-thread executor. When the load finishes, the list is stored, the flag is set and
 * the queue is drained on the same executor, so actions reach each reporter in the order they were
 * enqueued. Calls made before loading finishes wait in the queue, and calls made afterwards drain
 * at once. Outside production the queue is dropped, so every later call is discarded.
 */
package app.logging;

import android.os.AsyncTask;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import analytics.AnalyticsEvent;
import analytics.CrashReporter;
import analytics.DefaultSettings;
import analytics.LoggerProvider;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncLogger extends DefaultSettings {
    /**
     * Null until the background load completes. Each queued action is delivered to every entry of
     * this list, in list order.
     */
    private List<CrashReporter> loggers;
    /**
     * Static, so all instances share one worker thread. It runs one task at a time in submission
     * order, so a drain never overlaps the load or another drain.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final LoggerProvider loggerProvider;
    /**
     * Set to null outside production, which enqueue treats as a signal to discard every call.
     * Anything buffered before that point is lost with it.
     */
    private ConcurrentLinkedQueue<LogAction> pendingActions = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Guards against starting a second load when initialize is called again before the first load
     * has finished.
     */
    private final AtomicBoolean initializing = new AtomicBoolean(false);

    public AsyncLogger(LoggerProvider loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns at once if already initialized. In the non-production branch the queue is nulled
     * before the flag is set, so enqueue stops buffering from then on.
     */
    @Override
    public void initialize(boolean isProductionEnv) {
        if (this.initialized.get()) {
            return;
        }
        if (isProductionEnv) {
            loadLoggers();
        } else {
            this.pendingActions = null;
            this.initialized.set(true);
        }
    }

    private void loadLoggers() {
        // Only the first caller flips the flag from false to true, and later calls return without
        // scheduling another load. Nothing in this class resets the flag.
        if (!this.initializing.compareAndSet(false, true)) {
            return;
        }
        new AsyncTask<Void, Void, List<CrashReporter>>() {
            @Override // android.os.AsyncTask
            protected List<CrashReporter> doInBackground(Void... voids) {
                // Runs on the shared executor thread, so the provider may block without stalling
                // the UI.
                return AsyncLogger.this.loggerProvider.provide();
            }

            @Override // android.os.AsyncTask
            protected void onPostExecute(List<CrashReporter> loggers) {
                // A null or empty list throws from onPostExecute on the main thread, and
                // initialized stays false, so queued actions are not delivered.
                if (loggers == null || loggers.isEmpty()) {
                    throw new RuntimeException("At least one logger must be supplied");
                }
                AsyncLogger.this.loggers = loggers;
                // The exception handler is installed again before any buffered action is delivered.
                ApplicationDelegateBase.getInstance().getExceptionHandler().installHandler();
                // The flag is set before draining, so any enqueue arriving during or after the
                // drain schedules its own drain instead of leaving its action queued.
                AsyncLogger.this.initialized.set(true);
                AsyncLogger.this.drainQueue();
            }
        }.executeOnExecutor(executor, new Void[0]);
    }

    /**
     * Synchronized, so each caller's null check, add and initialized check happen together. Before
     * loading finishes the action only waits in the queue. Afterwards each call schedules a drain,
     * and extra drains find the queue empty and do nothing.
     */
    private synchronized void enqueue(LogAction action) {
        ConcurrentLinkedQueue<LogAction> queue = this.pendingActions;
        if (queue == null) {
            return;
        }
        queue.add(action);
        if (this.initialized.get()) {
            drainQueue();
        }
    }

    private void drainQueue() {
        new AsyncTask<Void, Void, Void>() {
            @Override // android.os.AsyncTask
            protected Void doInBackground(Void... voids) {
                // Polls until the queue looks empty, so actions enqueued while this loop runs are
                // delivered by the same pass.
                while (!AsyncLogger.this.pendingActions.isEmpty()) {
                    AsyncLogger.this.dispatch((LogAction) AsyncLogger.this.pendingActions.poll());
                }
                return null;
            }
        }.executeOnExecutor(executor, new Void[0]);
    }

    /**
     * poll returns null on an empty queue, so a null action is skipped rather than delivered.
     */
    private void dispatch(LogAction action) {
        if (action != null) {
            action.deliver(this.loggers);
        }
    }

    @Override
    public void log(String message) {
        enqueue(new MessageLogAction(message));
    }

    @Override
    public void logValue(String value, Object original) {
        enqueue(new ValueLogAction(value, original));
    }

    @Override
    public void logObject(Object value, String elementName) {
        enqueue(new ObjectLogAction(value, elementName));
    }

    @Override
    public void logException(String description, Throwable exception) {
        enqueue(new ExceptionLogAction(description, exception));
    }

    @Override
    public void logPair(String tag, String description) {
        enqueue(new PairLogAction(tag, description));
    }

    /**
     * Sent as an ExceptionLogAction, so reporters receive logException with the fixed description
     * "no description" rather than logThrowable.
     */
    @Override
    public void logThrowable(Throwable exception) {
        enqueue(new ExceptionLogAction("no description", exception));
    }

    @Override
    public void logTagged(Object original, String tag, String description) {
        enqueue(new TaggedLogAction(original, tag, description));
    }

    /**
     * Analytics events go through the same queue and reach each reporter through logEvent.
     */
    @Override
    protected void onEvent(AnalyticsEvent event) {
        enqueue(new EventLogAction(event));
    }

    /**
     * One buffered call. deliver replays it on every reporter in the given list, in list order, on
     * the executor thread. If a reporter throws, the reporters after it are not called for that
     * action.
     */
    private interface LogAction {
        void deliver(List<CrashReporter> list);
    }

    private static class EventLogAction implements LogAction {
        private final AnalyticsEvent event;

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logEvent(this.event);
            }
        }

        EventLogAction(AnalyticsEvent event) {
            this.event = event;
        }
    }

    private static class ExceptionLogAction implements LogAction {
        private final String description;
        private final Throwable exception;

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logException(this.description, this.exception);
            }
        }

        ExceptionLogAction(String description, Throwable exception) {
            this.description = description;
            this.exception = exception;
        }
    }

    private static class PairLogAction implements LogAction {
        private final String desc;
        private final String tag;

        PairLogAction(String tag, String desc) {
            this.tag = tag;
            this.desc = desc;
        }

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logPair(this.tag, this.desc);
            }
        }
    }

    private static class TaggedLogAction implements LogAction {
        private final Object original;
        private final String tag;
        private final String description;

        TaggedLogAction(Object original, String tag, String description) {
            this.original = original;
            this.tag = tag;
            this.description = description;
        }

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logTagged(this.original, this.tag, this.description);
            }
        }
    }

    private static class ObjectLogAction implements LogAction {
        private final String name;
        private final Object value;

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logObject(this.value, this.name);
            }
        }

        private ObjectLogAction(Object value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    private static class ValueLogAction implements LogAction {
        private final Object original;
        private final String value;

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.logValue(this.value, this.original);
            }
        }

        ValueLogAction(String value, Object original) {
            this.value = value;
            this.original = original;
        }
    }

    private static class MessageLogAction implements LogAction {
        private final String message;

        @Override // app.logging.AsyncLogger.LogAction
        public void deliver(List<CrashReporter> loggers) {
            for (CrashReporter logger : loggers) {
                logger.log(this.message);
            }
        }

        MessageLogAction(String message) {
            this.message = message;
        }
    }
}
