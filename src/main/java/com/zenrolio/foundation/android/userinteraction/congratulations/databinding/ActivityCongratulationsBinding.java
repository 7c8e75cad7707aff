/*
 * Ties the congratulations screen's layout to typed fields: bind takes an already inflated root,
 * which must be a FrameLayout, finds the eight child views by id, and keeps them for the screen's
 * code, with getRoot giving the root back. The views are looked up in a fixed order, and the first
 * one absent stops the binding.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Holds the views of the congratulations screen. Every field is set once by bind and is never
 * null.
 */
public final class ActivityCongratulationsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final KonfettiView confettiView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView features;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private so that a binding comes only from bind, after every view has been found.
   */
  private ActivityCongratulationsBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull ImageView closeButton, @NonNull KonfettiView confettiView,
      @NonNull LinearLayout content, @NonNull TextView description,
      @NonNull RecyclerView features, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.confettiView = confettiView;
    this.content = content;
    this.description = description;
    this.features = features;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every view below the root; a NullPointerException names the first id that is
   * missing.
   */
  @NonNull
  public static ActivityCongratulationsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // error below it.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the root's descendants; null means the layout has no view with
      // this id.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confetti_view;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.features;
      RecyclerView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      // If both image and title were missing, the break here would happen first, so the error
      // would name image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type fails here
      // with a ClassCastException.
      return new ActivityCongratulationsBinding((FrameLayout) rootView, button, closeButton,
          confettiView, content, description, features, image, title);
    }
    // getResourceName turns the numeric id into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
