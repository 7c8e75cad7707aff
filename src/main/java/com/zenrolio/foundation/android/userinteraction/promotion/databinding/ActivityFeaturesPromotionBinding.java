/*
 * Holds typed references to the views of a promotion screen layout whose root is a
 * ConstraintLayout: a RedistButton, a RecyclerView and a ToolbarRedist. The constructor is
 * private, so bind is the only way to build it. bind looks the three children up under the given
 * root by the ids in PromotionIds, then either returns a binding with every field set or throws.
 * getRoot returns the same root view that was passed to bind.
 */
package com.zenrolio.foundation.android.userinteraction.promotion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.ToolbarRedist;

import promotion.PromotionIds;

public final class ActivityFeaturesPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedistButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarRedist toolbar;

  private ActivityFeaturesPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedistButton button, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarRedist toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturesPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set just before each lookup, so when only the toolbar is missing the break leaves id
    // equal to PromotionIds.toolbar, and that name is reported below.
    missingId: {
      id = PromotionIds.button;
      RedistButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = PromotionIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = PromotionIds.toolbar;
      ToolbarRedist toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast with
      // ClassCastException even when all three children were found.
      return new ActivityFeaturesPromotionBinding((ConstraintLayout) rootView, button, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
