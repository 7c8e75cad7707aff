/*
 * Converts sp and dp sizes to whole pixels from the system display metrics; for example 3dp at
 * density 1.5 is 4.5, which rounds to 5.
 */
package app.display;

import android.content.res.Resources;

import androidx.core.util.TypedValueCompat;

import kotlin.math.MathKt;

public final class DensityUnits {
    public static final int spToPx(int value) {
        return MathKt.roundToInt(TypedValueCompat.spToPx(value, Resources.getSystem().getDisplayMetrics()));
    }

    public static final int dpToPx(int value) {
        return MathKt.roundToInt(TypedValueCompat.dpToPx(value, Resources.getSystem().getDisplayMetrics()));
    }
}
