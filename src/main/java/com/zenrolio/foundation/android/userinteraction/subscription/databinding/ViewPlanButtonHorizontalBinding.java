/*
 * Gives typed access to the seven children of a horizontal plan-button layout. These are the
 * header, info, subtitle and price texts of the NoEmojiSupportTextView type, the content layout, a
 * circular progress indicator and a PromoLabelHorizontal label. bind resolves them through R.id in
 * a fixed order, stops at the first one it cannot find and throws with that view's resource name.
 * Any instance it returns therefore has all fields set. Callers use the fields directly and
 * getRoot for the layout root.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelHorizontal;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewPlanButtonHorizontalBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final NoEmojiSupportTextView headerText;

    @NonNull
    public final NoEmojiSupportTextView infoText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final NoEmojiSupportTextView subtitleText;

    @NonNull
    public final NoEmojiSupportTextView priceText;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final PromoLabelHorizontal promoLabel;

    private ViewPlanButtonHorizontalBinding(
            @NonNull final View rootView,
            @NonNull final NoEmojiSupportTextView headerText,
            @NonNull final NoEmojiSupportTextView infoText,
            @NonNull final LinearLayout contentLayout,
            @NonNull final NoEmojiSupportTextView subtitleText,
            @NonNull final NoEmojiSupportTextView priceText,
            @NonNull final CircularProgressIndicator progressIndicator,
            @NonNull final PromoLabelHorizontal promoLabel) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.infoText = infoText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.progressIndicator = progressIndicator;
        this.promoLabel = promoLabel;
    }

    @NonNull
    public static ViewPlanButtonHorizontalBinding bind(@NonNull final View rootView) {

        // Each later step reassigns id before its lookup, so the value left in id when a check
        // fails is the ID of the first missing view.
        int id = R.id.headerText;

        // The cast is checked at run time: if the view under this ID is not a
        // NoEmojiSupportTextView, bind throws ClassCastException rather than the missing-view
        // error.
        final var headerText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

        if (headerText != null) {

            id = R.id.infoText;

            final var infoText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

            if (infoText != null) {

                id = R.id.contentLayout;

                final var contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);

                if (contentLayout != null) {

                    id = R.id.subtitleText;

                    final var subtitleText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

                    if (subtitleText != null) {

                        id = R.id.priceText;

                        final var priceText = (NoEmojiSupportTextView)ViewBindings.findChildViewById(rootView, id);

                        if (priceText != null) {

                            id = R.id.progressIndicator;

                            // progressIndicator is looked up only once the five views before it
                            // exist, and it must be a CircularProgressIndicator from the Material
                            // library.
                            final var progressIndicator =
                                    (CircularProgressIndicator)ViewBindings.findChildViewById(rootView, id);

                            if (progressIndicator != null) {

                                id = R.id.promoLabel;

                                final var promoLabel = (PromoLabelHorizontal)ViewBindings.findChildViewById(rootView, id);

                                // bind builds the binding only when promoLabel, the seventh and
                                // last lookup, is non-null.
                                if (promoLabel != null) {

                                    return new ViewPlanButtonHorizontalBinding(rootView, headerText, infoText,
                                            contentLayout, subtitleText, priceText, progressIndicator, promoLabel);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Worked case: if contentLayout is missing, the third check fails, id is
        // R.id.contentLayout, and the four later views are never looked up. getResourceName then
        // gives that ID's name, or throws Resources.NotFoundException if the ID is unknown to the
        // root's resources.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
