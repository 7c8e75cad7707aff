/*
 * Gathers the button's styleable array and the attribute indexes generated into the app's R class,
 * so callers read a TypedArray through these names rather than through the generated ones.
 */
package com.zenrolio.foundation.android;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;

/**
 * The attributes RedistButton reads: its styleable and the index of each attribute in it.
 */
public final class ButtonAttrs {
    /**
     * Pass this array to obtainStyledAttributes; every index constant below is a position in the
     * TypedArray that call returns, and is meaningless against any other array.
     */
    public static final int[] RedistButtonStyleable = R.styleable.RedistButton;
    /**
     * Constants whose source name has an android_ part index platform attributes listed in the
     * styleable; the others index attributes the app declares itself.
     */
    public static final int BACKGROUND_TINT = R.styleable.RedistButton_android_backgroundTint;
    public static final int DEFAULT_BACKGROUND_COLOR = R.styleable.RedistButton_defaultBackgroundColor;
    public static final int TEXT_COLOR = R.styleable.RedistButton_android_textColor;
    public static final int ICON_COLOR = R.styleable.RedistButton_iconColor;
    public static final int RIPPLE_COLOR = R.styleable.RedistButton_rippleColor;
    public static final int TEXT = R.styleable.RedistButton_android_text;
    public static final int TEXT_SIZE = R.styleable.RedistButton_android_textSize;
    public static final int FONT = R.styleable.RedistButton_android_fontFamily;
    public static final int TEXT_STYLE = R.styleable.RedistButton_android_textStyle;
    public static final int ICON = R.styleable.RedistButton_icon;
    public static final int STATE = R.styleable.RedistButton_buttonState;
    public static final int ENABLED = R.styleable.RedistButton_android_enabled;
    public static final int PROGRESS_INDICATOR_COLOR = R.styleable.RedistButton_progressIndicatorColor;
    public static final int GRADIENT_COLORS = R.styleable.RedistButton_gradientColors;
    public static final int GRADIENT_ORIENTATION = R.styleable.RedistButton_gradientOrientation;

    /**
     * The private constructor keeps the holder from being created; only its static fields are
     * meant to be used.
     */
    private ButtonAttrs() {
    }
}
