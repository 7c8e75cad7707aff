/*
 * Binds the follow-up offer screen: a ConstraintLayout root with title, description and footer
 * TextViews, an ImageView, two RedistButton buttons and a Space. bind is the only entry point. It
 * resolves seven ids in a fixed order and throws a NullPointerException naming the first one that
 * is absent, so a returned holder has every field set.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.RedistButton;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class SubscriptionFollowupOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RedistButton primaryButton;

  @NonNull
  public final RedistButton secondaryButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Space spacer;

  private SubscriptionFollowupOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView icon, @NonNull TextView descriptionText,
      @NonNull RedistButton primaryButton, @NonNull RedistButton secondaryButton,
      @NonNull TextView footerText, @NonNull Space spacer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFollowupOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for the error message. If followup_title and icon are present but
    // followup_description is missing, the block exits while id equals followup_description, so
    // that name appears in the message even if later views are missing too.
    missingId: {
      id = R.id.followup_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.followup_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The two RedistButton views come from the same lookup as plain views; a view with the id
      // but another type fails with ClassCastException at the assignment.
      id = R.id.primary_button;
      RedistButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      RedistButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The view with id subtitle is held as footerText, so field names and resource names do not
      // line up one to one here.
      id = R.id.subtitle;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.followup_space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; the seven children are all non-null at this point.
      return new SubscriptionFollowupOfferBinding((ConstraintLayout) rootView, titleText, icon,
          descriptionText, primaryButton, secondaryButton, footerText, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
