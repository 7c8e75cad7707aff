/*
 * Ties the new-user plan chooser's layout to typed fields. bind checks the eight required children
 * in order and fails on the first absent one, naming its resource. A missing view never gets past
 * bind, so every field of a built instance is set. The root must be a LinearLayout.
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
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;
import subscription.SubscriptionIds;

/**
 * The new-user paywall's plan chooser: toolbar, feature icons, price label, plan info, the plans and the buy button.
 */
public final class FragmentSubscriptionChoosePlanBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot as the chooser's outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BottomFadingEdgeScrollView scrollView;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final TextView price;

  @NonNull
  public final TrialText planInfo;

  @NonNull
  public final VerticalPlansView picker;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final Button purchaseButton;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private FragmentSubscriptionChoosePlanBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull BottomFadingEdgeScrollView scrollView, @NonNull LinearLayout featuresList, @NonNull TextView price, @NonNull TrialText planInfo, @NonNull VerticalPlansView picker, @NonNull View bottomShadow, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.featuresList = featuresList;
    this.price = price;
    this.planInfo = planInfo;
    this.picker = picker;
    this.bottomShadow = bottomShadow;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionChoosePlanBinding bind(@NonNull View rootView) {
    // Always holds the last id tried, which is the missing one when a lookup breaks out.
    int id;
    // Any failed lookup breaks out of this block and skips the return.
    missingId: {
      id = SubscriptionIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = SubscriptionIds.scrollView;
      // Lookups search below the root, so the root itself can't match any of these ids.
      BottomFadingEdgeScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = SubscriptionIds.featuresList;
      LinearLayout featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = SubscriptionIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = SubscriptionIds.planInfo;
      TrialText planInfo = ViewBindings.findChildViewById(rootView, id);
      if (planInfo == null) {
        break missingId;
      }

      id = SubscriptionIds.picker;
      VerticalPlansView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = SubscriptionIds.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = SubscriptionIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentSubscriptionChoosePlanBinding((LinearLayout) rootView, toolbar, scrollView, featuresList, price, planInfo, picker, bottomShadow, purchaseButton);
    }
    // The missing id becomes a readable resource name; an id the resources don't know throws
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with its resource name, so no partly
    // bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
