/*
 * Wraps a layout whose root is a RadioButton and exposes no child views, so bind does no lookups
 * and only casts the root. RadioListAdapter inflates one per row through the three-argument
 * inflate. It passes the RecyclerView as parent with attachToParent false.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ItemFaqRadioItemBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private ItemFaqRadioItemBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_faq_radio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqRadioItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime. This explicit check turns a null argument into a
        // NullPointerException with the message rootView, instead of leaving a null field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemFaqRadioItemBinding((RadioButton) rootView);
    }
}
