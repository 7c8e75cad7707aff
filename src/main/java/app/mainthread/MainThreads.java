/*
 * Caches the main looper and its thread once, when the class loads, as constants that any code can
 * compare against; either null check throws at class load if Android returns null.
 */
package app.mainthread;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreads {
    public static final Looper mainLooper;
    public static final Thread mainThread;
    static {
        Looper looper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "getMainLooper()");
        mainLooper = looper;
        Thread thread = looper.getThread();
        Intrinsics.checkNotNullExpressionValue(thread, "mainLooper.thread");
        mainThread = thread;
    }
}
