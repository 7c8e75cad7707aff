/*
 * An edit text whose background is built in code as a MaterialShapeDrawable. Its corner radius and
 * fill color come from the FeedbackUserInput styleable, and its border width and color come from
 * theme attributes.
 */
package com.zenrolio.foundation.android.userinteraction.faq.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torvavel.journal.diary.lock.mood.tracker.free.R;

import theme.ThemeAttributes;

public final class FeedbackUserInputView extends AppCompatEditText {

  public FeedbackUserInputView(
      Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    // When bit 4 is set, R.attr.feedbackUserInputStyle is used as the default style instead of
    // textViewStyle.
    this(
        context,
        (mask & 2) != 0 ? null : attrs,
        (mask & 4) != 0 ? R.attr.feedbackUserInputStyle : defStyleAttr);
  }

  public FeedbackUserInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int[] styleable = R.styleable.FeedbackUserInput;

    // Because defStyleAttr and defStyleRes are both 0 here, these two values come only from the
    // XML attributes and the theme, not from the default style passed to this constructor.
    TypedArray array = context.obtainStyledAttributes(attrs, styleable, 0, 0);

    // When cornerRadius is absent it defaults to 0, giving square corners.
    float dimension = array.getDimension(R.styleable.FeedbackUserInput_cornerRadius, 0.0F);
    ColorStateList colorsList = array.getColorStateList(R.styleable.FeedbackUserInput_backgroundColor);

    MaterialShapeDrawable drawable = new MaterialShapeDrawable((new ShapeAppearanceModel()).withCornerSize((new AbsoluteCornerSize(dimension))));
    drawable.setFillColor(colorsList);

    drawable.setStrokeWidth(ThemeAttributes.resolveDimension(context, R.attr.inputBorderWidth));
    drawable.setStrokeColor(ThemeAttributes.resolveColorStateList(context, R.attr.inputBorderColor));
    // This replaces any background set through XML or a style.
    setBackground(drawable);

    // The TypedArray is recycled only after both values have been read from it.
    array.recycle();
  }

  public FeedbackUserInputView(Context context) {
    this(context, null, 0, 6, null);
  }

  public FeedbackUserInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
}
