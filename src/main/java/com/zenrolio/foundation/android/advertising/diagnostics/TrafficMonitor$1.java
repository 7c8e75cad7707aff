/*
 * Measures the app's network traffic between resume and pause. onResume stores the received and
 * transmitted byte counters for the UID from TrafficCounter.getUid, and onPause logs an analytics
 * event built from the bytes moved since then. The create, start, stop and destroy callbacks do no
 * counting.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import android.net.TrafficStats;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import analytics.AnalyticsManager;

class TrafficMonitor$1

implements DefaultLifecycleObserver {

    @Override
    public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d_2.a(this, lifecycleOwner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d_2.b(this, lifecycleOwner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        // Depends on onResume having stored the start values; for example, a start of 5000
        // received bytes and a reading of 6200 now gives a delta of 1200.
        long rxDelta = TrafficStats.getUidRxBytes(TrafficCounter.getUid(null)) - TrafficCounter.getRxStart(null);
        long txDelta = TrafficStats.getUidTxBytes(TrafficCounter.getUid(null)) - TrafficCounter.getTxStart(null);
        // Both directions are summed, so 1200 bytes received and 300 sent log 1500.
        long totalDelta = rxDelta + txDelta;
        AnalyticsManager.getInstance().getEventLogger().logEvent(TrafficCounter.createTrafficEvent(totalDelta));
    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        TrafficCounter.setRxStart(null, TrafficStats.getUidRxBytes(TrafficCounter.getUid(null)));
        TrafficCounter.setTxStart(null, TrafficStats.getUidTxBytes(TrafficCounter.getUid(null)));
    }

    @Override
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d_2.e(this, lifecycleOwner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.d_2.f(this, lifecycleOwner);
    }
}
