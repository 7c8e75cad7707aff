/*
 * Binds a feedback screen rooted at a ConstraintLayout with a RecyclerView, a title TextView and
 * an EditText. bind finds the children by id and also exposes the root itself as containerLayout,
 * so getRoot and containerLayout return the same object.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * containerLayout is not a separate child view: changes made through it act on the root.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * The parameter order (list, container, title, input) must match the call in bind, not the
     * field declarations.
     */
    private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText,
            @NonNull EditText feedbackInput) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.feedbackInput = feedbackInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // The list is checked first, so it is reported ahead of the other ids when several are
        // missing.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // Cast here, after the list is found but before the other lookups, so a
            // non-ConstraintLayout root with a list throws ClassCastException without checking the
            // remaining ids.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;
            // titleText is read from R.id.descriptionText.
            id = R.id.descriptionText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.feedbackInput;
                EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
                if (feedbackInput != null) {
                    return new FragmentFeedbackBinding((ConstraintLayout) rootView, recyclerView, containerLayout, titleText, feedbackInput);
                }
            }
        }
        // Example: if recyclerView and descriptionText resolve but feedbackInput does not, the
        // message names feedbackInput's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
