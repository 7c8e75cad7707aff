/*
 * Wraps the include_features layout, a LinearLayout with no bound children, so callers get only
 * its root. inflate creates the view and passes it to bind, which checks for null and casts.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class IncludeFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeFeaturesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFeaturesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here; the only rule is that the root be a LinearLayout, or the cast
    // throws ClassCastException.
    return new IncludeFeaturesBinding((LinearLayout) rootView);
  }
}
