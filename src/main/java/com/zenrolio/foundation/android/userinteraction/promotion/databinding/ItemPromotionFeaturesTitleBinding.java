/*
 * Wraps a layout whose root is itself the only bound view, a TextView, so bind does no child
 * lookup and just checks for null and casts.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPromotionFeaturesTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemPromotionFeaturesTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionFeaturesTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ItemPromotionFeaturesTitleBinding((TextView) rootView);
  }
}
