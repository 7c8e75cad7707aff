/*
 * Wraps a layout made of one TextView and exposes only that root. inflate creates it, optionally
 * adds it to a parent, and passes it to bind, which rejects null and casts.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewHowToCategoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewHowToCategoryBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHowToCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHowToCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent so the root's layout attributes become LayoutParams for that
        // parent type. A null parent drops those attributes, and attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.view_how_to_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHowToCategoryBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewHowToCategoryBinding((TextView) rootView);
    }
}
