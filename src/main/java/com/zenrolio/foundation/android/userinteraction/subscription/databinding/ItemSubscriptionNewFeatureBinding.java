/*
 * Binds a RelativeLayout row with an ImageView and two TextViews, using ids from SubscriptionIds.
 * Only bind is provided; it looks up icon, title and subtitle in that order. It either returns a
 * complete holder or throws a NullPointerException naming the first absent id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.SubscriptionIds;

public final class ItemSubscriptionNewFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView badgeText;

  private ItemSubscriptionNewFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionNewFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = SubscriptionIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = SubscriptionIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The view with the subtitle id is stored in the badgeText field, so code that reads the
      // badge must use this field, not search for a badge id.
      id = SubscriptionIds.subtitle;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout or the cast throws.
      return new ItemSubscriptionNewFeatureBinding((RelativeLayout) rootView, icon, titleText,
          badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
