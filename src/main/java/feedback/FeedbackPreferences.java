package feedback;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import ch.j0_2;
import ch.s_2;
import ch.y_2;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import v7.PreferenceDelegates;

/**
 * Flag in the default shared preferences recording whether the user picked a feedback issue. It
 * defaults to false.
 */
public final class FeedbackPreferences {

    public final static FeedbackPreferences instance = new FeedbackPreferences();

    private static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());

    private FeedbackPreferences() {

    }

    public final void setIssueWasSelected(boolean issueWasSelected) {
        issueWasSelectedStorage.setValue(this, delegatedProperties[0], issueWasSelected);
    }

    /**
     * Assigned in the static block after preferences, because static initializers run in textual
     * order.
     */
    private static final PreferenceDelegates.BooleanPreference issueWasSelectedStorage;

    static {
        s_2.e(preferences, "prefs");
        issueWasSelectedStorage = PreferenceDelegates.booleanPreference(preferences, false, PreferenceKeyProvider.instance, 1, null);
    }

    /**
     * Entry 0 is the property handed to the storage delegate; its key comes from
     * PreferenceKeyProvider.
     */
    static final jh.j_2[] delegatedProperties = {j0_2.e(new y_2(FeedbackPreferences.class, "issueWasSelected", "getIssueWasSelected()Z", 0))};
}
