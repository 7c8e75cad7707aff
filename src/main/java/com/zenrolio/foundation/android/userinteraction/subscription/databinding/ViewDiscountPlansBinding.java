/*
 * Binds a plans panel: three DiscountPlanButton views for monthly, annual and lifetime plans,
 * header and footer TextViews, a FrameLayout container and a TrialText, all looked up with ids
 * from SubscriptionIds. The root stays an uncast View. bind resolves the seven ids in a fixed
 * order and throws a NullPointerException naming the first absent one, so a returned holder always
 * has all seven fields.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import resources.SubscriptionIds;

public final class ViewDiscountPlansBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscountPlanButton monthlyPlan;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final DiscountPlanButton annualPlan;

  @NonNull
  public final DiscountPlanButton lifetimePlan;

  @NonNull
  public final TrialText trialText;

  private ViewDiscountPlansBinding(@NonNull View rootView,
      @NonNull DiscountPlanButton monthlyPlan, @NonNull TextView headerText,
      @NonNull FrameLayout container, @NonNull TextView footerText,
      @NonNull DiscountPlanButton annualPlan, @NonNull DiscountPlanButton lifetimePlan,
      @NonNull TrialText trialText) {
    this.rootView = rootView;
    this.monthlyPlan = monthlyPlan;
    this.headerText = headerText;
    this.container = container;
    this.footerText = footerText;
    this.annualPlan = annualPlan;
    this.lifetimePlan = lifetimePlan;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountPlansBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The search order is monthly_plan, plans_header, plans_container, plans_footer, annual_plan,
    // lifetime_plan, then trial_text. If both plans_container and annual_plan are missing,
    // plans_container is reported because it is checked first.
    missingId: {
      id = SubscriptionIds.monthly_plan;
      // DiscountPlanButton and TrialText are their own view classes. A view with the right id but
      // a different class fails with ClassCastException on assignment rather than taking the
      // missing-view path.
      DiscountPlanButton monthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPlan == null) {
        break missingId;
      }

      id = SubscriptionIds.plans_header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = SubscriptionIds.plans_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = SubscriptionIds.plans_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = SubscriptionIds.annual_plan;
      DiscountPlanButton annualPlan = ViewBindings.findChildViewById(rootView, id);
      if (annualPlan == null) {
        break missingId;
      }

      id = SubscriptionIds.lifetime_plan;
      DiscountPlanButton lifetimePlan = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePlan == null) {
        break missingId;
      }

      id = SubscriptionIds.trial_text;
      TrialText trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Every lookup succeeded here; no cast of the root is needed because it is stored as the
      // View it was given.
      return new ViewDiscountPlansBinding(rootView, monthlyPlan, headerText, container, footerText,
          annualPlan, lifetimePlan, trialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
