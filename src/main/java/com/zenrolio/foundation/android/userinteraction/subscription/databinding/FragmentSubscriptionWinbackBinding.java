/*
 * Binds the win-back paywall layout. bind walks its seven required children in field order, each
 * found below the given root. A missing child ends the walk and raises a NullPointerException
 * carrying that child's resource name. Otherwise all the views, together with the root cast to
 * LinearLayout, go to the private constructor and stay fixed in final fields for the binding's
 * lifetime.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.FeaturesCarousel;
import subscription.SubscriptionIds;

/**
 * The win-back paywall: toolbar, feature carousel, trial and discount texts, discounted plans, price label and the buy button.
 */
public final class FragmentSubscriptionWinbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FeaturesCarousel featuresCarousel;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final DiscountPlansView planSelector;

  @NonNull
  public final TextView subscriptionInfo;

  @NonNull
  public final RedistButton purchaseButton;

  /**
   * The constructor is private, so every instance comes from a bind call that found all seven
   * views.
   */
  private FragmentSubscriptionWinbackBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FeaturesCarousel featuresCarousel, @NonNull TextView discountText, @NonNull TextView priceText, @NonNull DiscountPlansView planSelector, @NonNull TextView subscriptionInfo, @NonNull RedistButton purchaseButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.featuresCarousel = featuresCarousel;
    this.discountText = discountText;
    this.priceText = priceText;
    this.planSelector = planSelector;
    this.subscriptionInfo = subscriptionInfo;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionWinbackBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the failure path after the labeled block knows
    // which view was absent.
    int id;
    // Any break jumps past the return to the exception below. Because lookups stop at the first
    // failure, a layout that lacks both priceText and purchaseButton reports only priceText, which
    // is checked earlier.
    missingId: {
      id = SubscriptionIds.toolbar;
      // This yields null when nothing below the root has the id. A match of the wrong class throws
      // a ClassCastException at this assignment instead.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = SubscriptionIds.featuresCarousel;
      FeaturesCarousel featuresCarousel = ViewBindings.findChildViewById(rootView, id);
      if (featuresCarousel == null) {
        break missingId;
      }

      id = SubscriptionIds.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = SubscriptionIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = SubscriptionIds.planSelector;
      DiscountPlansView planSelector = ViewBindings.findChildViewById(rootView, id);
      if (planSelector == null) {
        break missingId;
      }

      id = SubscriptionIds.subscriptionInfo;
      TextView subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfo == null) {
        break missingId;
      }

      id = SubscriptionIds.purchaseButton;
      RedistButton purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentSubscriptionWinbackBinding((LinearLayout) rootView, toolbar, featuresCarousel, discountText, priceText, planSelector, subscriptionInfo, purchaseButton);
    }
    // Reached only after a break. getResourceName renders the id as a resource name for the
    // message, and it throws Resources.NotFoundException itself for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
