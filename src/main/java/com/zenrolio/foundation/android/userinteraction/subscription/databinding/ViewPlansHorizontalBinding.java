/*
 * Binds a row of three plan slots, each with a PromoLabelVertical label and a PlanButtonVertical
 * button, to numbered fields. bind looks up all three labels first, then the three buttons, using
 * R.id values, and throws on the first one it cannot find. A returned binding therefore always has
 * all six fields set. Nothing in this class links a label to the button with the same number; that
 * pairing exists only in the field names.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ViewPlansHorizontalBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PromoLabelVertical firstPromoLabel;

    @NonNull
    public final PromoLabelVertical secondPromoLabel;

    @NonNull
    public final PromoLabelVertical thirdPromoLabel;

    @NonNull
    public final PlanButtonVertical firstPlanButton;

    @NonNull
    public final PlanButtonVertical secondPlanButton;

    @NonNull
    public final PlanButtonVertical thirdPlanButton;

    /**
     * Private; with three parameters of each type, a swapped argument in bind would still compile,
     * so the call must keep first, second, third order.
     */
    private ViewPlansHorizontalBinding(
            @NonNull final View rootView,
            @NonNull final PromoLabelVertical firstPromoLabel,
            @NonNull final PromoLabelVertical secondPromoLabel,
            @NonNull final PromoLabelVertical thirdPromoLabel,
            @NonNull final PlanButtonVertical firstPlanButton,
            @NonNull final PlanButtonVertical secondPlanButton,
            @NonNull final PlanButtonVertical thirdPlanButton) {
        this.rootView = rootView;
        this.firstPromoLabel = firstPromoLabel;
        this.secondPromoLabel = secondPromoLabel;
        this.thirdPromoLabel = thirdPromoLabel;
        this.firstPlanButton = firstPlanButton;
        this.secondPlanButton = secondPlanButton;
        this.thirdPlanButton = thirdPlanButton;
    }

    @NonNull
    public static ViewPlansHorizontalBinding bind(@NonNull final View rootView) {

        // Labels are looked up before buttons, so if both a label and a button are missing, the
        // error names the label.
        int id = R.id.firstPromoLabel;

        final var firstPromoLabel = (PromoLabelVertical)ViewBindings.findChildViewById(rootView, id);

        if (firstPromoLabel != null) {

            id = R.id.secondPromoLabel;

            final var secondPromoLabel = (PromoLabelVertical)ViewBindings.findChildViewById(rootView, id);

            if (secondPromoLabel != null) {

                id = R.id.thirdPromoLabel;

                final var thirdPromoLabel = (PromoLabelVertical)ViewBindings.findChildViewById(rootView, id);

                if (thirdPromoLabel != null) {

                    id = R.id.firstPlanButton;

                    // Button lookups begin only after all three labels are found; a view here of a
                    // type other than PlanButtonVertical fails the cast.
                    final var firstPlanButton = (PlanButtonVertical)ViewBindings.findChildViewById(rootView, id);

                    if (firstPlanButton != null) {

                        id = R.id.secondPlanButton;

                        final var secondPlanButton = (PlanButtonVertical)ViewBindings.findChildViewById(rootView, id);

                        if (secondPlanButton != null) {

                            id = R.id.thirdPlanButton;

                            final var thirdPlanButton = (PlanButtonVertical)ViewBindings.findChildViewById(rootView, id);

                            if (thirdPlanButton != null) {

                                return new ViewPlansHorizontalBinding(rootView, firstPromoLabel, secondPromoLabel,
                                        thirdPromoLabel, firstPlanButton, secondPlanButton, thirdPlanButton);
                            }
                        }
                    }
                }
            }
        }

        // Worked case: firstPromoLabel and secondPromoLabel are found but thirdPromoLabel is
        // missing. id stays R.id.thirdPromoLabel, no button is looked up, and that ID's resource
        // name goes into the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
