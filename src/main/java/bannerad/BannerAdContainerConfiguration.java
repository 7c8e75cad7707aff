/*
 * Holds immutable styling for a banner ad container: separator color, background color, separator
 * height in pixels and separator position. The mask constructor fills in defaults bit by bit. The
 * no-argument constructor passes mask 15, so all four defaults apply. Equality and hashing both
 * use all four fields.
 */
package bannerad;

import android.content.res.Resources;
import android.graphics.Color;

import androidx.core.util.TypedValueCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerAdContainerConfiguration {

    public BannerAdContainerConfiguration() {
        // 15 is binary 1111, so every bit is set and each argument given here is replaced: black
        // for both colors, a 2 dp separator and BOTTOM position.
        this(0, 0, 0, null, 15, null);
    }

    public BannerAdContainerConfiguration(int separatorColor, int backgroundColor, int separatorHeightPx, SeparatorPosition separatorPosition) {
        // separatorPosition must be non-null; hashCode calls its hashCode with no check.
        Intrinsics.checkNotNullParameter(separatorPosition, "separatorPosition");
        this.separatorColor = separatorColor;
        this.backgroundColor = backgroundColor;
        this.separatorHeightPx = separatorHeightPx;
        this.separatorPosition = separatorPosition;
    }

    public BannerAdContainerConfiguration(int separatorColor, int backgroundColor, int separatorHeightPx, SeparatorPosition separatorPosition, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 pick the default for the first, second, third and fourth argument.
        // For example, mask 4 keeps both colors and the position but takes the height from 2 dp on
        // the system display. On a 2.5x density screen that is 5.0 px, which rounds to 5.
        this(
                (mask & 1) != 0 ? Color.BLACK : separatorColor,
                (mask & 2) != 0 ? Color.BLACK : backgroundColor,
                (mask & 4) != 0 ? kotlin.math.MathKt.roundToInt(TypedValueCompat.dpToPx(2, Resources.getSystem().getDisplayMetrics())) : separatorHeightPx,
                (mask & 8) != 0 ? SeparatorPosition.BOTTOM : separatorPosition
        );
    }

    private final int separatorColor;
    private final int backgroundColor;
    private final int separatorHeightPx;
    private final SeparatorPosition separatorPosition;

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getSeparatorColor() {
        return separatorColor;
    }

    public final int getSeparatorHeightPx() {
        return separatorHeightPx;
    }

    public final SeparatorPosition getSeparatorPosition() {
        return separatorPosition;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerAdContainerConfiguration)) {
            return false;
        }
        BannerAdContainerConfiguration otherConfiguration = (BannerAdContainerConfiguration) other;
        if (this.separatorColor != otherConfiguration.separatorColor) {
            return false;
        }
        if (this.backgroundColor != otherConfiguration.backgroundColor) {
            return false;
        }
        if (this.separatorHeightPx != otherConfiguration.separatorHeightPx) {
            return false;
        }
        return this.separatorPosition == otherConfiguration.separatorPosition;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with multiplier 31, in the same order equals compares them, so
        // equal configurations get the same hash.
        int separatorColorHash = this.separatorColor * 31;
        int backgroundHash = (separatorColorHash + this.backgroundColor) * 31;
        int heightHash = (backgroundHash + this.separatorHeightPx) * 31;
        return heightHash + this.separatorPosition.hashCode();
    }

    @Override
    public String toString() {
        return "BannerAdContainerConfiguration(separatorColor=" + this.separatorColor + ", backgroundColor=" + this.backgroundColor + ", separatorHeightPx=" + this.separatorHeightPx + ", separatorPosition=" + this.separatorPosition + ")";
    }
}
