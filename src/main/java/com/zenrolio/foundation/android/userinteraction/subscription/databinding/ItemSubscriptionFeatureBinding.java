/*
 * Binds a LinearLayout row with an ImageView and a TextView, taking both ids from SubscriptionIds
 * instead of the R class. bind is the only factory, so the caller must have inflated the row
 * already.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.SubscriptionIds;

public final class ItemSubscriptionFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ItemSubscriptionFeatureBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // feature_icon is checked before feature_text, so if both are missing the exception names
    // feature_icon.
    missingId: {
      id = SubscriptionIds.feature_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = SubscriptionIds.feature_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both children are non-null here; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new ItemSubscriptionFeatureBinding((LinearLayout) rootView, icon, text);
    }
    // The name is resolved before the throw, so an id unknown to the root's resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
