/*
 * Gives typed access to the icon image and label text inside a subscription label layout. bind
 * looks up iconImage, then labelText, by R.id and returns a binding only when both are found.
 * Otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewSubscriptionLabelBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelText;

    private ViewSubscriptionLabelBinding(
            @NonNull final View rootView,
            @NonNull final AppCompatImageView iconImage,
            @NonNull final AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @NonNull
    public static ViewSubscriptionLabelBinding bind(@NonNull final View rootView) {

        int id = R.id.iconImage;

        // The view under this ID must be an AppCompatImageView; another type fails the cast with
        // ClassCastException instead of the missing-view error.
        final var iconImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);

        if (iconImage != null) {

            id = R.id.labelText;

            final var labelText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);

            if (labelText != null) {

                return new ViewSubscriptionLabelBinding(rootView, iconImage, labelText);
            }
        }

        // If iconImage is missing, id is still R.id.iconImage here, because the labelText step
        // that would reassign it was skipped.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
