/*
 * Installs a process-wide crash handler that keeps the main thread running through recognised
 * failures. The constructor makes an UncaughtHandler the default handler and posts runLooper to
 * the front of the main queue, where a nested Looper.loop catches whatever escapes message
 * dispatch. Each caught throwable goes to handleCrash, which asks the registered ErrorCodeProvider
 * queue, in insertion order, for a code. With a code, the error is passed to the ExceptionLogger
 * and the loop restarts. Without one, the CrashListener and CrashTracker are told and the
 * throwable is rethrown. Uncaught exceptions from other threads only go to report, while
 * main-thread ones go to the handler that was the default before.
 */
package com.zenrolio.foundation.android;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import crash.CrashTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import listeners.CrashListener;
import logging.ThrowableUtils;
import reporting.ExceptionLogger;

public class ZenrolioExceptionHandler implements ExceptionHandler {

    /**
     * Providers are asked in insertion order, so the ErrorCodeResolver added by the constructor is
     * asked first; the concurrent queue lets addHandler run on any thread while findErrorCode
     * iterates.
     */
    private final Queue<ErrorCodeProvider> handlers = new ConcurrentLinkedQueue<>();
    /**
     * Both stay null until set; report does nothing without a logger, and handleCrash skips the
     * listener call without one.
     */
    private CrashListener listener;
    private ExceptionLogger logger;

    public ZenrolioExceptionHandler() {
        // The UncaughtHandler is built before setDefaultUncaughtExceptionHandler runs, so its
        // defaultHandler field captures the previous default handler rather than itself.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());
        startLooperOnMainThread();
        addHandler(new ErrorCodeResolver());
    }

    /**
     * Searches the unwrapped throwable's frames for the first frame naming this class that follows
     * a com.android., android. or java. frame, and if one is found puts a Message frame on top of
     * the unwrapped throwable's trace. For example, frames [app.Foo.run, android.os.Looper.loop,
     * ZenrolioExceptionHandler.runLooper] gain a Message frame at index 0. The argument itself is
     * returned whether or not anything changed.
     */
    public static Throwable annotateThrowable(Throwable throwable) {
        Throwable t2 = ThrowableUtils.unwrap(throwable);
        ArrayList<StackTraceElement> elements = new ArrayList<>(Arrays.asList(t2.getStackTrace()));
        boolean skippingAndroid = false;
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            if (className.startsWith("com.android.") || className.startsWith("android.") || className.startsWith("java.")) {
                skippingAndroid = true;
                continue;
            }
            if (skippingAndroid && className.contains(ZenrolioExceptionHandler.class.getSimpleName())) {
                addMessageFrame(throwable, t2, elements);
                break;
            }
        }
        return throwable;
    }

    /**
     * Acts only on the exact message 'Non-personalized ads are not supported'. Frames whose file
     * name starts with the dynamite prefix have that name cut before its first '@'; the first such
     * frame also gets class com.google.dynamite and method dynamite_method, and later ones keep
     * theirs. If any frame changed, a plain Throwable with the same message and the patched frames
     * is returned, so the original type and cause are not carried over; otherwise the argument
     * comes back as it was.
     */
    public static Throwable patchDynamiteStackTrace(final Throwable throwable) {
        String message = throwable.getMessage();
        if (message != null && message.equals("Non-personalized ads are not supported")) {
            // getStackTrace returns a copy, so editing this array leaves the argument's own trace
            // untouched.
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            if (stackTrace.length > 0) {
                boolean patched = false;
                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement frame = stackTrace[i];
                    String fileName = frame.getFileName();
                    if (fileName != null && fileName.startsWith(":com.google.android.gms.dynamite_")) {
                        // For example ':com.google.android.gms.dynamite_x@y' becomes
                        // ':com.google.android.gms.dynamite_x'.
                        String pureFileName = fileName.substring(0, fileName.indexOf('@'));
                        stackTrace[i] = new StackTraceElement(patched ? frame.getClassName() : "com.google.dynamite", patched ? frame.getMethodName() : "dynamite_method", pureFileName, frame.getLineNumber());
                        patched = true;
                    }
                }
                if (patched) {
                    Throwable updatedThrowable = new Throwable(throwable.getMessage());
                    updatedThrowable.setStackTrace(stackTrace);
                    return updatedThrowable;
                }
            }
        }
        return throwable;
    }

    private static void addMessageFrame(Throwable originalThrowable, Throwable origin, ArrayList<StackTraceElement> elements) {
        // Falls back to the outer throwable's message when the unwrapped one has a null or empty
        // message.
        String text = TextUtils.isEmpty(origin.getMessage()) ? originalThrowable.getMessage() : origin.getMessage();
        String className = ZenrolioExceptionHandler.class.getName() + ".java";
        if (text != null) {
            // Hash suffixes are removed before digits are masked; in the other order '@1a2b' would
            // first become '@XaXb' and no longer match the hex pattern. For example 'Foo@1a2b
            // failed 42 times' becomes 'Foo failed X times', and any 'UidRecord{...}' body up to
            // its first closing brace is replaced.
            text = text
                    .replaceAll("@[0-9a-fA-F]+", "")
                    .replaceAll("\\d+", "X")
                    .replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
        } else {
            text = "";
        }

        // The synthetic frame uses class Message, the sanitised text as its method name, this
        // class's file name and line -1 (no line number), and goes first so the message heads the
        // trace.
        elements.add(0, new StackTraceElement("Message", text, className, -1));
        origin.setStackTrace(elements.toArray(new StackTraceElement[elements.size()]));
    }

    /**
     * Lets UncaughtHandler route exceptions through the private report method.
     */
    static void reportUncaught(ZenrolioExceptionHandler handler, String task, Throwable throwable) {
        handler.report(task, throwable);
    }

    /**
     * Returns the first non-null code; null means no provider recognised the throwable, and
     * handleCrash then treats it as fatal.
     */
    private String findErrorCode(Throwable throwable) {
        Iterator<ErrorCodeProvider> it = handlers.iterator();
        while (it.hasNext()) {
            String code = it.next().getErrorCode(throwable);
            if (code != null) {
                return code;
            }
        }
        return null;
    }

    /**
     * The task string is stored under Task before logging, so each logged exception carries the
     * error code or 'UncaughtException' that led to it.
     */
    private void report(String task, Throwable throwable) {
        if (logger != null) {
            logger.putValue("Task", task);
            logger.logException(throwable);
        }
    }

    // Keeps the main looper running after a crash that could be handled
    private void runLooper() {
        while (true) {
            try {
                // This nested loop dispatches the main thread's messages from inside the posted
                // runnable, so an exception thrown by any later message unwinds only as far as
                // this catch.
                Looper.loop();
            } catch (Throwable t) {
                // When handleCrash returns, the while loop starts a fresh Looper.loop; when it
                // rethrows, the exception leaves runLooper and reaches the main thread's uncaught
                // handler.
                handleCrash(t);
            }
        }
    }

    @Override
    public void addHandler(@NonNull ErrorCodeProvider handler) {
        handlers.add(handler);
    }

    @Override
    public void setListener(@NonNull CrashListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLogger(@NonNull ExceptionLogger logger) {
        this.logger = logger;
    }

    protected void handleCrash(Throwable throwable) {
        // The code is looked up before annotateThrowable runs because annotation can put a Message
        // frame first, and several resolver checks read the class and method of stack frame 0.
        String errorCode = findErrorCode(throwable);
        throwable = annotateThrowable(throwable);

        if (errorCode != null) {
            // A recognised error is only reported, with its code as the task, and the looper keeps
            // running.
            report(errorCode, throwable);
        } else {
            if (listener != null) {
                listener.onCrash();
            }
            CrashTracker.onFatalCrash();
            // Unrecognised errors end here: a RuntimeException is rethrown as it is, and anything
            // else, Errors included, is wrapped in a RuntimeException.
            if (throwable instanceof RuntimeException) {
                throw ((RuntimeException) throwable);
            }
            throw new RuntimeException(throwable);
        }
    }

    protected void startLooperOnMainThread() {
        // Posting to the front of the queue makes runLooper the next main-thread message, ahead of
        // anything already queued.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(this::runLooper);
    }

    private class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        private final Thread mainThread;

        UncaughtHandler() {
            Looper mainLooper = Looper.getMainLooper();
            // Without a main looper, the constructing thread counts as the main thread.
            this.mainThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
        }

        public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
            // Exceptions from other threads are reported under the UncaughtException task and not
            // passed on to the previous default handler.
            if (thread != mainThread) {
                ZenrolioExceptionHandler.reportUncaught(ZenrolioExceptionHandler.this, "UncaughtException", throwable);
                return;
            }
            // Main-thread exceptions go to the captured previous handler if there was one;
            // otherwise nothing more happens.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            }
        }
    }

    // Maps known, non-fatal exceptions to their tracking codes
    private static final class ErrorCodeResolver implements ErrorCodeProvider {
        private ErrorCodeResolver() {
        }

        @Override
        public String getErrorCode(Throwable throwable) {
            // Most checks below test the unwrapped cause; they run in order, and the first match
            // returns its code.
            Throwable cause = ThrowableUtils.unwrap(throwable);
            if (cause instanceof SecurityException && cause.getMessage() != null) {
                if (cause.getMessage().contains("android.permission.WAKE_LOCK")) {
                    return "RD-394";
                }
                if (cause.getMessage().contains("android.permission.WRITE_SECURE_SETTINGS")) {
                    return "CP-2029";
                }
                if (cause.getMessage().contains("Permission Denial: starting Intent")) {
                    return "RD-1910";
                }
            }
            if (cause instanceof IllegalStateException && cause.getMessage() != null
                    && cause.getMessage().contains("IAB helper is not set up")) {
                return "RD-452";
            }
            boolean isNullPointer = cause instanceof NullPointerException;
            // Matched by the class and method of the top stack frame rather than by the message.
            if (isNullPointer && cause.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid")
                    && cause.getStackTrace()[0].getMethodName().contains("updateFromDisplay")) {
                return "ACP-782";
            }
            if (isNullPointer && cause.getMessage() != null
                    && cause.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
                return "RD-544";
            }
            if (cause instanceof WindowManager.BadTokenException && cause.getMessage() != null
                    && cause.getMessage().contains("Unable to add window -- token android.os.BinderProxy")) {
                return "RD-532";
            }
            if (cause instanceof TransactionTooLargeException && cause.getMessage() != null
                    && cause.getMessage().contains("data parcel size")) {
                return "RD-532";
            }
            // This check looks at the original throwable, not the unwrapped one
            if (throwable instanceof IllegalArgumentException && throwable.getMessage() != null
                    && throwable.getMessage().contains("pointerIndex out of range")) {
                return "CU-418";
            }
            if (isNullPointer && cause.getStackTrace()[0].getClassName().contains("AnimatorSet")
                    && cause.getStackTrace()[0].getMethodName().contains("start")) {
                return "CU-1459";
            }
            if (cause instanceof ClassNotFoundException && cause.getMessage() != null
                    && cause.getMessage().contains("Didn't find class")
                    && cause.getMessage().contains("GeoIpCheckRequestService")) {
                return "RD-973";
            }
            int i = Build.VERSION.SDK_INT;
            // Applies only on SDK levels 31 to 33, and the exception class is matched by a
            // substring of its name rather than by type.
            if ((i == 33 || i == 32 || i == 31)
                    && (cause.getClass().getName().contains("CannotDeliverBroadcastException")
                    || cause.getClass().getName().contains("RemoteServiceException"))
                    && cause.getMessage() != null && cause.getMessage().contains("can't deliver broadcast")) {
                return "PC-5417";
            }
            if (cause instanceof IllegalArgumentException) {
                StackTraceElement[] stackTrace = cause.getStackTrace();
                if (stackTrace.length > 0) {
                    StackTraceElement firstElement = stackTrace[0];
                    String className = firstElement.getClassName();
                    String methodName = firstElement.getMethodName();
                    String message = cause.getMessage();
                    // All three must match exactly; putting the constants first keeps a null
                    // message from throwing.
                    if ("android.view.ViewGroup".equals(className) && "offsetRectBetweenParentAndChild".equals(methodName) && "parameter must be a descendant of this view".equals(message)) {
                        return "CU-1819";
                    }
                }
            }
            return null;
        }
    }
}
