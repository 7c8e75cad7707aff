package app.threading;

import android.os.Looper;

public final class Loopers {
    /** The looper that flows without a looper of their own run on: the main one. */
    public static final Looper defaultLooper = Looper.getMainLooper();

    private Loopers() {
    }
}
