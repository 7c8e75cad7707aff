/*
 * Builds a composite button: a FrameLayout holding a MaterialButton and, from the first setState
 * call on, a centered circular progress indicator. The constructor reads styled attributes for
 * tint, text and icon colors, ripple, text, size, font, icon, state, enabled flag and an optional
 * gradient, and sends most of them to the inner button through the public setters. The State value
 * decides what the inner button shows: plain text, text with the stored icon, or no text with the
 * indicator visible and clicks off. Text, icon, font and style are kept in fields so each state
 * change or setter can apply them again.
 */
package com.zenrolio.foundation.android.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.TypedValueCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;

import com.zenrolio.foundation.android.ButtonAttrs;
import com.zenrolio.foundation.android.IconResources;
import com.zenrolio.foundation.android.Themes;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.collections.ArraysKt;

public final class RedistButton extends FrameLayout {

   /**
    * Holds only an explicitly set ripple color; while it is null, getRippleColor falls back to the
    * inner button's own ripple.
    */
   @Nullable private ColorStateList rippleColor;
   private Typeface font;
   private final MaterialButton button;
   private final CircularProgressIndicator progressIndicator;
   /**
    * 48 dp in pixels, measured with the system display metrics; also used to size the progress
    * indicator.
    */
   private final int minHeight;
   /**
    * 8 dp in pixels, shared by the button shape and by the gradient background and its ripple
    * mask.
    */
   private final float cornerRadius;
   /**
    * Runs the factory on the first getValue only, so every later call returns the same drawable
    * instance.
    */
   private final Lazy<Drawable> defaultIconProvider;
   @NonNull private State state;
   @NonNull private CharSequence text;
   /**
    * Icon applied only in TEXT_WITH_ICON; kept here because setState removes the button's icon in
    * the other states.
    */
   @Nullable private Drawable iconDrawable;
   private int textStyle;
   /**
    * Extra end padding, in pixels, that the last setState added; setState subtracts it before
    * adding the amount for the new state.
    */
   private int iconEndPadding;

   public RedistButton(@NonNull Context context) {
      this(context, null, 0);
   }

   public RedistButton(
      @NonNull final Context context,
      @Nullable final AttributeSet attrs
   ) {
      this(context, attrs, 0);
   }

   public RedistButton(
      @NonNull final Context context,
      @Nullable final AttributeSet attrs,
      final int defStyle
   ) {
      super(context,
         attrs,
         defStyle);
      // In the layout editor the child views need the library theme
      Context buttonContext;
      if (isInEditMode()) {
         buttonContext = new ContextThemeWrapper(context, Themes.EDIT_MODE_THEME);
      } else {
         buttonContext = context;
      }
      button = new MaterialButton(buttonContext);
      Context indicatorContext;
      if (isInEditMode()) {
         indicatorContext = new ContextThemeWrapper(context, Themes.EDIT_MODE_THEME);
      } else {
         indicatorContext = context;
      }
      progressIndicator = new CircularProgressIndicator(indicatorContext);
      minHeight = MathKt.roundToInt(TypedValueCompat.dpToPx(48, Resources.getSystem().getDisplayMetrics()));
      cornerRadius = TypedValueCompat.dpToPx(8.0F, Resources.getSystem().getDisplayMetrics());
      // Must be created before the default icon is read two lines below.
      defaultIconProvider = LazyKt.lazy(new DefaultIconFactory(context, IconResources.DEFAULT_ICON));
      state = State.TEXT;
      text = "";
      // Placeholder until the ICON attribute is read further down.
      iconDrawable = getDefaultIcon();
      int[] RedistButtonStyleable = ButtonAttrs.RedistButtonStyleable;
      // No default style attribute or resource is passed, so values come only from the attribute
      // set and the theme.
      TypedArray a = context.obtainStyledAttributes(attrs, RedistButtonStyleable, 0, 0);

      // -1 marks a color attribute that is not set
      int defaultColor = -1;
      Integer fetchedColor = a.getColor(ButtonAttrs.BACKGROUND_TINT, defaultColor);
      Boolean isPlaceholder = (fetchedColor == defaultColor);
      // An unset tint falls back to the DEFAULT_BACKGROUND_COLOR attribute, and then to a fixed
      // color.
      Integer safeColor = Boolean.TRUE.equals(isPlaceholder) ? null : fetchedColor;
      ColorStateList stateList;
      if (safeColor != null) {
         stateList = ColorStateList.valueOf(safeColor);
         if (stateList == null) {
            stateList = ColorStateList.valueOf(a.getColor(ButtonAttrs.DEFAULT_BACKGROUND_COLOR, -12303292));
         }
      } else {
         stateList = ColorStateList.valueOf(a.getColor(ButtonAttrs.DEFAULT_BACKGROUND_COLOR, -12303292));
      }
      setBackgroundTint(stateList);

      int textColor = a.getColor(ButtonAttrs.TEXT_COLOR, -1); // Default to White
      ColorStateList stateList2 = ColorStateList.valueOf(textColor);
      // Must run before the icon color and progress indicator color steps, which read this value
      // back through getTextColor when their own attributes are missing.
      setTextColor(stateList2);

      // Without an icon color attribute the icon uses the text color
      Integer rawIconColor = a.getColor(ButtonAttrs.ICON_COLOR, defaultColor);
      Integer finalColorInt = (rawIconColor == defaultColor) ? null : rawIconColor;
      ColorStateList iconColorState;
      if (finalColorInt != null) {
         iconColorState = ColorStateList.valueOf(finalColorInt);
         if (iconColorState == null) {
            iconColorState = getTextColor();
         }
      } else {
         iconColorState = getTextColor();
      }
      setIconColor(iconColorState);

      // Must run before the gradient step, which uses the ripple color. Without one, the inner
      // button's ripple is used.
      setRippleColor(a.getColorStateList(ButtonAttrs.RIPPLE_COLOR));

      String attrText = a.getString(ButtonAttrs.TEXT);
      String title = (attrText == null) ? "" : attrText;
      // The state is still TEXT here, so the text also reaches the inner button.
      setText(title);

      // Without the attribute the inner button keeps its own text size.
      float sizeInPixels = a.hasValue(ButtonAttrs.TEXT_SIZE) ? a.getDimensionPixelSize(ButtonAttrs.TEXT_SIZE, -1) : getTextSize();
      setTextSize(sizeInPixels);

      Typeface customFont = null;
      // TypedArray.getFont exists only from API 26; older versions go through the resource id path
      // below.
      if (Build.VERSION.SDK_INT >= 26) {
         customFont = a.getFont(ButtonAttrs.FONT);
      }
      // Fallback order: a font resource via ResourcesCompat, then a family name string, then
      // Typeface.DEFAULT when the name is missing or empty.
      if (customFont == null) {
         int fontResourceId = a.getResourceId(ButtonAttrs.FONT, -1);
         if (fontResourceId != -1) {
            customFont = ResourcesCompat.getFont(context, fontResourceId);
            if (customFont == null) {
               throw new IllegalStateException("Required value was null.");
            }
         } else {
            String fontName = a.getString(ButtonAttrs.FONT);
            if (fontName == null) {
               fontName = "";
            }
            customFont = fontName.length() == 0 ? Typeface.DEFAULT : Typeface.create(fontName, 0);
         }
      }
      // Read before setFont, which applies the font together with the stored text style.
      textStyle = a.getInt(ButtonAttrs.TEXT_STYLE, 0);
      setFont(customFont);

      Drawable icon = a.getDrawable(ButtonAttrs.ICON);
      iconDrawable = icon == null ? getDefaultIcon() : icon;

      // Only stored here; setState at the end of the constructor applies it. Unknown codes become
      // TEXT.
      state = State.Companion.fromCode(a.getInt(ButtonAttrs.STATE, State.TEXT.getCode()));
      // Runs after the state is read, because clickability depends on whether the state is
      // PROGRESS.
      setEnabled(a.getBoolean(ButtonAttrs.ENABLED, true));
      // Without the attribute, the indicator takes the default color of the text.
      setProgressIndicatorColor(a.getColor(ButtonAttrs.PROGRESS_INDICATOR_COLOR, getTextColor().getDefaultColor()));

      int gradientArrayRes = a.getResourceId(ButtonAttrs.GRADIENT_COLORS, -1);
      if (gradientArrayRes != -1) {
         int[] colors = a.getResources().getIntArray(gradientArrayRes);
         // The integer is used as an index into GradientDrawable.Orientation's declaration order,
         // defaulting to TL_BR.
         int ordinal = a.getInteger(ButtonAttrs.GRADIENT_ORIENTATION, GradientDrawable.Orientation.TL_BR.ordinal());
         GradientDrawable.Orientation orientation = GradientDrawable.Orientation.values()[ordinal];
         // The gradient array needs at least two colors, since applyGradientBackground throws
         // IllegalArgumentException otherwise.
         this.applyGradientBackground(orientation, Arrays.copyOf(colors, colors.length));
      }

      a.recycle();

      // Added first, so the indicator that setState adds later is drawn above it in the frame.
      addView(button);
      // Runs after the text, size and font are set, and reads the padding the inner button has at
      // that point.
      configureButton();
      setState(state);
   }

   /**
    * Returns null after applyGradientBackground, which clears the inner button's tint list.
    */
   @Nullable
   public final ColorStateList getBackgroundTint() {
      ColorStateList backgroundTintList = this.button.getBackgroundTintList();
      return backgroundTintList;
   }

   public final void setBackgroundTint(ColorStateList colorStateList) {
      button.setBackgroundTintList(colorStateList);
   }

   @NonNull
   public final ColorStateList getTextColor() {
      return button.getTextColors();
   }

   public final void setTextColor(@NonNull ColorStateList value) {
      button.setTextColor(value);
   }

   @NonNull
   public final ColorStateList getIconColor() {
      return button.getIconTint();
   }

   public final void setIconColor(@NonNull ColorStateList value) {
      button.setIconTint(value);
   }

   /**
    * Reports only the first entry of the indicator's color array.
    */
   @ColorInt
   public final int getProgressIndicatorColor() {
      int[] indicatorColor = progressIndicator.getIndicatorColor();
      return ArraysKt.first(indicatorColor);
   }

   public final void setProgressIndicatorColor(@ColorInt int value) {
      progressIndicator.setIndicatorColor(value);
   }

   @NonNull
   public final CharSequence getText() {
      return text;
   }

   /**
    * In PROGRESS the text is only stored; setState puts it back on the button when another state
    * is set.
    */
   public final void setText(@NonNull CharSequence value) {
      text = value;
      if (state != State.PROGRESS) {
         button.setText(value);
      }
   }

   public final float getTextSize() {
      return button.getTextSize();
   }

   public final void setTextSize(float value) {
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value is in pixels, the same unit that
      // getTextSize returns.
      button.setTextSize(0, value);
   }

   /**
    * Replaces the inner button's background with a ripple over a rounded gradient, clipped by a
    * mask with the same corner radius; needs at least two colors and a non-null ripple color.
    */
   public final void applyGradientBackground(@NonNull GradientDrawable.Orientation orientation, @NonNull int... colors) {
      boolean hasMultipleColors = colors.length > 1;
      if (!hasMultipleColors) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         final GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
         gradientDrawable.setCornerRadius(cornerRadius);
         // The eight values are x and y radii for each of the four corners, so every corner gets
         // the same radius.
         ShapeDrawable maskDrawable = new ShapeDrawable(
            new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius,
               cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null)
         );
         // The ripple uses only the mask's shape and alpha, so an opaque tint makes the whole
         // rounded area count.
         maskDrawable.setTint(-1);
         ColorStateList ripple = getRippleColor();
         // Throws NullPointerException when neither an explicit nor an inner-button ripple color
         // exists.
         Objects.requireNonNull(ripple);
         RippleDrawable rippleDrawable = new RippleDrawable(ripple, gradientDrawable, maskDrawable);
         button.setBackground(rippleDrawable);
         // Clearing the tint list stops the earlier background tint from being laid over the
         // gradient.
         button.setBackgroundTintList(null);
      }
   }

   public final ColorStateList getRippleColor() {
      return (rippleColor != null) ? rippleColor : button.getRippleColor();
   }

   public final void setRippleColor(@Nullable ColorStateList value) {
      rippleColor = value;
      button.setRippleColor(value);
   }

   @Override
   public void setOnClickListener(@Nullable View.OnClickListener listener) {
      // Clicks on the inner button are reported with this view as their source
      button.setOnClickListener(view -> {
         if (listener != null) {
            listener.onClick(this);
         }
      });
      // setOnClickListener makes the button clickable, so clickability is set again from the
      // enabled flag and the state.
      button.setClickable(this.isEnabled() && (state != State.PROGRESS));
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);

      DynamicAnimation.ViewProperty property = DynamicAnimation.ALPHA;

      // Fades the whole view: fully opaque when enabled, half transparent when disabled
      new SpringAnimation(this, property).animateToFinalPosition(enabled ? 1.0f : 0.5f);
      button.setClickable(enabled && (state != State.PROGRESS));
   }

   /**
    * Each call sets the indicator visibility, icon, text, clickability and end padding from the
    * new state alone, so calling it twice with the same state gives the same result.
    */
   public final void setState(@NonNull State newState) {
      state = newState;
      progressIndicator.setVisibility(newState != State.PROGRESS ? View.GONE : View.VISIBLE);

      button.setIcon((newState != State.TEXT_WITH_ICON) ? null : iconDrawable);
      button.setText((newState != State.PROGRESS) ? text : null);
      button.setClickable(isEnabled() && (newState != State.PROGRESS));

      // The 8-unit extra is added to the padding the button has without any earlier extra.
      int extraEndPadding = (newState == State.TEXT_WITH_ICON) ?
         MathKt.roundToInt(TypedValueCompat.dpToPx(8, Resources.getSystem().getDisplayMetrics())) : 0;
      // Example at density 2 with an end padding of 24: going from TEXT to TEXT_WITH_ICON gives 24
      // - 0 + 16 = 40 and stores 16; going back gives 40 - 16 + 0 = 24.
      int endPadding = button.getPaddingEnd() - iconEndPadding + extraEndPadding;
      iconEndPadding = extraEndPadding;
      button.setPaddingRelative(
         button.getPaddingStart(),
         button.getPaddingTop(),
         endPadding,
         button.getPaddingBottom()
      );

      // Only the first call adds the indicator, so later state changes never add it a second time.
      if (progressIndicator.getParent() == null) {
         FrameLayout.LayoutParams params = generateDefaultLayoutParams();
         params.gravity = Gravity.CENTER;
         addView(progressIndicator, params);
         configureProgressIndicator();
      }
   }

   private final MaterialButton configureButton() {
      MaterialButton btn = button;
      btn.setElevation(0.0F);
      btn.setStateListAnimator(null);
      btn.setMinHeight(minHeight);
      btn.setInsetBottom(0);
      btn.setInsetTop(0);
      btn.setLetterSpacing(0.0F);
      btn.setAllCaps(false);
      btn.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
      // A MaterialShapeDrawable background takes the radius through its shape model; any other
      // background uses the integer corner radius setter.
      if (btn.getBackground() instanceof MaterialShapeDrawable) {
         btn.setShapeAppearanceModel(
            btn.getShapeAppearanceModel().withCornerSize(cornerRadius));
      } else {
         btn.setCornerRadius(MathKt.roundToInt(cornerRadius));
      }

      btn.setLines(1);
      btn.setEllipsize(TextUtils.TruncateAt.END);
      int horizontalPadding = MathKt.roundToInt(
         TypedValueCompat.dpToPx(12, Resources.getSystem().getDisplayMetrics()));
      // Each vertical side gets the sum of the current top and bottom padding; for example, 6 and
      // 6 become 12 and 12.
      int verticalPadding = btn.getPaddingTop() + btn.getPaddingBottom();
      btn.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      return btn;
   }

   private final CircularProgressIndicator configureProgressIndicator() {
      CircularProgressIndicator indicator = progressIndicator;
      // Leaves a margin of 14 dp on each side inside the minimum height; at density 2 this gives
      // 96 - 28 * 2 = 40 pixels.
      int indicatorSize = minHeight - MathKt.roundToInt(
         TypedValueCompat.dpToPx(14, Resources.getSystem().getDisplayMetrics())) * 2;
      indicator.setIndicatorSize(indicatorSize);
      indicator.setIndeterminate(true);
      indicator.setTrackCornerRadius(50);
      indicator.setTrackThickness(MathKt.roundToInt(
         TypedValueCompat.dpToPx(2, Resources.getSystem().getDisplayMetrics())));
      indicator.setIndicatorColor(getProgressIndicatorColor());
      return indicator;
   }

   @Nullable
   public final Drawable getIcon() {
      return iconDrawable;
   }

   /**
    * Only stored; the inner button shows it on the next setState to TEXT_WITH_ICON.
    */
   public final void setIcon(@Nullable final Drawable icon) {
      iconDrawable = icon;
   }

   /**
    * Reapplies the stored font with the new style, so the two setters can be called in either
    * order.
    */
   public final void setTextStyle(int value) {
      this.textStyle = value;
      this.button.setTypeface(this.getFont(), value);
   }

   public final int getTextStyle() {
      return textStyle;
   }

   public final void setFont(Typeface value) {
      this.font = value;
      this.button.setTypeface(value, this.getTextStyle());
   }

   public final Typeface getFont() {
      return font;
   }

   private final Drawable getDefaultIcon() {
      return defaultIconProvider.getValue();
   }

   /**
    * Codes match the integer values of the STATE attribute that fromCode reads.
    */
   public enum State {
      TEXT(0),
      TEXT_WITH_ICON(1),
      PROGRESS(2);

      public static final RedistButton.State.Companion Companion = new RedistButton.State.Companion((DefaultConstructorMarker) null);

      private final int code;

      public final int getCode() {
         return this.code;
      }

      State(int code) {
         this.code = code;
      }

      public static final class Companion {
         private Companion() {
         }

         // Unknown codes fall back to TEXT
         @NonNull
         public final RedistButton.State fromCode(int code) {
            RedistButton.State[] values = RedistButton.State.values();
            RedistButton.State result = null;
            int totalIterations = 0;
            while (totalIterations < values.length) {
               RedistButton.State value = values[totalIterations++];
               if (value.getCode() == code) {
                  result = value;
                  break;
               }
            }
            if (result == null) result = RedistButton.State.TEXT;
            return result;
         }

         public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
         }
      }
   }

   /**
    * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the marker
    * argument is not read.
    */
   public RedistButton(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                       DefaultConstructorMarker marker) {
      this(context,
         (mask & 2) != 0 ? null : attrs,
         (mask & 4) != 0 ? 0 : defStyleAttr
      );
   }
}
