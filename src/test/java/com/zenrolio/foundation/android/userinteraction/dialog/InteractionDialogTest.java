/*
 * Launches InteractionDialog from a MainActivity host, then builds the dialog activity from the
 * intent the host started for a result. Its views are found by walking the container tree, since
 * its texts and buttons come from the config. A click on the primary button finishes the dialog
 * with RESULT_OK and PRIMARY in the button extra. An uncancelable dialog built without a close
 * button hides that button and stays open when touch_outside is clicked.
 */
package com.zenrolio.foundation.android.userinteraction.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class InteractionDialogTest {

    /**
     * Depth-first walk that adds the view and then each matching descendant to into, in child
     * order; that order is why get(0) below is the first button in the tree.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    private static InteractionDialog launch(InteractionDialogConfig config) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        InteractionDialog.Companion.launch(host, config);
        // The launch is only recorded by Robolectric, so the dialog activity is built from that
        // intent separately.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        InteractionDialog dialog = Robolectric.buildActivity(InteractionDialog.class, started.intent).setup().get();
        // Two seconds of main-looper time let the dialog's posted work run before the test touches
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog;
    }

    @Test
    public void theDialogShowsItsContentAndTheButtonClosesItWithTheButtonAsResult() {
        InteractionDialog dialog = launch(new InteractionDialogConfig.ConfigBuilder("Well done")
                .setMessage("Seven days in a row")
                .setPrimaryButton(new InteractionDialogButton(android.R.string.ok))
                .setConfetti(true)
                .build());
        View container = dialog.findViewById(R.id.dialog_container);
        List<String> texts = new ArrayList<>();
        for (TextView text : views(container, TextView.class, new ArrayList<>())) texts.add(text.getText().toString());
        // Buttons are TextViews too, so the list holds more than the title and message, and only
        // containment is checked.
        assertTrue(texts.containsAll(List.of("Well done", "Seven days in a row")));

        views(container, Button.class, new ArrayList<>()).get(0).performClick();
        // The looper is run again so that work posted by the click has happened before finishing
        // and the result are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals("PRIMARY", shadowOf(dialog).getResultIntent().getStringExtra(DefaultViewProvider.EXTRA_BUTTON));
    }

    @Test
    public void anUncancelableDialogIgnoresTouchesOutside() {
        InteractionDialog dialog = launch(new InteractionDialogConfig.ConfigBuilder("Stay")
                .setCancelable(false).setShowClose(false).build());
        assertEquals(View.GONE, dialog.findViewById(R.id.close_button).getVisibility());
        // A click on touch_outside, followed by the same wait, leaves the dialog open because
        // cancelable is false.
        dialog.findViewById(R.id.touch_outside).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isFinishing());
    }
}
