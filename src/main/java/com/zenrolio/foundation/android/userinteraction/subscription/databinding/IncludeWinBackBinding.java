/*
 * Gives typed access to the eight bound views of the include_win_back layout: two Spaces, four
 * NoEmojiSupportTextView texts, a WinBackFeaturesCarousel and a ConstraintLayout Group, all under
 * a ConstraintLayout root. inflate produces the tree, and bind resolves the ids in sequence and
 * throws a NullPointerException naming the first one that is missing. Every field is final and set
 * once in the private constructor, so a returned holder has all eight references.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;
import com.zenrolio.foundation.android.userinteraction.subscription.view.WinBackFeaturesCarousel;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class IncludeWinBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final NoEmojiSupportTextView titleText;

  @NonNull
  public final NoEmojiSupportTextView subtitleText;

  @NonNull
  public final NoEmojiSupportTextView priceText;

  @NonNull
  public final WinBackFeaturesCarousel featuresCarousel;

  @NonNull
  public final NoEmojiSupportTextView footerText;

  @NonNull
  public final Space spacer;

  /**
   * contentGroup is a ConstraintLayout Group, a helper that controls the visibility of the views
   * it references rather than a parent that holds them.
   */
  @NonNull
  public final Group contentGroup;

  private IncludeWinBackBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpacer,
      @NonNull NoEmojiSupportTextView titleText, @NonNull NoEmojiSupportTextView subtitleText,
      @NonNull NoEmojiSupportTextView priceText,
      @NonNull WinBackFeaturesCarousel featuresCarousel,
      @NonNull NoEmojiSupportTextView footerText, @NonNull Space spacer,
      @NonNull Group contentGroup) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.featuresCarousel = featuresCarousel;
    this.footerText = footerText;
    this.spacer = spacer;
    this.contentGroup = contentGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWinBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root, so bind can cast it to ConstraintLayout. When
    // attachToParent is true the view is then added to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.include_win_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWinBackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first absent id. For example, if bottom_space is
    // present but win_back_title is missing, control jumps to the throw with id still equal to
    // win_back_title, and the later ids are never looked up.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.win_back_title;
      NoEmojiSupportTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.win_back_subtitle;
      NoEmojiSupportTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.win_back_price;
      NoEmojiSupportTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The carousel is looked up like the plain views; the call's generic return type lets it
      // come back as WinBackFeaturesCarousel without a cast.
      id = R.id.features_carousel;
      WinBackFeaturesCarousel featuresCarousel = ViewBindings.findChildViewById(rootView, id);
      if (featuresCarousel == null) {
        break missingId;
      }

      id = R.id.win_back_footer;
      NoEmojiSupportTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.win_back_space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      return new IncludeWinBackBinding((ConstraintLayout) rootView, bottomSpacer, titleText,
          subtitleText, priceText, featuresCarousel, footerText, spacer, contentGroup);
    }
    // getResourceName turns the id into its package:id/entry form, for example ending in
    // id/win_back_title, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
