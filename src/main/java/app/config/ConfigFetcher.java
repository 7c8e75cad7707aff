/*
 * Runs one configuration fetch per call to fetch: it wraps the caller's listeners, arms an
 * optional timeout on the main thread, then hands a FetchRequest to the subclass's
 * applyConfiguration on the given executor. The success, complete and failure wrappers cancel that
 * fetch's pending timeout and call the caller's listener, if one was set, on callbackExecutor. The
 * timeout wrapper only forwards. A fired timeout sets timedOut, which subclasses read through
 * getTimedOut.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import listeners.OnCompleteListener;
import listeners.OnFailureListener;
import listeners.OnSuccessListener;
import listeners.OnTimeoutListener;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Базовый класс для системы загрузки конфигурации
 */
public abstract class ConfigFetcher {
    /**
     * Set to true when a fetch times out and reset to false when a new fetch starts on this
     * instance.
     */
    private boolean timedOut;
    /**
     * Shared by all fetches on this instance. Each fetch posts its timeout under its own token, so
     * it cancels only its own pending timeout.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final boolean getTimedOut() {
        return this.timedOut;
    }

    public abstract void applyConfiguration(FetchRequest fetchRequest);

    /**
     * @see ConfigFetchBuilder
     */
    public final void fetch(
            long fetchInterval,
            long timeout,
            Map<String, ? extends Object> defaults,
            Executor executor,
            Executor callbackExecutor,
            OnSuccessListener successListener,
            OnCompleteListener completeListener,
            OnFailureListener failureListener,
            OnTimeoutListener timeoutListener) {
        this.timedOut = false;
        final Object timeoutToken = new Object();
        // A one-element array lets the timeout Runnable reach the request after it has been built.
        FetchRequest fetchRequest[]={null};
        FetchRequest fetchRequest2 = fetchRequest[0] =
                new FetchRequest(fetchInterval, defaults, status -> { //success
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (successListener != null) {
                            successListener.onSuccess(status);
                        }
                    });
                }, () -> { //complete
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    });
                }, ex -> { //failure
                    mainHandler.removeCallbacksAndMessages(timeoutToken);
                    callbackExecutor.execute(() -> {
                        if (failureListener != null) {
                            failureListener.onFailure(ex);
                        }
                    });
                }, () -> { //timeout
                    callbackExecutor.execute(() -> {
                        if (timeoutListener != null) {
                            timeoutListener.onTimeout();
                        }
                    });
                }, null);
        // For timeout 4000 at uptime 10000, the task runs at uptime 14000 unless a success,
        // complete or failure callback removes it first; a zero or negative timeout posts nothing.
        if (timeout > 0) {
            mainHandler.postAtTime(new Runnable() {
                @Override
                public final void run() {
                    ConfigFetcher.this.timedOut = true;
                    FetchRequest request = fetchRequest[0];
                    // Timeout is reported first, then complete; the complete wrapper's cancel
                    // finds nothing to remove because this task is already running.
                    request.getTimeoutListener().onTimeout();
                    request.getCompleteListener().onComplete();
                }
            }, timeoutToken, SystemClock.uptimeMillis() + timeout);
        }
        // The timeout is armed before the work is queued, so even a result that arrives quickly
        // still finds a pending timeout to cancel.
        executor.execute(() -> applyConfiguration(fetchRequest2));
    }

}
