/*
 * Binds a layout whose root is itself a PreferencesRecyclerView. There are no child lookups, and
 * preferenceList and getRoot refer to the same instance.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.preference.PreferencesRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RedistPreferenceRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final PreferencesRecyclerView rootView;

    @NonNull
    public final PreferencesRecyclerView preferenceList;

    private RedistPreferenceRecyclerViewBinding(@NonNull PreferencesRecyclerView rootView,
            @NonNull PreferencesRecyclerView preferenceList) {
        this.rootView = rootView;
        this.preferenceList = preferenceList;
    }

    @Override
    @NonNull
    public PreferencesRecyclerView getRoot() {
        return rootView;
    }

    /**
     * A null view throws NullPointerException with message "rootView" before the cast. Any view
     * that is not a PreferencesRecyclerView throws ClassCastException.
     */
    @NonNull
    public static RedistPreferenceRecyclerViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        PreferencesRecyclerView preferenceList = (PreferencesRecyclerView) rootView;
        // The one cast view fills both fields, so no separate child exists.
        return new RedistPreferenceRecyclerViewBinding(preferenceList, preferenceList);
    }
}
