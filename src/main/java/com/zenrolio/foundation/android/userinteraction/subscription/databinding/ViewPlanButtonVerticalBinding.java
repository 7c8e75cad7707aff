/*
 * Holds references to the title, subtitle and price texts and the circular progress indicator
 * inside a vertical plan-button layout. bind resolves them by R.id in that order and returns an
 * instance only when all four are present. Otherwise it throws a NullPointerException naming the
 * first missing ID. The fields are final and set once, so a binding stays tied to the root it was
 * made from.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewPlanButtonVerticalBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final NoEmojiSupportTextView titleText;

    @NonNull
    public final NoEmojiSupportTextView subtitleText;

    @NonNull
    public final NoEmojiSupportTextView priceText;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    private ViewPlanButtonVerticalBinding(
            @NonNull final View rootView,
            @NonNull final NoEmojiSupportTextView titleText,
            @NonNull final NoEmojiSupportTextView subtitleText,
            @NonNull final NoEmojiSupportTextView priceText,
            @NonNull final CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    public static ViewPlanButtonVerticalBinding bind(@NonNull final View rootView) {

        // id tracks the current lookup so the error path can name the view that was not found.
        // With titleText missing, the message names R.id.titleText and nothing else is looked up.
        int id = R.id.titleText;

        final var titleText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

        if (titleText != null) {

            id = R.id.subtitleText;

            final var subtitleText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

            if (subtitleText != null) {

                id = R.id.priceText;

                final var priceText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

                if (priceText != null) {

                    id = R.id.progressIndicator;

                    // Last lookup; a view under this ID that is not a CircularProgressIndicator
                    // fails the cast with ClassCastException.
                    final var progressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(rootView, id);

                    if (progressIndicator != null) {

                        return new ViewPlanButtonVerticalBinding(rootView, titleText, subtitleText, priceText,
                                progressIndicator);
                    }
                }
            }
        }

        // getResources().getResourceName maps the numeric ID back to its resource name for the
        // message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
