/*
 * Binds a feature row rooted at a ConstraintLayout with an icon and two texts. bind checks the ids
 * featureIcon, featureTitleText and descriptionText in that order, then casts the root and passes
 * everything to the private constructor.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * Fields are final and required; a row layout must contain all three ids to bind.
 */
public final class ItemPurchaseFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    private ItemPurchaseFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPurchaseFeatureBinding bind(@NonNull View rootView) {
        // The icon is read from R.id.featureIcon, not from an id named like the field.
        int id = R.id.featureIcon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            // titleText is read from R.id.featureTitleText.
            id = R.id.featureTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.descriptionText;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    // The root is cast to ConstraintLayout only once all three children exist, so
                    // a missing child is reported before a wrong root type.
                    return new ItemPurchaseFeatureBinding((ConstraintLayout) rootView, iconImage, titleText, descriptionText);
                }
            }
        }
        // Example: with the icon and title present but descriptionText absent, id is
        // R.id.descriptionText and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
