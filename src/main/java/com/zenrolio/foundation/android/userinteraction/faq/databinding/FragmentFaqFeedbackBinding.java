/*
 * Wraps the FAQ feedback fragment layout: a LinearLayout root with an issues text, a
 * FeedbackUserInputView for typed input, and submit and none buttons. Both inflate overloads end
 * in bind, which fetches the four children in order. It constructs the binding only when all four
 * exist. A missing child raises a NullPointerException carrying that child's resource name, so a
 * layout that drops or renames an id fails at bind time rather than later on a null field.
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
import com.zenrolio.foundation.android.userinteraction.faq.view.FeedbackUserInputView;

public final class FragmentFaqFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView issuesView;

    /**
     * Typed as the custom FeedbackUserInputView, so the layout entry must be that class or a
     * subclass. Otherwise the assignment from the generic lookup fails with a ClassCastException.
     */
    @NonNull
    public final FeedbackUserInputView userInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final Button noneButton;

    private FragmentFaqFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView issuesView, @NonNull FeedbackUserInputView userInput, @NonNull Button submitButton, @NonNull Button noneButton) {
        this.rootView = rootView;
        this.issuesView = issuesView;
        this.userInput = userInput;
        this.submitButton = submitButton;
        this.noneButton = noneButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take its layout params from parent
        // without being added to it. The manual addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_faq_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqFeedbackBinding bind(@NonNull View rootView) {
        // The order of lookups decides which id is reported. With issuesView and userInput present
        // but submitButton absent, the message names R.id.submitButton, and noneButton is never
        // looked up.
        int id;
        id = R.id.issuesView;
        TextView issuesView = ViewBindings.findChildViewById(rootView, id);
        if (issuesView != null) {
            id = R.id.userInput;
            FeedbackUserInputView userInput = ViewBindings.findChildViewById(rootView, id);
            if (userInput != null) {
                id = R.id.submitButton;
                Button submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                    id = R.id.noneButton;
                    Button noneButton = ViewBindings.findChildViewById(rootView, id);
                    if (noneButton != null) {
                        return new FragmentFaqFeedbackBinding((LinearLayout) rootView, issuesView, userInput, submitButton, noneButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
