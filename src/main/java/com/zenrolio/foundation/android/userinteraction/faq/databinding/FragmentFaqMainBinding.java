/*
 * Wraps the main FAQ fragment layout: a LinearLayout root with a header image, a RecyclerView and
 * a button. inflate creates the view hierarchy and passes its root to bind. bind resolves the
 * three children by id, casts the root to LinearLayout and returns the binding. Fields are set
 * once in the private constructor and stay non-null for the binding's lifetime.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class FragmentFaqMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button button;

    private FragmentFaqMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerImage, @NonNull RecyclerView recyclerView, @NonNull Button button) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes produce no LayoutParams; the
        // container it is later added to decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_faq_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqMainBinding bind(@NonNull View rootView) {
        // If headerImage is found but recyclerView is not, id is still R.id.recyclerView when the
        // checks fall through, so the exception names it and the button is never searched.
        int id;
        id = R.id.headerImage;
        ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
        if (headerImage != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.button;
                Button button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    return new FragmentFaqMainBinding((LinearLayout) rootView, headerImage, recyclerView, button);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
