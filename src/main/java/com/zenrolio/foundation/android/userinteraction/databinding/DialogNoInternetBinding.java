/*
 * Binds a dialog layout rooted at a ConstraintLayout with a RoundedButtonRedist retry button, two
 * texts and an image. bind finds the four children in a set order, then passes them to the private
 * constructor. Several field names differ from the layout ids they are read from, so the lookups
 * in bind are the place to check which view each field holds.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class DialogNoInternetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedButtonRedist retryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView iconImage;

    /**
     * The parameter order (button, message, icon, title) differs from the field order and must
     * match the call in bind.
     */
    private DialogNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedButtonRedist retryButton,
            @NonNull TextView messageText, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoInternetBinding bind(@NonNull View rootView) {
        int id;
        // The retry button is checked first, so a layout missing several ids reports retryButton
        // ahead of the others.
        id = R.id.retryButton;
        RoundedButtonRedist retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton != null) {
            // messageText is read from R.id.dialogText, so searching the layout for messageText
            // finds nothing.
            id = R.id.dialogText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // iconImage is read from R.id.dialogImage.
                id = R.id.dialogImage;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    // titleText is read from R.id.descriptionText, not from an id named like the
                    // field.
                    id = R.id.descriptionText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed.
                        return new DialogNoInternetBinding((ConstraintLayout) rootView, retryButton, messageText, iconImage, titleText);
                    }
                }
            }
        }
        // Example: with retryButton and dialogText present but dialogImage absent, id holds
        // R.id.dialogImage and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
