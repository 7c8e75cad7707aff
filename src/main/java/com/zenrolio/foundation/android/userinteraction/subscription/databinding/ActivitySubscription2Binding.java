/*
 * Binds a layout whose root is a FragmentContainerView and exposes that same view a second time as
 * container, so getRoot() and container refer to one object.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivitySubscription2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivitySubscription2Binding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscription2Binding bind(@NonNull View rootView) {
    // No child is looked up here, so this null check and the cast below are the only checks the
    // root gets.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FragmentContainerView view = (FragmentContainerView) rootView;
    return new ActivitySubscription2Binding(view, view);
  }
}
