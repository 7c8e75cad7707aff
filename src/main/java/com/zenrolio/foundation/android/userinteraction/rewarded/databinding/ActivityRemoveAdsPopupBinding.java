/*
 * Holds typed references to the views of a remove-ads popup layout whose root is a FrameLayout.
 * These are a ConstraintLayout content area, a RecyclerView list, an inner FrameLayout, an
 * ImageView, two RedistButtons, and two TextViews for title and message. bind looks up the eight
 * children by the ids in RemoveAdsPopupIds in the order content, list, frame, image,
 * primaryButton, secondaryButton, titleView, messageView. It throws a NullPointerException naming
 * the first id it cannot find. Only when all eight are found is the root cast and the binding
 * built.
 */
package com.zenrolio.foundation.android.userinteraction.rewarded.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.RedistButton;

import rewarded.RemoveAdsPopupIds;

public final class ActivityRemoveAdsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RedistButton primaryButton;

  @NonNull
  public final RedistButton secondaryButton;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters run in lookup order, not field order, and several share a type. Swapping
   * primaryButton with secondaryButton, or titleView with messageView, in a call still compiles
   * but binds the wrong views.
   */
  private ActivityRemoveAdsPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull RecyclerView list, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull RedistButton primaryButton,
      @NonNull RedistButton secondaryButton, @NonNull TextView titleView,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.list = list;
    this.messageView = messageView;
    this.image = image;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is assigned right before each lookup, a layout missing only messageView reports
    // RemoveAdsPopupIds.messageView after seven successful lookups.
    missingId: {
      id = RemoveAdsPopupIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.primaryButton;
      RedistButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.secondaryButton;
      RedistButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = RemoveAdsPopupIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs after every lookup, so a wrong root type
      // shows up as ClassCastException only on a layout that has all eight children.
      return new ActivityRemoveAdsPopupBinding((FrameLayout) rootView, content, list, frame, image, primaryButton, secondaryButton, titleView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
