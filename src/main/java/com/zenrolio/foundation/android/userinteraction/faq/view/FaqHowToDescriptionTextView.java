/*
 * A text view whose onTouchEvent reports a touch as consumed only when the shared LinkTouchHandler
 * movement method lands on a ClickableSpan. The view clears its handled flag, lets the movement
 * method run through super.onTouchEvent, and returns the flag, which the handler sets through
 * setHandled after it selects a link on down or clicks it on up. Touches that miss every link fall
 * through to plain scrolling and return false.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenrolio.foundation.android.UnwantedStartActivityDetector;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.ArraysKt;

public final class FaqHowToDescriptionTextView extends MaterialTextView {

  private boolean handled;

  /**
   * Mask bit 2 replaces attr with null, and bit 4 replaces defStyle with
   * android.R.attr.textViewStyle; the marker argument is ignored.
   */
  public FaqHowToDescriptionTextView(
      Context context, AttributeSet attr, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this(
        context,
        (mask & 2) != 0 ? null : attr,
        (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyle);
  }

  public FaqHowToDescriptionTextView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  public FaqHowToDescriptionTextView(Context context) {
    this(context, null, 0, 6, null);
  }

  public FaqHowToDescriptionTextView(Context context, AttributeSet attr) {
    this(context, attr, 0, 4, null);
  }

  public static final void setHandled(FaqHowToDescriptionTextView view, boolean handled) {
    view.handled = handled;
  }

  // The touch counts as handled only when the link movement method hit a link.
  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    // The flag must be reset before each event, or a link hit from an earlier touch would keep
    // returning true.
    handled = false;
    super.onTouchEvent(motionEvent);
    return handled;
  }

  public static final class LinkTouchHandler extends LinkMovementMethod {
    /**
     * This handler is a single shared instance, so it keeps no per-view state; it reports back to
     * the view through setHandled.
     */
    public static final LinkTouchHandler INSTANCE;

    static {
      INSTANCE = new LinkTouchHandler();
    }

    private LinkTouchHandler() {
    }

    @Override
    public boolean onTouchEvent(
        TextView textView,
        Spannable spannable,
        MotionEvent motionEvent) {
      int action = motionEvent.getAction();
      boolean result = true;

      // Only down (0) and up (1) are handled here
      if (action != 0 && action != 1) {
        // Other actions, such as move, go to Touch, which scrolls the text.
        return Touch.onTouchEvent(textView, spannable, motionEvent);
      }

      int x = (int) motionEvent.getX();

      int y = (int) motionEvent.getY();
      int left = x - textView.getTotalPaddingLeft();
      int top = y - textView.getTotalPaddingTop();
      left += textView.getScrollX();
      top += textView.getScrollY();
      Layout layout = textView.getLayout();
      // Converts view coordinates to a character offset: a touch at x=50 with 16px of left padding
      // and scrollX 0 gives left=34 on the line found at top.
      int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(top), (float) left);

      ClickableSpan[] links =
          spannable.getSpans(offset, offset, ClickableSpan.class);

      // Because result is still true here, the XOR is true only when at least one span was found.
      if (((links.length == 0)) ^ result) {
        if (action != 0) {
          if (action == 1) {
            // The interaction is recorded before onClick runs, so anything the click starts
            // happens after the record.
            UnwantedStartActivityDetector.getInstance().recordUserInteraction();
            ((ClickableSpan) ArraysKt.first(links)).onClick(textView);
          }
        } else {
          // On down, selecting the first link's full range highlights it while the finger is held.
          int start = spannable.getSpanStart(ArraysKt.first(links));
          int end = spannable.getSpanEnd(ArraysKt.first(links));
          Selection.setSelection(spannable, start, end);
        }

        // Only this view type has the flag; another TextView using this handler still gets a true
        // return value.
        if (textView instanceof FaqHowToDescriptionTextView) {
          FaqHowToDescriptionTextView.setHandled((FaqHowToDescriptionTextView) textView, true);
        }
      } else {
        // When no link is under the touch, any link highlight is cleared, Touch handles the event
        // for scrolling, and false is returned.
        Selection.removeSelection(spannable);
        Touch.onTouchEvent(textView, spannable, motionEvent);
        result = false;
      }

      return result;
    }
  }
}
