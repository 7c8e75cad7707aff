/*
 * Wraps a layout whose root is a FaqStateSelectorTextView, which FragmentHowToBinding binds from
 * its footer include. Only the root is exposed, so bind just rejects null and casts.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.userinteraction.faq.view.FaqStateSelectorTextView;

public final class ViewFaqFooterBinding implements ViewBinding {
    @NonNull
    private final FaqStateSelectorTextView rootView;

    private ViewFaqFooterBinding(@NonNull FaqStateSelectorTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FaqStateSelectorTextView getRoot() {
        // Returned with the custom type so callers can use FaqStateSelectorTextView members
        // without casting.
        return rootView;
    }

    @NonNull
    public static ViewFaqFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFaqFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_faq_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFaqFooterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with a ClassCastException if the view passed in is not a FaqStateSelectorTextView
        // or a subclass of it.
        return new ViewFaqFooterBinding((FaqStateSelectorTextView) rootView);
    }
}
