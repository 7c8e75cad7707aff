/*
 * Holds typed references to a LinearLayout row: check and info AppCompatImageView icons, a title
 * TextView, a nested LinearLayout text container and a description TextView. bind is the only
 * factory offered, so the caller must supply a view it has already inflated. bind resolves five
 * ids in order and throws on the first one that is missing.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ItemStandardFeaturesCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView checkIcon;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView descriptionText;

  private ItemStandardFeaturesCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView checkIcon, @NonNull AppCompatImageView infoIcon,
      @NonNull TextView titleText, @NonNull LinearLayout textContainer,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.infoIcon = infoIcon;
    this.titleText = titleText;
    this.textContainer = textContainer;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardFeaturesCarouselBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If check_icon is present but info_icon is absent, id still holds info_icon when the block is
    // left, so the message names info_icon rather than a later id.
    missingId: {
      id = R.id.check_icon;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The view with id subtitle is stored as descriptionText; the field names here do not always
      // match the resource names.
      id = R.id.subtitle;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reaching here means all five lookups succeeded; the root itself must be a LinearLayout for
      // the cast.
      return new ItemStandardFeaturesCarouselBinding((LinearLayout) rootView, checkIcon, infoIcon,
          titleText, textContainer, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
