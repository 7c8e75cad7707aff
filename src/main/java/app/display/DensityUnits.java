package app.display;

import android.content.res.Resources;

import androidx.core.util.k_2;

import math.MathKt;

public final class DensityUnits {
    public static final int spToPx(int value) {
        // Uses system-wide display metrics, not those of any particular context, and rounds to the
        // nearest whole pixel.
        return MathKt.roundToInt(k_2.c(value, Resources.getSystem().getDisplayMetrics()));
    }

    public static final int dpToPx(int value) {
        return MathKt.roundToInt(k_2.b(value, Resources.getSystem().getDisplayMetrics()));
    }
}
