package com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications;

import com.zenrolio.foundation.android.TestApplicationBase;

/** The application for this area's tests until DiaryApplication is in the build. */
public class RemindersTestApp extends TestApplicationBase {
}
