/*
 * Holds typed references to the four views of the include_discount layout under a ConstraintLayout
 * root: a Space, two NoEmojiSupportTextView texts and an ImageView. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves each id in a fixed order and either
 * returns a holder with every field set or throws, so no field is left null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

public final class IncludeDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final NoEmojiSupportTextView primaryText;

  @NonNull
  public final NoEmojiSupportTextView secondaryText;

  @NonNull
  public final ImageView icon;

  private IncludeDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull Space spacer,
      @NonNull NoEmojiSupportTextView primaryText,
      @NonNull NoEmojiSupportTextView secondaryText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards makes inflate return the layout root
    // rather than the parent, so bind always receives the discount layout itself.
    View root = inflater.inflate(R.layout.include_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDiscountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a complete set of views
    // reaches the constructor.
    missingId: {
      // The lookup order decides which id the exception names. If both discount_primary_text and
      // icon are absent, primary text is checked first and is the one reported.
      id = R.id.discount_space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.discount_primary_text;
      NoEmojiSupportTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.discount_secondary_text;
      NoEmojiSupportTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new IncludeDiscountBinding((ConstraintLayout) rootView, spacer, primaryText,
          secondaryText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
