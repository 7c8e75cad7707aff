/*
 * Keeps the app running through known crashes. The constructor installs a default
 * uncaught-exception handler and posts a loop to the front of the main queue; that loop re-enters
 * Looper.loop after every throw. Each throw on the main thread is matched against the registered
 * ErrorMatchers. A matched code is reported with the normalized exception and the loop continues;
 * anything unmatched notifies the helper and is rethrown. The reporter and the helper may be set
 * after construction, and both are read at each failure.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.view.WindowManager;

import analytics.CrashReporter;

import logging.ThrowableUtils;

import u4.AppHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ExceptionHandler {
    private CrashReporter crashReporter;
    private ErrorCodeListener errorListener;
    private AppHelperImpl helper;
    /**
     * A concurrent queue, so matchers can be added from any thread while findErrorCode iterates;
     * they are tried in insertion order.
     */
    private final Queue<ErrorMatcher> matchers = new ConcurrentLinkedQueue<>();

    // Exceptions on other threads are only reported; those of the creating thread go to the previous handler.
    private class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler defaultHandler;
        private final Thread mainThread;

        private DefaultUncaughtHandler() {
            // The thread that builds this handler counts as the main one, and the handler already
            // installed at that moment is kept as the fallback.
            this.mainThread = Thread.currentThread();
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        public void uncaughtException(Thread thread, Throwable ex) {
            if (thread != this.mainThread) {
                ExceptionHandler.this.reportError("UncaughtException", ex);
            } else if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * Maps known exception signatures to fixed code strings. Every check except the pointerIndex
     * one looks at the unwrapped cause, and the first match in written order wins.
     */
    private final class KnownErrorMatcher implements ErrorMatcher {
        private KnownErrorMatcher() {
        }

        @Override
        public String match(Throwable exception) {
            Throwable cause = ThrowableUtils.unwrap(exception);
            if ((cause instanceof SecurityException) && cause.getMessage() != null && cause.getMessage().contains("android.permission.WAKE_LOCK")) {
                return "RD-394";
            }
            if ((cause instanceof IllegalStateException) && cause.getMessage() != null && cause.getMessage().contains("IAB helper is not set up")) {
                return "RD-452";
            }
            if ((cause instanceof NullPointerException) && cause.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") && cause.getStackTrace()[0].getMethodName().contains("updateFromDisplay")) {
                return "ACP-782";
            }
            if ((cause instanceof NullPointerException) && cause.getMessage() != null && cause.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
                return "RD-544";
            }
            if ((cause instanceof WindowManager.BadTokenException) && cause.getMessage() != null && cause.getMessage().contains("Unable to add window -- token android.os.BinderProxy")) {
                return "RD-532";
            }
            if ((cause instanceof TransactionTooLargeException) && cause.getMessage() != null && cause.getMessage().contains("data parcel size")) {
                return "RD-532";
            }
            if ((exception instanceof IllegalArgumentException) && exception.getMessage() != null && exception.getMessage().contains("pointerIndex out of range")) {
                return "CU-418";
            }
            if ((cause instanceof NullPointerException) && cause.getStackTrace()[0].getClassName().contains("AnimatorSet") && cause.getStackTrace()[0].getMethodName().contains("start")) {
                return "CU-1459";
            }
            if ((cause instanceof ClassNotFoundException) && cause.getMessage() != null && cause.getMessage().contains("Didn't find class") && cause.getMessage().contains("GeoIpCheckRequestService")) {
                return "RD-973";
            }
            return null;
        }
    }

    public interface ErrorCodeListener {
        void onErrorCode(String str);
    }

    public ExceptionHandler() {
        this(null, null);
    }

    public ExceptionHandler(AppHelperImpl helper, CrashReporter crashReporter) {
        this.helper = helper;
        this.crashReporter = crashReporter;
        Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtHandler());
        startLooperOnMain();
        addMatcher(new KnownErrorMatcher());
    }

    public void addMatcher(ErrorMatcher matcher) {
        this.matchers.add(matcher);
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    // Puts a frame holding the anonymized message on top of the stack trace.
    private static void prependMessageFrame(Throwable originalEx, Throwable ex, ArrayList<StackTraceElement> stack) {
        String message;
        Throwable separatingThrowable = ex;
        if (isEmpty(ex.getMessage())) {
            separatingThrowable = originalEx;
        }
        String message2 = separatingThrowable.getMessage();
        String fileName = ExceptionHandler.class.getName() + ".java";
        if (message2 != null) {
            // Hash suffixes are stripped before digits become X, so "Object@1a2b at 42" turns into
            // "Object at X" rather than "Object@XaXb at X". UidRecord blocks are masked so that
            // reports differing only in record contents read the same.
            message = message2.replaceAll("@[0-9a-fA-F]+", "").replaceAll("\\d+", "X").replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
        } else {
            message = "";
        }
        stack.add(0, new StackTraceElement("Message", message, fileName, -1));
        ex.setStackTrace(stack.toArray(new StackTraceElement[stack.size()]));
    }

    // Replaces the first dynamite frame so that such reports group together.
    public static Throwable fixDynamiteStackTrace(Throwable ex) {
        // Only an exception with exactly this message is rewritten; any other is returned
        // unchanged.
        if (ex.getMessage() == null || !ex.getMessage().equals("Non-personalized ads are not supported")) {
            return ex;
        }
        StackTraceElement[] stackTrace = ex.getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            boolean first = false;
            for (int i = 0; i < stackTrace.length; i++) {
                StackTraceElement stackTraceElement = stackTrace[i];
                String fileName = stackTraceElement.getFileName();
                if (fileName != null && fileName.startsWith(":com.google.android.gms.dynamite_")) {
                    // The file name is cut at the first '@'. The first matching frame also gets a
                    // fixed class and method name; later matching frames keep theirs, with the
                    // shortened file name.
                    fileName = fileName.substring(0, fileName.indexOf(64));
                    stackTrace[i] = new StackTraceElement(first ? stackTraceElement.getClassName() : "com.google.dynamite", first ? stackTraceElement.getMethodName() : "dynamite_method", fileName, stackTraceElement.getLineNumber());
                    first = true;
                }
            }
            if (first) {
                // The result is a plain Throwable holding only the message and the rewritten
                // trace, so the original type and cause are not kept; if no frame matched, the
                // input is returned as it is.
                Throwable throwable = new Throwable(ex.getMessage());
                throwable.setStackTrace(stackTrace);
                return throwable;
            }
        }
        return ex;
    }

    // Adds the message frame when this handler appears below framework frames.
    public static Throwable normalizeException(Throwable ex) {
        boolean inAndroidExceptionHandler = false;
        Throwable unwrappedEx = ThrowableUtils.unwrap(ex);
        if (unwrappedEx == null) {
            unwrappedEx = ex;
        }
        ArrayList<StackTraceElement> stack = new ArrayList<>(Arrays.asList(unwrappedEx.getStackTrace()));
        for (StackTraceElement frame : stack) {
            String currentFrame = frame.getClassName();
            // Once any android or java frame has been seen, the first later frame from a class
            // whose name contains "ExceptionHandler" adds the message frame. For java.lang.X,
            // android.os.Looper.loop, ExceptionHandler.loopForever, the first frame sets the flag
            // and the third adds the message frame. An ExceptionHandler frame above all framework
            // frames does nothing.
            if (currentFrame.startsWith("com.android.") || currentFrame.startsWith("android.") || currentFrame.startsWith("java.")) {
                inAndroidExceptionHandler = true;
                continue;
            }
            if (inAndroidExceptionHandler && currentFrame.contains(ExceptionHandler.class.getSimpleName())) {
                // The change is made in place on the unwrapped exception, and ex is returned as
                // given.
                prependMessageFrame(ex, unwrappedEx, stack);
                break;
            }
        }
        return ex;
    }

    protected void startLooperOnMain() {
        // Posted at the front of the queue, so the nested loop starts with the next main-thread
        // message and handles all later ones.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> loopForever());
    }

    // Keeps the main looper running after exceptions thrown on the main thread.
    private void loopForever() {
        while (true) {
            try {
                // A throw out of any message unwinds to this catch. If handleUncaught returns, the
                // loop is entered again; if it rethrows, the exception leaves this method and
                // reaches the outer loop, then the thread's uncaught handler.
                Looper.loop();
            } catch (Throwable ex) {
                handleUncaught(ex);
            }
        }
    }

    private String findErrorCode(Throwable ex) {
        for (ErrorMatcher matcher : this.matchers) {
            String result = matcher.match(ex);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    protected void handleUncaught(Throwable ex) {
        // The code is looked up on the original exception, while the normalized one is what gets
        // reported.
        String errorCode = findErrorCode(ex);
        Throwable exception = normalizeException(ex);
        if (errorCode != null) {
            reportError(errorCode, exception);
            if (this.errorListener != null) {
                this.errorListener.onErrorCode(errorCode);
            }
            // A matched code ends handling here, and loopForever resumes the main loop.
            return;
        }
        if (this.helper != null) {
            this.helper.onCrash();
        }
        if (exception instanceof RuntimeException) {
            throw ((RuntimeException) exception);
        }
        // Checked exceptions and Errors are wrapped so they can be thrown from here;
        // RuntimeExceptions are rethrown unchanged.
        throw new RuntimeException("Propagating unhandled exception in main thread, message = " + exception.getMessage(), exception);
    }

    private void reportError(String description, Throwable ex) {
        // Without a reporter the error is dropped; the description is logged under the key "Task"
        // before the throwable.
        if (this.crashReporter != null) {
            this.crashReporter.logValue("Task", description);
            this.crashReporter.logThrowable(ex);
        }
    }

    public void installHandler() {
        // Reinstalls only when another handler has replaced ours; the new instance treats the
        // calling thread as main and the current handler as its fallback.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof DefaultUncaughtHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new DefaultUncaughtHandler());
        }
    }

    public void setCrashReporter(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void setHelper(AppHelperImpl helper) {
        this.helper = helper;
    }
}
