/*
 * Inflates or wraps the app bar component layout and exposes its FrameLayout container, ImageView
 * icon and NoEmojiSupportTextView title. inflate builds the view tree from
 * R.layout.component_app_bar, adds it to the parent if asked, and passes it to bind. bind finds
 * the three children by R ids and throws a NullPointerException naming the first one missing. The
 * root must be a FrameLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ComponentAppBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoEmojiSupportTextView titleView;

  private ComponentAppBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView icon,
      @NonNull NoEmojiSupportTextView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still lets the inflater build layout params
    // from parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.component_app_bar, parent, false);
    // attachToParent may only be true when parent is non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentAppBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container field is found under R.id.appBarContainer, not under an id named container.
      id = R.id.appBarContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleView;
      NoEmojiSupportTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ComponentAppBarBinding((FrameLayout) rootView, container, icon, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
