/*
 * Holds an immutable pair of float width and height, with a shared ZERO instance, exact
 * comparison, area and text form, plus two static Property handles for the width and height.
 */
package app.geometry;

import app.animation.Property;

/**
 * Immutable size.
 */
public class Size {
    public final float width;
    public final float height;
    public static final Size ZERO = new Size(0, 0);

    public static final Property<Size, Float> widthProperty = new Property<Size, Float>() {
    };
    public static final Property<Size, Float> heightProperty = new Property<Size, Float>() {
    };

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Adds 0.5 and casts, and the cast cuts toward zero, so 2.5 gives 3 and 2.4 gives 2.
     */
    public static int roundToInt(float f) {
        return (int) (f + 0.5f);
    }

    /**
     * Compares both sides with exact float equality and returns false for null rather than
     * throwing.
     */
    public boolean isSameSize(Size other) {
        return other != null &&
                other.height == height &&
                other.width == width;
    }

    public float area() {
        return height * width;
    }

    @Override
    public String toString() {
        // Appends the floats as Java prints them, so a 3 by 4 size reads "3.0x4.0".
        StringBuilder sb = new StringBuilder();
        sb.append(width);
        sb.append("x");
        sb.append(height);
        return sb.toString();
    }

}
