/*
 * Wraps the feature request fragment layout: a LinearLayout root with an inner LinearLayout for
 * list entries, a feedback text view and a submit button. Callers inflate through either inflate
 * overload or bind an existing view. Both paths end in bind, which resolves the three children in
 * order. The first child whose id cannot be found stops binding with a NullPointerException naming
 * that id.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class FragmentFeatureRequestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain LinearLayout rather than a RecyclerView. The binding only hands it out, so adding
     * entries to it is up to the caller.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final Button submitButton;

    private FragmentFeatureRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listContainer, @NonNull TextView feedbackText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.feedbackText = feedbackText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeatureRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeatureRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_feature_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFeatureRequestBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.listContainer;
        LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            id = R.id.feedbackText;
            TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText != null) {
                id = R.id.submitButton;
                Button submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                    // The root cast means this layout's top element must be a LinearLayout. Any
                    // other type throws a ClassCastException here, after all three lookups have
                    // passed.
                    return new FragmentFeatureRequestBinding((LinearLayout) rootView, listContainer, feedbackText, submitButton);
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, which keeps the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
