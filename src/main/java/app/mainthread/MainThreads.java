package app.mainthread;

import android.os.Looper;

import dg.m_2;

/**
 * Resolves the main looper and its thread once, when this class is first loaded.
 */
public final class MainThreads {
    public static final Looper mainLooper;
    public static final Thread mainThread;
    static {
        Looper looper = Looper.getMainLooper();
        m_2.e(looper, "getMainLooper()");
        mainLooper = looper;
        Thread thread = looper.getThread();
        m_2.e(thread, "mainLooper.thread");
        mainThread = thread;
    }
}
