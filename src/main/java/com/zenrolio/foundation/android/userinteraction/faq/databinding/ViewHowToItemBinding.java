/*
 * Wraps a layout whose root is the custom HowToItemView, holding a title text and an arrow image.
 * bind looks the two children up by id, casts the root and builds the binding. Whichever child is
 * not found first is named in the thrown NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.userinteraction.faq.view.HowToItemView;

public final class ViewHowToItemBinding implements ViewBinding {
    @NonNull
    private final HowToItemView rootView;

    /**
     * Looked up only among the root's descendants, so a view with the same id elsewhere on screen
     * does not interfere.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView arrow;

    private ViewHowToItemBinding(@NonNull HowToItemView rootView, @NonNull TextView title, @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.title = title;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public HowToItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHowToItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHowToItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_how_to_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHowToItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow != null) {
                // The root cast happens only after both children are found. A wrong root type with
                // correct children therefore surfaces as a ClassCastException, not as a missing
                // id.
                return new ViewHowToItemBinding((HowToItemView) rootView, title, arrow);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
