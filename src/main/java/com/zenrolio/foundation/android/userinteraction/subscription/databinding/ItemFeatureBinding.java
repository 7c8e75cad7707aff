/*
 * Binds an item_feature row, a RelativeLayout holding an ImageView icon and two
 * NoEmojiSupportTextView texts. Each inflate call creates one row and can attach it to the parent.
 * bind resolves icon, feature_title and subtitle in that order and throws if any is missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NoEmojiSupportTextView titleText;

  @NonNull
  public final NoEmojiSupportTextView subtitleText;

  private ItemFeatureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull NoEmojiSupportTextView titleText,
      @NonNull NoEmojiSupportTextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView means the row root, not the parent, is
    // passed to bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.feature_title;
      NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // icon and subtitle are id names also used by other layouts in this package. The lookup only
      // searches under rootView, so only this row's views are found.
      id = R.id.subtitle;
      NoEmojiSupportTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; the three children are already known to be non-null
      // at this point.
      return new ItemFeatureBinding((RelativeLayout) rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
