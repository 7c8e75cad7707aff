/*
 * Robolectric tests of the debug menu screen. Items are registered on the static DebugMenu, and
 * the menu is opened from a set-up MainActivity. The intent this records is built into a real
 * DebugMenuActivity, whose view tree is searched by text. The tests click the row they find to
 * check that actions run and that toggle values are kept.
 */
package app.debugmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.activity.MainActivity;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.RemindersTestApp;
import com.zenrolio.foundation.android.debug.DebugMenuActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RemindersTestApp.class)
public class DebugMenuTest {

    /**
     * Depth-first walk that adds every TextView, Switch and other subclasses included, and then
     * descends into groups. It collects into the caller's list and returns it.
     */
    private static List<TextView> rows(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) rows(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /**
     * Returns the first row in walk order whose text starts with title, so a title that prefixes
     * another one matches whichever comes first. It fails the test when no row matches.
     */
    private static TextView row(DebugMenuActivity screen, String title) {
        for (TextView row : rows(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (row.getText().toString().startsWith(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * DebugMenu.show only records an intent on the host's shadow, so the screen is built
     * separately from that intent to keep its extras.
     */
    private DebugMenuActivity open() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        DebugMenu.show(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(DebugMenuActivity.class, started).setup().get();
    }

    @Test
    public void theScreenListsRegisteredItemsAndRunsTheirActions() {
        // A one-element array lets the lambda set the flag, since Java lambdas capture only
        // effectively final locals.
        boolean[] clicked = {false};
        DebugMenu.addActionItem(DebugMenu.loggingCategory, "Dump log", "to the console", context -> clicked[0] = true);
        DebugMenuActivity screen = open();
        row(screen, "Dump log").performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void aToggleKeepsItsValue() {
        List<Object> values = new ArrayList<>();
        DebugMenu.addKeyedItem(DebugMenu.performanceCategory, "Trace startup", null, "DEBUG_TRACE_STARTUP",
                (context, value) -> values.add(value));
        Switch toggle = (Switch) row(open(), "Trace startup");
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals(List.of(true), values);

        // A second, freshly built screen must show the switch on, so the value outlives the
        // activity that set it rather than living in its view.
        assertTrue(((Switch) row(open(), "Trace startup")).isChecked());
    }
}
