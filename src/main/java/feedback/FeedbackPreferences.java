/*
 * Stores whether a feedback issue was selected, as a boolean in the application's default shared
 * preferences, with false as its default. The storage object is built in the static block after
 * the preferences are fetched, and PreferenceKeyProvider is passed in as its key function. Only a
 * setter is exposed. It writes through the storage object using the property descriptor in
 * delegatedProperties.
 */
package feedback;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import v7.PreferenceDelegates;

public final class FeedbackPreferences {

    public final static FeedbackPreferences instance = new FeedbackPreferences();

    /**
     * Fetched during class initialization, so the application instance must exist before
     * FeedbackPreferences is first used.
     */
    private static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance());

    private FeedbackPreferences() {

    }

    public final void setIssueWasSelected(boolean issueWasSelected) {
        issueWasSelectedStorage.setValue(this, delegatedProperties[0], issueWasSelected);
    }

    private static final PreferenceDelegates.BooleanPreference issueWasSelectedStorage;

    static {
        Intrinsics.checkNotNullExpressionValue(preferences, "prefs");
        issueWasSelectedStorage = PreferenceDelegates.booleanPreference(preferences, false, PreferenceKeyProvider.instance, 1, null);
    }

    static final kotlin.reflect.KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(FeedbackPreferences.class, "issueWasSelected", "getIssueWasSelected()Z", 0))};
}
