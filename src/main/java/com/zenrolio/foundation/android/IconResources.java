package com.zenrolio.foundation.android;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/** The icons the foundation's components fall back on. */
public final class IconResources {
    public static final int DEFAULT_ICON = R.drawable.redist_button_default_icon;

    private IconResources() {
    }
}
