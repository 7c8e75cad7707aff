/*
 * A stopwatch that records wall-clock and elapsed-realtime marks at each start, measuring
 * durations with the realtime mark and printing the wall-clock one.
 */
package com.bytedance.sdk.openadsdk.utils;

import android.os.SystemClock;

public class z_2 {

    // Elapsed realtime at the last start; zero until started.
    private long b;
    // Wall-clock time at the last start.
    public long a;

    private z_2(boolean startNow) {
        if (startNow) {
            e();
        }
    }

    public static z_2 a() {
        return new z_2(false);
    }

    public static z_2 c() {
        return new z_2(true);
    }

    public long a(z_2 other) {
        // This is the absolute gap between two start marks, so argument order does not matter:
        // starts at 1000 and 1750 give 750 either way.
        return Math.abs(other.b - b);
    }

    public boolean b() {
        return b > 0;
    }

    public long d() {
        // If the watch was never started, b is zero and this returns the full elapsed realtime
        // since boot.
        return SystemClock.elapsedRealtime() - b;
    }

    public void e() {
        a = System.currentTimeMillis();
        b = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        return "" + a;
    }
}
