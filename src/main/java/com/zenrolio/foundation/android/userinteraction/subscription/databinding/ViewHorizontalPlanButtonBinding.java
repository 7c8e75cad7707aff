/*
 * Holds typed references to the five child views of one plan-button layout root: the description,
 * period and price texts, the plan layout and the radio button. Callers can then read or update
 * these views without repeated lookups. The static bind method is the only way to build an
 * instance, because the constructor is private. bind looks up each child by ID in a fixed order
 * and either returns a complete binding or throws, so no field is ever null. getRoot hands back
 * the same view that was passed to bind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.SubscriptionIds;

public final class ViewHorizontalPlanButtonBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout planLayout;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final RadioButton selectionButton;

    /**
     * Private so that bind is the only caller, and bind has already checked every view for null
     * before calling it; the arguments are stored as given.
     */
    private ViewHorizontalPlanButtonBinding(
            @NonNull final View rootView,
            @NonNull final TextView descriptionText,
            @NonNull final LinearLayout planLayout,
            @NonNull final TextView periodText,
            @NonNull final TextView priceText,
            @NonNull final RadioButton selectionButton) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.planLayout = planLayout;
        this.periodText = periodText;
        this.priceText = priceText;
        this.selectionButton = selectionButton;
    }

    @NonNull
    public static ViewHorizontalPlanButtonBinding bind(@NonNull final View rootView) {

        // id always holds the ID currently being looked up, so when a lookup fails and control
        // falls out of the nested ifs, it still names the missing view for the message below.
        int id = SubscriptionIds.descriptionText;

        // findChildViewById searches below rootView; if the view under this ID is of another
        // class, the cast throws ClassCastException instead of the NullPointerException below.
        final var descriptionText = (TextView)ViewBindings.findChildViewById(rootView, id);

        if (descriptionText != null) {

            id = SubscriptionIds.planLayout;

            final var planLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);

            if (planLayout != null) {

                id = SubscriptionIds.periodText;

                final var periodText = (TextView)ViewBindings.findChildViewById(rootView, id);

                if (periodText != null) {

                    id = SubscriptionIds.priceText;

                    final var priceText = (TextView)ViewBindings.findChildViewById(rootView, id);

                    if (priceText != null) {

                        id = SubscriptionIds.selectionButton;

                        final var selectionButton = (RadioButton)ViewBindings.findChildViewById(rootView, id);

                        if (selectionButton != null) {

                            return new ViewHorizontalPlanButtonBinding(rootView, descriptionText, planLayout,
                                    periodText, priceText, selectionButton);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. For example, if periodText is absent, id is
        // still SubscriptionIds.periodText, and priceText and selectionButton are never looked up.
        // getResourceName turns the numeric ID into its resource name for the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
