/*
 * Binds the new-user paywall layout. bind looks up each required child of an inflated root in
 * turn, stopping at the first one it cannot find, and reports that view's resource name in a
 * NullPointerException. When every child is found, the private constructor receives the root cast
 * to LinearLayout and the views, and keeps them in final fields that never change afterwards.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import subscription.SubscriptionIds;

/**
 * The new-user paywall: close and skip buttons, image, title, the chosen plan's features and info, the plan chooser button and the buy button.
 */
public final class FragmentSubscriptionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final TrialText planInfo;

  @NonNull
  public final Button choosePlanButton;

  @NonNull
  public final Button purchaseButton;

  /**
   * Only bind calls this constructor, once all eight children have been found.
   */
  private FragmentSubscriptionNewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull TextView skipButton, @NonNull ImageView image, @NonNull TextView titleText, @NonNull LinearLayout featuresList, @NonNull TrialText planInfo, @NonNull Button choosePlanButton, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.image = image;
    this.titleText = titleText;
    this.featuresList = featuresList;
    this.planInfo = planInfo;
    this.choosePlanButton = choosePlanButton;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the view that failed can still be named after the
    // block is left.
    int id;
    // Leaving this block by break means a view was missing; only the return inside it produces a
    // binding. The order is closeButton first and purchaseButton last. For example, if image and
    // planInfo are both absent, the break at image fires first and only image is reported.
    missingId: {
      id = SubscriptionIds.closeButton;
      // This returns null when no view below the root has the id. A found view of another class
      // throws a ClassCastException on this typed assignment.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = SubscriptionIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = SubscriptionIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = SubscriptionIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SubscriptionIds.featuresList;
      LinearLayout featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = SubscriptionIds.planInfo;
      TrialText planInfo = ViewBindings.findChildViewById(rootView, id);
      if (planInfo == null) {
        break missingId;
      }

      id = SubscriptionIds.choosePlanButton;
      Button choosePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanButton == null) {
        break missingId;
      }

      id = SubscriptionIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the inflated root is not a
      // LinearLayout.
      return new FragmentSubscriptionNewBinding((LinearLayout) rootView, closeButton, skipButton, image, titleText, featuresList, planInfo, choosePlanButton, purchaseButton);
    }
    // Only a break reaches this line. getResourceName builds the readable name for the message and
    // throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
