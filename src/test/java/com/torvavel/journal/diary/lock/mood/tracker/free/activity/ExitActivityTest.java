/*
 * Checks the exit confirmation screen opened from MainActivity. openFrom starts it the way the app
 * does and rebuilds the recorded intent into a set-up ExitActivity. The tests then read its texts
 * and click its buttons. Both buttons finish the exit screen, and cancel leaves the host running.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class ExitActivityTest {

    /**
     * ExitActivity's start only records a start-for-result on the host's shadow, here with request
     * code 1001. The screen is then built from that recorded intent.
     */
    private ActivityController<ExitActivity> openFrom(MainActivity host) {
        ExitActivity.Companion.start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        return Robolectric.buildActivity(ExitActivity.class, started.intent).setup();
    }

    @Test
    public void theExitScreenAsksAndCancelLeavesTheAppRunning() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExitActivity exit = openFrom(host).get();
        // The texts come from resources, so these assertions check the strings the test
        // application resolves.
        assertEquals("Do you want to exit?", ((TextView) exit.findViewById(R.id.exit_app_msg)).getText().toString());
        assertEquals("Yes", ((TextView) exit.findViewById(R.id.btn_exit_confirm)).getText().toString());

        exit.findViewById(R.id.btn_exit_cancel).performClick();
        assertTrue(exit.isFinishing());
        // Cancel must finish only the exit screen, not the host beneath it.
        assertFalse(host.isFinishing());
    }

    @Test
    public void confirmClosesTheScreen() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExitActivity exit = openFrom(host).get();
        exit.findViewById(R.id.btn_exit_confirm).performClick();
        // Only the exit screen's finishing is checked; the host's handling of the result is not.
        assertTrue(exit.isFinishing());
    }
}
