/*
 * Binds the feedback screen's layout to typed fields: a ConstraintLayout root holding a fragment
 * container, the RedistButton and a toolbar. bind looks these up in that order through nested null
 * checks and builds the binding only when all three exist; getRoot returns the root.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenrolio.foundation.android.components.RedistButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView activityFeedbackFragmentContainer;

    @NonNull
    public final RedistButton button;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so that instances come only from bind, once every view is known to be present.
     */
    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView activityFeedbackFragmentContainer, @NonNull RedistButton button,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.activityFeedbackFragmentContainer = activityFeedbackFragmentContainer;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a check fails it still names the view not
        // found; with the container present but no button, the error names button.
        int id = R.id.activityFeedbackFragmentContainer;
        FragmentContainerView activityFeedbackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (activityFeedbackFragmentContainer != null) {
            id = R.id.button;
            RedistButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // type fails here with a ClassCastException.
                    return new ActivityFeedbackBinding((ConstraintLayout) rootView, activityFeedbackFragmentContainer, button, toolbar);
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries the resource
        // name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
