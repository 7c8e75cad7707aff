/*
 * Inflates or wraps the prices component layout, rooted in a ConstraintLayout. It exposes a
 * RedistButton, four NoEmojiSupportTextView price labels, three FrameLayout containers around the
 * monthly, original and trial prices, and a Space. inflate builds the tree from
 * R.layout.component_prices, adds it to the parent only on request, and hands it to bind. bind
 * looks the nine children up by R ids and returns a binding with every field set, or throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class ComponentPricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedistButton button;

  @NonNull
  public final NoEmojiSupportTextView currentPrice;

  @NonNull
  public final FrameLayout monthlyPriceContainer;

  @NonNull
  public final NoEmojiSupportTextView monthlyPrice;

  @NonNull
  public final FrameLayout originalPriceContainer;

  @NonNull
  public final NoEmojiSupportTextView originalPrice;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FrameLayout trialPriceContainer;

  @NonNull
  public final NoEmojiSupportTextView trialPrice;

  /**
   * Four parameters share the NoEmojiSupportTextView type and three share FrameLayout, so the
   * order here must match the call in bind exactly. A swap such as monthlyPrice with trialPrice
   * compiles but binds the wrong views.
   */
  private ComponentPricesBinding(@NonNull ConstraintLayout rootView, @NonNull RedistButton button,
      @NonNull NoEmojiSupportTextView currentPrice, @NonNull FrameLayout monthlyPriceContainer,
      @NonNull NoEmojiSupportTextView monthlyPrice, @NonNull FrameLayout originalPriceContainer,
      @NonNull NoEmojiSupportTextView originalPrice, @NonNull Space spacer,
      @NonNull FrameLayout trialPriceContainer, @NonNull NoEmojiSupportTextView trialPrice) {
    this.rootView = rootView;
    this.button = button;
    this.currentPrice = currentPrice;
    this.monthlyPriceContainer = monthlyPriceContainer;
    this.monthlyPrice = monthlyPrice;
    this.originalPriceContainer = originalPriceContainer;
    this.originalPrice = originalPrice;
    this.spacer = spacer;
    this.trialPriceContainer = trialPriceContainer;
    this.trialPrice = trialPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent serves only to build layout params, so the view is not
    // added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.component_prices, parent, false);
    // Callers passing attachToParent true must supply a non-null parent, as addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPricesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run currentPrice, monthlyPrice, monthlyPriceContainer, originalPrice,
    // originalPriceContainer, button, spacer, trialPrice, trialPriceContainer, an order different
    // from the constructor's. If button and spacer are both absent, only the button id is
    // reported.
    missingId: {
      id = R.id.currentPrice;
      NoEmojiSupportTextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.monthlyPrice;
      NoEmojiSupportTextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlyPriceContainer;
      FrameLayout monthlyPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceContainer == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      NoEmojiSupportTextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.originalPriceContainer;
      FrameLayout originalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceContainer == null) {
        break missingId;
      }

      id = R.id.button;
      RedistButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.trialPrice;
      NoEmojiSupportTextView trialPrice = ViewBindings.findChildViewById(rootView, id);
      if (trialPrice == null) {
        break missingId;
      }

      id = R.id.trialPriceContainer;
      FrameLayout trialPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialPriceContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, which this cast checks only after all nine lookups
      // succeed.
      return new ComponentPricesBinding((ConstraintLayout) rootView, button, currentPrice,
          monthlyPriceContainer, monthlyPrice, originalPriceContainer, originalPrice, spacer,
          trialPriceContainer, trialPrice);
    }
    // An id with no entry in the root's resources makes getResourceName throw
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
