/* Stand-in: Play services Tasks' Task. A task completes once, with a result or an exception;
 * its listeners run on the main looper, in the order they were added, also when they are added
 * after completion. */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete and without cancellation, continuations or executor overloads, unlike the SDK's
 * abstract Task.
 */
public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        enqueue(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        enqueue(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        enqueue(() -> listener.onComplete(this));
        return this;
    }

    private synchronized void enqueue(Runnable listenerCall) {
        if (complete) {
            mainHandler.post(listenerCall);
        } else {
            pending.add(listenerCall);
        }
    }

    synchronized boolean complete(TResult result, Exception exception) {
        if (complete) {
            return false;
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable listenerCall : pending) {
            mainHandler.post(listenerCall);
        }
        pending.clear();
        return true;
    }

    /** Thrown by getResult() of a failed task. */
    public static final class RuntimeExecutionException extends RuntimeException {
        /**
         * Nested here; the SDK has it as a top-level class in the same package.
         */
        public RuntimeExecutionException(Throwable cause) {
            super(cause);
        }
    }
}
