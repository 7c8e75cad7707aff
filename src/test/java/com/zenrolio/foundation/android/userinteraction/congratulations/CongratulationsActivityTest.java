/*
 * Opens CongratulationsActivity with configs built by CongratulationsConfig.Builder and checks its
 * layout, its confetti and how it closes. A config with features fills the features list and hides
 * the description; a config without features shows the description and hides the list. The
 * recording reporter installed before each test collects tracked event names, so the test can
 * check that a button tap logs CongratulationsButtonClick once, finishes the screen and sets
 * RESULT_OK. tearDown clears the reporter so it does not reach later tests.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.DefaultSettings;

import environment.AppEnvironment;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class CongratulationsActivityTest {
    /**
     * Event names in tracking order; JUnit makes a new test instance per test, so the list starts
     * empty each time.
     */
    private final List<String> tracked = new ArrayList<>();

    /** Records the events tracked; every other call does nothing, as the base does. */
    private final class RecordingReporter extends DefaultSettings {
        @Override public void trackEvent(AnalyticsEvent event) { tracked.add(event.getName()); }
    }

    @Before
    public void setUp() {
        AppEnvironment.setCrashReporter(new RecordingReporter());
    }

    @After
    public void tearDown() {
        AppEnvironment.setCrashReporter(null);
    }

    /**
     * The config goes in the KEY_CONFIG extra, and setup() runs the activity to resumed before the
     * checks read its views.
     */
    private static CongratulationsActivity open(CongratulationsConfig config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CongratulationsActivity.class)
                .putExtra("KEY_CONFIG", config);
        return Robolectric.buildActivity(CongratulationsActivity.class, intent).setup().get();
    }

    @Test
    public void theScreenShowsItsFeaturesThrowsConfettiAndTheButtonEndsWithOk() {
        CongratulationsActivity screen = open(new CongratulationsConfig.Builder()
                .setFeaturesList(Arrays.asList("No ads", "Themes")).build());
        assertEquals("Congratulations!", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.description).getVisibility());
        // Two features given, so the adapter holds two items.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.features)).getAdapter().getItemCount());

        // 150 ms of main-looper time passes before the confetti is checked, which is long enough
        // for it to be running here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(((KonfettiView) screen.findViewById(R.id.confetti_view)).isActive());

        screen.findViewById(R.id.button).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The list holds exactly one name, so opening the screen and throwing the confetti track
        // no event through trackEvent.
        assertEquals(Arrays.asList("CongratulationsButtonClick"), tracked);
    }

    @Test
    public void withoutFeaturesTheDescriptionShowsAndTheCloseButtonCanBeHidden() {
        // No features list is set here, and that is what brings the description up.
        CongratulationsActivity screen = open(new CongratulationsConfig.Builder()
                .setCloseButtonEnabled(false).setConfettiEnabled(false).build());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.description).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.features).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.close_button).getVisibility());
        // The same 150 ms wait as above shows that disabling the confetti keeps it inactive rather
        // than only delaying it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertFalse(((KonfettiView) screen.findViewById(R.id.confetti_view)).isActive());
    }
}
