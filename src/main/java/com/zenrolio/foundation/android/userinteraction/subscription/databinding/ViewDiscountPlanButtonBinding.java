/*
 * Binds a plan button's three TextViews, primary, secondary and badge, found by ids from
 * SubscriptionIds. Unlike most bindings here, the root is kept as a plain View without a cast.
 * bind therefore accepts any root type, as long as the three children are found under it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.SubscriptionIds;

public final class ViewDiscountPlanButtonBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot gives callers no methods specific to a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView badgeText;

  private ViewDiscountPlanButtonBinding(@NonNull View rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountPlanButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first missing id. If plan_secondary_text is absent, plan_badge_text is
    // never searched and the message names plan_secondary_text.
    missingId: {
      id = SubscriptionIds.plan_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = SubscriptionIds.plan_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = SubscriptionIds.plan_badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // No cast is needed, since rootView is stored as received.
      return new ViewDiscountPlanButtonBinding(rootView, primaryText, secondaryText, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
