/*
 * Binds the discount paywall layout. bind takes an already inflated root, finds each required
 * child by id in a fixed order, and passes all of them to the private constructor, which stores
 * them in final fields. The first child that cannot be found stops the search, and its id is
 * reported by resource name in a NullPointerException, so a binding never holds a null view.
 * getRoot returns that same root, typed as LinearLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import subscription.SubscriptionIds;

/**
 * The discount paywall: toolbar, discount title, price label, countdown, feature rows, discounted plans, buy and skip buttons.
 */
public final class FragmentSubscriptionDiscountBinding implements ViewBinding {
  /**
   * This is the root passed to bind; it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomFadingEdgeScrollView scrollContainer;

  @NonNull
  public final View topShadow;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final DiscountPlansView planSelector;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final TextView skipButton;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every view has been found.
   */
  private FragmentSubscriptionDiscountBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull BottomFadingEdgeScrollView scrollContainer, @NonNull View topShadow, @NonNull TextView discountText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countdownText, @NonNull LinearLayout featuresList, @NonNull DiscountPlansView planSelector, @NonNull View bottomShadow, @NonNull LinearLayout bottomBar, @NonNull Button purchaseButton, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollContainer = scrollContainer;
    this.topShadow = topShadow;
    this.discountText = discountText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countdownText = countdownText;
    this.featuresList = featuresList;
    this.planSelector = planSelector;
    this.bottomShadow = bottomShadow;
    this.bottomBar = bottomBar;
    this.purchaseButton = purchaseButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDiscountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup leaves the labeled block, this
    // variable still names the missing view.
    int id;
    // Each break skips the return, so reaching the end of this block means some view was missing.
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, if the toolbar is found but scrollContainer is not, id holds
    // SubscriptionIds.scrollContainer at the break.
    missingId: {
      id = SubscriptionIds.toolbar;
      // findChildViewById searches below the root and returns null when no view has the id. A view
      // with the id but of another class fails this typed assignment with a ClassCastException
      // instead of returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = SubscriptionIds.scrollContainer;
      BottomFadingEdgeScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = SubscriptionIds.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = SubscriptionIds.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = SubscriptionIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SubscriptionIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = SubscriptionIds.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = SubscriptionIds.featuresList;
      LinearLayout featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = SubscriptionIds.planSelector;
      DiscountPlansView planSelector = ViewBindings.findChildViewById(rootView, id);
      if (planSelector == null) {
        break missingId;
      }

      id = SubscriptionIds.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = SubscriptionIds.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = SubscriptionIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = SubscriptionIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a LinearLayout throws
      // ClassCastException even when every child was found.
      return new FragmentSubscriptionDiscountBinding((LinearLayout) rootView, toolbar, scrollContainer, topShadow, discountText, titleText, subtitleText, countdownText, featuresList, planSelector, bottomShadow, bottomBar, purchaseButton, skipButton);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
