/*
 * Binds the include_content_scrollable layout, whose root is a ContentScrollView, to a typed
 * holder that exposes its content_container FrameLayout. inflate builds the view tree and passes
 * it to bind, which looks up the child and throws if it is absent.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class IncludeContentScrollableBinding implements ViewBinding {
  @NonNull
  private final ContentScrollView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  private IncludeContentScrollableBinding(@NonNull ContentScrollView rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public ContentScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false, so it still gets the parent's layout params
    // and the call returns the layout's own root, which bind needs. With attach set to true,
    // LayoutInflater would return the parent instead. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_content_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentScrollableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast needs the root to be a ContentScrollView; any other root type raises
      // ClassCastException.
      return new IncludeContentScrollableBinding((ContentScrollView) rootView, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
