/*
 * Binds the period and price text views under a plan-button root so callers get them as fields.
 * bind looks up periodText first and priceText second. It returns a full binding only when both
 * exist, and otherwise throws naming the first one missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.SubscriptionIds;

public final class ViewPlanButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final TextView priceText;

    /**
     * Only bind calls this, after every view has passed its null check.
     */
    private ViewPlanButtonBinding(
            @NonNull final View rootView,
            @NonNull final TextView periodText,
            @NonNull final TextView priceText) {
        this.rootView = rootView;
        this.periodText = periodText;
        this.priceText = priceText;
    }

    @NonNull
    public static ViewPlanButtonBinding bind(@NonNull final View rootView) {

        // Reused for both lookups so that on failure it names the view that was not found: a
        // missing priceText leaves id at SubscriptionIds.priceText.
        int id = SubscriptionIds.periodText;

        final var periodText = (TextView)ViewBindings.findChildViewById(rootView, id);

        if (periodText != null) {

            id = SubscriptionIds.priceText;

            final var priceText = (TextView)ViewBindings.findChildViewById(rootView, id);

            if (priceText != null) {

                return new ViewPlanButtonBinding(rootView, periodText, priceText);
            }
        }

        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
