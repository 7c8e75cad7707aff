/*
 * Holds the three PlanButtonHorizontal children of a vertical plans layout in numbered fields.
 * bind looks them up by R.id from first to third. It returns a binding only when all three exist,
 * and otherwise throws a NullPointerException that names the first missing one.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewPlansVerticalBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PlanButtonHorizontal firstPlanButton;

    @NonNull
    public final PlanButtonHorizontal secondPlanButton;

    @NonNull
    public final PlanButtonHorizontal thirdPlanButton;

    /**
     * Called only from bind with views already checked for null, so every field is non-null for
     * the binding's life.
     */
    private ViewPlansVerticalBinding(
            @NonNull final View rootView,
            @NonNull final PlanButtonHorizontal firstPlanButton,
            @NonNull final PlanButtonHorizontal secondPlanButton,
            @NonNull final PlanButtonHorizontal thirdPlanButton) {
        this.rootView = rootView;
        this.firstPlanButton = firstPlanButton;
        this.secondPlanButton = secondPlanButton;
        this.thirdPlanButton = thirdPlanButton;
    }

    @NonNull
    public static ViewPlansVerticalBinding bind(@NonNull final View rootView) {

        // id is overwritten before each lookup. If secondPlanButton is absent, id is
        // R.id.secondPlanButton when the checks end, and thirdPlanButton is never looked up.
        int id = R.id.firstPlanButton;

        final var firstPlanButton = (PlanButtonHorizontal)ViewBindings.findChildViewById(rootView, id);

        if (firstPlanButton != null) {

            id = R.id.secondPlanButton;

            final var secondPlanButton = (PlanButtonHorizontal)ViewBindings.findChildViewById(rootView, id);

            if (secondPlanButton != null) {

                id = R.id.thirdPlanButton;

                final var thirdPlanButton = (PlanButtonHorizontal)ViewBindings.findChildViewById(rootView, id);

                if (thirdPlanButton != null) {

                    return new ViewPlansVerticalBinding(rootView, firstPlanButton, secondPlanButton,
                            thirdPlanButton);
                }
            }
        }

        // getResourceName turns the stored ID into a readable name for the exception message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
