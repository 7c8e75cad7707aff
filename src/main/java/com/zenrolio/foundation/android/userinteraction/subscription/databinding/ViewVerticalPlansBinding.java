/*
 * Binds a plans title and three HorizontalPlanButton components (lifetime, monthly and yearly)
 * from a vertical plans layout, using IDs from SubscriptionIds. bind checks the title first, then
 * the buttons in lifetime, monthly, yearly order, and returns a binding only when all four are
 * found. A null at any step ends the lookups and throws with the ID of that view, so later views
 * are not searched.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.component.HorizontalPlanButton;

import resources.SubscriptionIds;

public final class ViewVerticalPlansBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView plansTitleText;

    @NonNull
    public final HorizontalPlanButton lifetimePlanButton;

    @NonNull
    public final HorizontalPlanButton monthlyPlanButton;

    @NonNull
    public final HorizontalPlanButton yearlyPlanButton;

    /**
     * The three buttons share a type, so the compiler cannot catch a swapped argument; the call in
     * bind must keep lifetime, monthly, yearly order.
     */
    private ViewVerticalPlansBinding(
            @NonNull final View rootView,
            @NonNull final TextView plansTitleText,
            @NonNull final HorizontalPlanButton lifetimePlanButton,
            @NonNull final HorizontalPlanButton monthlyPlanButton,
            @NonNull final HorizontalPlanButton yearlyPlanButton) {
        this.rootView = rootView;
        this.plansTitleText = plansTitleText;
        this.lifetimePlanButton = lifetimePlanButton;
        this.monthlyPlanButton = monthlyPlanButton;
        this.yearlyPlanButton = yearlyPlanButton;
    }

    @NonNull
    public static ViewVerticalPlansBinding bind(@NonNull final View rootView) {

        // Each step reassigns id before its lookup so the shared error path can name the failing
        // view.
        int id = SubscriptionIds.plansTitleText;

        final var plansTitleText = (TextView)ViewBindings.findChildViewById(rootView, id);

        if (plansTitleText != null) {

            id = SubscriptionIds.lifetimePlanButton;

            final var lifetimePlanButton = (HorizontalPlanButton)ViewBindings.findChildViewById(rootView, id);

            if (lifetimePlanButton != null) {

                id = SubscriptionIds.monthlyPlanButton;

                final var monthlyPlanButton = (HorizontalPlanButton)ViewBindings.findChildViewById(rootView, id);

                if (monthlyPlanButton != null) {

                    id = SubscriptionIds.yearlyPlanButton;

                    final var yearlyPlanButton = (HorizontalPlanButton)ViewBindings.findChildViewById(rootView, id);

                    if (yearlyPlanButton != null) {

                        return new ViewVerticalPlansBinding(rootView, plansTitleText, lifetimePlanButton,
                                monthlyPlanButton, yearlyPlanButton);
                    }
                }
            }
        }

        // Example: if monthlyPlanButton is missing, the title and lifetime checks pass and id is
        // SubscriptionIds.monthlyPlanButton. yearlyPlanButton is not looked up, and that ID's
        // resource name is put into the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
