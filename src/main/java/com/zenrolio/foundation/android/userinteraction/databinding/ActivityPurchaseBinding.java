/*
 * Wraps an inflated purchase layout whose root is a ConstraintLayout and exposes its five child
 * views as fields. bind looks each view up by id in a fixed order. It builds the object only when
 * all five are found; otherwise it throws, naming the first id it could not find. The class has no
 * inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Holds the remove-ads purchase screen's close button, image, price title, feature list and
 * purchase button.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView featureList;

    @NonNull
    public final Button purchaseButton;

    private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull ImageView image, @NonNull TextView title, @NonNull RecyclerView featureList,
            @NonNull Button purchaseButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.image = image;
        this.title = title;
        this.featureList = featureList;
        this.purchaseButton = purchaseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be a ConstraintLayout. Any other type fails the cast with a
     * ClassCastException, and only after all five lookups have succeeded.
     */
    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        // id always holds the id tried last, so when a lookup returns null the error below names
        // that view. For example, if closeButton and image are found but title is not, the message
        // carries the resource name of R.id.title.
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.featureList;
                    RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
                    if (featureList != null) {
                        id = R.id.purchaseButton;
                        Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
                        if (purchaseButton != null) {
                            return new ActivityPurchaseBinding((ConstraintLayout) rootView, closeButton, image, title,
                                    featureList, purchaseButton);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
