package com.zenrolio.foundation.android;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/** Themes the foundation's components use. */
public final class Themes {
    /** The theme child views get in the layout editor. */
    public static final int EDIT_MODE_THEME = R.style.Theme_MaterialComponents_Light_NoActionBar;

    private Themes() {
    }
}
