package com.zenrolio.foundation.android;

/**
 * Counts the full-screen ads on screen, so that another one (an app-open ad) is not shown over
 * them. Every onShowStarted is paired with one onShowFinished.
 */
public final class FullScreenAdState {
    private static final FullScreenAdState instance = new FullScreenAdState();
    private int showing;

    public static FullScreenAdState getInstance() {
        return instance;
    }

    public synchronized void onShowStarted() {
        showing++;
    }

    public synchronized void onShowFinished() {
        if (showing > 0) {
            showing--;
        }
    }

    public synchronized boolean isShowing() {
        return showing > 0;
    }
}
