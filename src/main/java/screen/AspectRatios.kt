package screen

/**
 * The screen aspect ratios (long side over short side) at which the paywall layouts change.
 */
object AspectRatios {
    const val baseline = 16f / 9f
    const val medium = 18f / 9f
    const val large = 20f / 9f
}

/** The screen's width in dp. */
val ScreenMetrics.widthDp: Int
    get() = screenSizeDp.width
