package com.zenrolio.foundation.android.userinteraction.faq.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.l_2;

import dg.DefaultConstructorMarker;

import resources.ColorRes;
import resources.Styleable;

import o9.a_2;
import o9.k_2;

import theme.ThemeAttributes;

public final class FeedbackUserInputView extends l_2 {

  public FeedbackUserInputView(
      Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 4 swaps in feedbackUserInputStyle as the default style attribute.
    this(
        context,
        (mask & 2) != 0 ? null : attrs,
        (mask & 4) != 0 ? ColorRes.feedbackUserInputStyle : defStyleAttr);
  }

  public FeedbackUserInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int[] styleable = Styleable.FeedbackUserInput;

    TypedArray array = context.obtainStyledAttributes(attrs, styleable, 0, 0);

    // Falls back to 0 when cornerRadius is not set.
    float dimension = array.getDimension(Styleable.FeedbackUserInput_cornerRadius, 0.0F);
    // Returns null when backgroundColor is not set.
    ColorStateList colorsList = array.getColorStateList(Styleable.FeedbackUserInput_backgroundColor);

    o9.g_2 drawable = new o9.g_2((new k_2()).x((new a_2(dimension))));
    drawable.a0(colorsList);

    // Border width and color come from theme attributes, not from the XML attributes read above.
    drawable.l0(ThemeAttributes.resolveDimension(context, ColorRes.inputBorderWidth, null, false, 6, null));
    drawable.k0(ThemeAttributes.resolveColorStateList(context, ColorRes.inputBorderColor, null, false, 6, null));
    setBackground(drawable);

    // Must stay after the last read from the array, because a recycled array cannot be read.
    array.recycle();
  }

  public FeedbackUserInputView(Context context) {
    this(context, null, 0, 6, null);
  }

  public FeedbackUserInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
}
