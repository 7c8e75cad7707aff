/*
 * Collects the nine child views of a plans layout into final public fields. These are the
 * description, caption and footer texts, a spacer, a frame container, three PlanButton components
 * for lifetime, monthly and yearly plans, and a TrialText component. bind is the single entry
 * point: it checks each ID from SubscriptionIds in a fixed order, nesting one if per view, and
 * only the innermost branch builds the binding. Any null lookup drops out of the nesting to a
 * shared error path that reports the ID still held in id. Callers read the fields directly;
 * getRoot returns the view given to bind.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.SubscriptionIds;

public final class ViewPlansBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Space spacer;

    /**
     * The three plan buttons are distinct fields of the same PlanButton type, and only their IDs
     * tell them apart. Swapping IDs in the layout would therefore swap which button each field
     * refers to without any error.
     */
    @NonNull
    public final PlanButton lifetimePlanButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final PlanButton monthlyPlanButton;

    @NonNull
    public final PlanButton yearlyPlanButton;

    @NonNull
    public final TrialText trialText;

    /**
     * Argument order must match the call in bind. Several parameters share a type (three
     * PlanButton, three TextView), so a reorder there would still compile and assign the wrong
     * views to fields.
     */
    private ViewPlansBinding(
            @NonNull final View rootView,
            @NonNull final TextView descriptionText,
            @NonNull final Space spacer,
            @NonNull final PlanButton lifetimePlanButton,
            @NonNull final TextView captionText,
            @NonNull final FrameLayout containerLayout,
            @NonNull final TextView footerText,
            @NonNull final PlanButton monthlyPlanButton,
            @NonNull final PlanButton yearlyPlanButton,
            @NonNull final TrialText trialText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.spacer = spacer;
        this.lifetimePlanButton = lifetimePlanButton;
        this.captionText = captionText;
        this.containerLayout = containerLayout;
        this.footerText = footerText;
        this.monthlyPlanButton = monthlyPlanButton;
        this.yearlyPlanButton = yearlyPlanButton;
        this.trialText = trialText;
    }

    @NonNull
    public static ViewPlansBinding bind(@NonNull final View rootView) {

        // The order of these lookups decides which missing view is reported: only the first null
        // one is, since later IDs are never reached.
        int id = SubscriptionIds.descriptionText;

        final var descriptionText = (TextView)ViewBindings.findChildViewById(rootView, id);

        if (descriptionText != null) {

            id = SubscriptionIds.spacer;

            final var spacer = (Space)ViewBindings.findChildViewById(rootView, id);

            if (spacer != null) {

                id = SubscriptionIds.lifetimePlanButton;

                final var lifetimePlanButton = (PlanButton)ViewBindings.findChildViewById(rootView, id);

                if (lifetimePlanButton != null) {

                    id = SubscriptionIds.captionText;

                    final var captionText = (TextView)ViewBindings.findChildViewById(rootView, id);

                    if (captionText != null) {

                        id = SubscriptionIds.containerLayout;

                        final var containerLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);

                        if (containerLayout != null) {

                            id = SubscriptionIds.footerText;

                            final var footerText = (TextView)ViewBindings.findChildViewById(rootView, id);

                            if (footerText != null) {

                                id = SubscriptionIds.monthlyPlanButton;

                                // Seventh lookup; reached only when the six views before it were
                                // all found.
                                final var monthlyPlanButton = (PlanButton)ViewBindings.findChildViewById(rootView, id);

                                if (monthlyPlanButton != null) {

                                    id = SubscriptionIds.yearlyPlanButton;

                                    final var yearlyPlanButton = (PlanButton)ViewBindings.findChildViewById(rootView, id);

                                    if (yearlyPlanButton != null) {

                                        id = SubscriptionIds.trialText;

                                        final var trialText = (TrialText)ViewBindings.findChildViewById(rootView, id);

                                        if (trialText != null) {

                                            // Arguments are passed in the same sequence as the
                                            // lookups, which is also the constructor's parameter
                                            // order.
                                            return new ViewPlansBinding(rootView, descriptionText, spacer,
                                                    lifetimePlanButton, captionText, containerLayout, footerText,
                                                    monthlyPlanButton, yearlyPlanButton, trialText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: with every view present except trialText, eight checks pass and the ninth
        // fails. id is then SubscriptionIds.trialText, so the message is the fixed prefix followed
        // by that resource's name.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
