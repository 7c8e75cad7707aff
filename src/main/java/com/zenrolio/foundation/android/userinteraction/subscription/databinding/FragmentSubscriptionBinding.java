/*
 * Ties the standard paywall layout's views to typed fields. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, reporting its resource name.
 * Instances come only from bind, so every field is set once found. getRoot returns the root, which
 * must be a ConstraintLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import subscription.SubscriptionIds;

/**
 * The standard paywall: image, close and skip buttons, icon, title, feature list, three plans and the buy button.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView featureImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlansView planSelector;

  @NonNull
  public final Button purchaseButton;

  /**
   * Private, so bind is the only way to build one, and only after it has found all nine views.
   */
  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull ImageButton closeButton, @NonNull TextView skipButton, @NonNull ImageView iconImage, @NonNull ImageView featureImage, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull PlansView planSelector, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.image = image;
    this.closeButton = closeButton;
    this.skipButton = skipButton;
    this.iconImage = iconImage;
    this.featureImage = featureImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.planSelector = planSelector;
    this.purchaseButton = purchaseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // This labelled block lets any failed lookup jump past the return straight to the error below.
    missingId: {
      id = SubscriptionIds.image;
      // The search covers the root's children and their descendants, not the root itself.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = SubscriptionIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = SubscriptionIds.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = SubscriptionIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = SubscriptionIds.featureImage;
      ImageView featureImage = ViewBindings.findChildViewById(rootView, id);
      if (featureImage == null) {
        break missingId;
      }

      id = SubscriptionIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = SubscriptionIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = SubscriptionIds.planSelector;
      PlansView planSelector = ViewBindings.findChildViewById(rootView, id);
      if (planSelector == null) {
        break missingId;
      }

      id = SubscriptionIds.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException instead.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, image, closeButton, skipButton, iconImage, featureImage, titleText, recyclerView, planSelector, purchaseButton);
    }
    // Turns the id into its package:type/name form for the message; an id unknown to the resources
    // throws NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // If the close button is missing, for example, the message ends with the close button's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
