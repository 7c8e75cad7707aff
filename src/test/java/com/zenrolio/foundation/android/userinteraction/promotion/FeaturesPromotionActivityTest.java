/*
 * Checks the features promotion screen. Launcher shows it once per config version, and the shown
 * screen lists its rows and closes from its button. A RecordingReporter, installed through
 * setCrashReporter, collects the names of tracked events into tracked, so the test can assert the
 * show and button events in order. tearDown removes the reporter again.
 */
package com.zenrolio.foundation.android.userinteraction.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.DefaultSettings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;
import com.zenrolio.foundation.android.userinteraction.promotion.config.Feature;
import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig;

import environment.AppEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class FeaturesPromotionActivityTest {
    /**
     * JUnit creates a new test instance for each test, so this list starts empty every time.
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
        // Clearing the reporter keeps later tests from recording into this instance's list.
        AppEnvironment.setCrashReporter(null);
    }

    /**
     * Depth-first search: returns the view itself if it is a Button, else the first Button among
     * its descendants in child order, else null. For a view that isn't a ViewGroup the loop ends
     * at once.
     */
    private static View innerButton(View view) {
        if (view instanceof Button) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = innerButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * One feature, with the version as the last argument; the test shows that the once-only rule
     * applies per version.
     */
    private static FeaturesPromotionConfig config(int version) {
        return new FeaturesPromotionConfig(R.string.app_name, R.string.promotion_premium_label,
                Arrays.asList(new Feature(R.drawable.congratulations_image, R.string.exit_app_yes, R.string.exit_app, true)),
                R.string.promotion_button, R.style.Theme_FeaturesPromotion, false, false, false, version);
    }

    @Test
    public void thePromotionShowsOncePerVersionAndItsButtonCloses() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first call for version 1 shows the screen and returns true; the started intent is
        // kept to build the screen below.
        assertTrue(FeaturesPromotionActivity.Launcher.showIfAllowed(host, config(1)));
        Intent started = shadowOf(host).getNextStartedActivity();
        // After one show, version 1 is refused by canShow and by showIfAllowed, which then starts
        // nothing, while version 2 is still allowed.
        assertFalse(FeaturesPromotionActivity.Launcher.canShow(config(1)));
        assertFalse(FeaturesPromotionActivity.Launcher.showIfAllowed(host, config(1)));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(FeaturesPromotionActivity.Launcher.canShow(config(2)));

        FeaturesPromotionActivity screen = Robolectric.buildActivity(FeaturesPromotionActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // One feature gives 2 rows, so the list holds one row besides the feature rows; row 0 is a
        // TextView with the label.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Diary Premium", ((TextView) list.getChildAt(0)).getText().toString());
        // The redist button's own inner button takes the taps.
        innerButton(screen.findViewById(R.id.button)).performClick();
        assertTrue(screen.isFinishing());
        // Exactly two events, in this order: the show, then the button.
        assertEquals(Arrays.asList("FeaturesPromotionShow", "FeaturesPromotionButton"), tracked);
    }
}
