/*
 * Check box whose constructor reads styled attributes. If one is present, it hands that
 * ColorStateList to d_2.c, and it records whether theme-derived colors are wanted.
 * setUseMaterialThemeColors, also called from onAttachedToWindow, builds a four-state
 * ColorStateList from three theme colors and hands it to d_2.c. Clearing the flag hands null
 * instead.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.d_2;

import com.google.android.material.internal.m_2;

import l9.c_2;

import x8.b_2;
import x8.j_2;
import x8.k_2;

public class ThemedCheckBox extends v_2 {
    private ColorStateList materialThemeColors;
    private boolean useMaterialThemeColors;

    private static final int DEF_STYLE_RES = j_2.p;
    /**
     * Rows are enabled-checked, enabled-unchecked, disabled-checked and disabled-unchecked; a
     * negated attribute matches the state's absence. The color array in
     * getMaterialThemeColorsTintList is indexed to match.
     */
    private static final int[][] enabledCheckedStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public ThemedCheckBox(Context context) {
        this(context, null);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.F);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(q9.a_2.c(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        // Attributes resolve against getContext(), the context given to super, not the raw
        // argument.
        Context context2 = getContext();
        TypedArray a = m_2.h(context2, attrs, k_2.g4, defStyleAttr, DEF_STYLE_RES);
        if (a.hasValue(k_2.h4)) {
            d_2.c(this, c_2.a(context2, a, k_2.h4));
        }
        this.useMaterialThemeColors = a.getBoolean(k_2.i4, false);
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    // Built lazily once and cached.
    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are resolved on the first call only; later calls return the cached list.
        if (this.materialThemeColors == null) {
            int selectedControlColor = d9.a_2.d(this, b_2.i);
            int disabledControlColor = d9.a_2.d(this, b_2.k);
            int backgroundColor = d9.a_2.d(this, b_2.n);
            int[] iArr = new int[enabledCheckedStates.length];
            // Factor 1.0 with selectedControlColor for enabled-checked, 0.54 with
            // disabledControlColor for enabled-unchecked, and 0.38 for both disabled rows.
            iArr[0] = d9.a_2.h(backgroundColor, selectedControlColor, 1.0f);
            iArr[1] = d9.a_2.h(backgroundColor, disabledControlColor, 0.54f);
            iArr[2] = d9.a_2.h(backgroundColor, disabledControlColor, 0.38f);
            iArr[3] = d9.a_2.h(backgroundColor, disabledControlColor, 0.38f);
            this.materialThemeColors = new ColorStateList(enabledCheckedStates, iArr);
        }
        return this.materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only records the flag, so the colors are first applied here once the
        // view is attached.
        if (this.useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            d_2.c(this, getMaterialThemeColorsTintList());
        } else {
            d_2.c(this, null);
        }
    }
}
