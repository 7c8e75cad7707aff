/*
 * Binds a reward feature row rooted in a ConstraintLayout to an ImageView icon, a TextView label
 * and an AccurateWidthTextView text. Its ids come from RemoveAdsPopupIds, the same id holder the
 * popup binding uses. bind tries icon, label and text in that order and returns the binding only
 * when all three are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing id.
 */
package com.zenrolio.foundation.android.userinteraction.rewarded.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.view.AccurateWidthTextView;

import rewarded.RemoveAdsPopupIds;

public final class ItemRewardFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final AccurateWidthTextView text;

  private ItemRewardFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull AccurateWidthTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardFeatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the label is missing, the lookup for text never runs, so the message names the label id
    // even when text is absent as well.
    missingId: {
      id = RemoveAdsPopupIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.text;
      AccurateWidthTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemRewardFeatureBinding((ConstraintLayout) rootView, icon, label, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
