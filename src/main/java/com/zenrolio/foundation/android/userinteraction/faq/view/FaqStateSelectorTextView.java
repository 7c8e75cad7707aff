/*
 * A text view that dims to half alpha while it is pressed and goes back to full alpha when the
 * touch ends or is cancelled. All other handling, including click dispatch, is left to the
 * standard TextView.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FaqStateSelectorTextView extends MaterialTextView {

  /**
   * Mask bit 2 replaces attrs with null, and bit 4 replaces defStyleAttr with
   * android.R.attr.textViewStyle; the marker is ignored.
   */
  public FaqStateSelectorTextView(
      Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this(
        context,
        (mask & 2) != 0 ? null : attrs,
        (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
  }

  // Dims the text while pressed; restores it on up (1) or cancel (3)
  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    int action = motionEvent.getAction();
    if (action != 0) {
      if (action == 1 || action == 3)
        setAlpha(1.0F);
    } else {
      setAlpha(0.5F);
    }

    // The result from super is returned unchanged, so the alpha change never affects whether a
    // click or long press fires.
    return super.onTouchEvent(motionEvent);
  }

  public FaqStateSelectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public FaqStateSelectorTextView(Context context) {
    this(context, null, 0, 6, null);
  }

  public FaqStateSelectorTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
}
