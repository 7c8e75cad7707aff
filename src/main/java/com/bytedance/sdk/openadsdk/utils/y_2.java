/*
 * Static helpers that hand tasks to l4.e_2 and return its executors, plus two checks of which
 * thread is running. Most task overloads drop a null task before forwarding it, but b(task) and
 * c(task) pass their argument straight through. a(Runnable) is the only method that decides on its
 * own where a task runs.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class y_2 {
    public static ExecutorService a() {
        return l4.e_2.l();
    }

    // Runs the task at once on the main thread, otherwise posts it through the SDK's handler.
    public static void a(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task has finished when this returns; from any other thread it is
        // only posted, so callers cannot rely on it having run yet.
        if (g()) {
            runnable.run();
        } else {
            com.bytedance.sdk.openadsdk.core.l_2.c().post(runnable);
        }
    }

    public static void a(l4.g_2 task) {
        if (task == null) {
            return;
        }
        l4.e_2.d(task);
    }

    public static void a(l4.g_2 task, int priority) {
        if (task == null) {
            return;
        }
        l4.e_2.e(task, priority);
    }

    public static ExecutorService b() {
        return l4.e_2.p();
    }

    public static void b(l4.g_2 task) {
        l4.e_2.q(task);
    }

    public static void b(l4.g_2 task, int type) {
        if (task == null) {
            return;
        }
        // The fixed 5 is passed as the second argument, ahead of the caller's type.
        l4.e_2.f(task, 5, type);
    }

    public static ExecutorService c() {
        return l4.e_2.r();
    }

    public static void c(l4.g_2 task) {
        l4.e_2.n(task);
    }

    public static void c(l4.g_2 task, int priority) {
        if (task == null) {
            return;
        }
        l4.e_2.o(task, priority);
    }

    public static ExecutorService d() {
        return l4.e_2.t();
    }

    public static void d(l4.g_2 task) {
        if (task == null) {
            return;
        }
        l4.e_2.s(task);
    }

    public static ScheduledExecutorService e() {
        return l4.e_2.v();
    }

    // True when called on the SDK's log thread.
    public static boolean f() {
        return "csj_log".equals(Thread.currentThread().getName());
    }

    public static boolean g() {
        // The loopers are compared by identity; Looper.myLooper() is null on a thread without a
        // looper, so such threads get false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
