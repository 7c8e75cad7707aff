/*
 * Binds a subscription fragment layout rooted in a RelativeLayout to three FrameLayout children:
 * firstContainer, contentContainer and thirdContainer. bind finds them by R ids in that order and
 * builds the binding only when all three exist; otherwise it throws a NullPointerException naming
 * the first one missing. The RelativeLayout root is kept for getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class FragmentSubscription2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout thirdContainer;

  /**
   * All three parameters are FrameLayouts, in the order contentContainer, firstContainer,
   * thirdContainer, unlike the lookup order in bind. Any reordering here or in the call below
   * compiles and silently swaps containers.
   */
  private FragmentSubscription2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout firstContainer,
      @NonNull FrameLayout thirdContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.firstContainer = firstContainer;
    this.thirdContainer = thirdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscription2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstContainer;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.thirdContainer;
      FrameLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, passing contentContainer before firstContainer
      // even though firstContainer was looked up first.
      return new FragmentSubscription2Binding((RelativeLayout) rootView, contentContainer,
          firstContainer, thirdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
