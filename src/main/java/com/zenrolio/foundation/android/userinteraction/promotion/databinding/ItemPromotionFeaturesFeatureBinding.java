/*
 * Binds a feature row layout rooted in a ConstraintLayout to five child views found by the ids in
 * PromotionIds. The field types match the lookups as they stand: container, label and title are
 * TextViews, description is an ImageView and icon is a LinearLayout. bind checks them in the order
 * container, description, icon, label, title. It returns a fully populated binding only when every
 * one is found; otherwise the first missing one ends the search and its resource name goes into a
 * NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import promotion.PromotionIds;

public final class ItemPromotionFeaturesFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView container;

  @NonNull
  public final ImageView description;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private ItemPromotionFeaturesFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView container, @NonNull ImageView description, @NonNull LinearLayout icon,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.icon = icon;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionFeaturesFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // When two views are missing, for example icon and title, only icon is reported, because the
    // block is left at the first failed check and the later ids are never tried.
    missingId: {
      id = PromotionIds.container;
      TextView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = PromotionIds.description;
      ImageView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = PromotionIds.icon;
      LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = PromotionIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = PromotionIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemPromotionFeaturesFeatureBinding((ConstraintLayout) rootView, container,
          description, icon, label, title);
    }
    // getResourceName needs the id to exist in the root's resources; an unknown id makes it throw
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
