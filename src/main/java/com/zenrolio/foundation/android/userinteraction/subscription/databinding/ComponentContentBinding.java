/*
 * Binds a content component whose root is a BottomFadingEdgeScrollView to two FrameLayout
 * children, a content container and a footer container. These are found by R.id.contentContainer
 * and R.id.footerContainer. bind checks them in that order and builds the binding only when both
 * exist; otherwise the resource name of the first missing id is thrown in a NullPointerException.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ComponentContentBinding implements ViewBinding {
  @NonNull
  private final BottomFadingEdgeScrollView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout footerContainer;

  private ComponentContentBinding(@NonNull BottomFadingEdgeScrollView rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout footerContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public BottomFadingEdgeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Reached only after contentContainer was found, so a layout lacking both containers reports
      // just contentContainer.
      id = R.id.footerContainer;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // The root has to be a BottomFadingEdgeScrollView; any other type fails this cast with
      // ClassCastException.
      return new ComponentContentBinding((BottomFadingEdgeScrollView) rootView, contentContainer,
          footerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
