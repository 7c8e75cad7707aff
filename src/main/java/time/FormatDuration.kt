package time

/**
 * The range a duration falls in, for analytics: 4000 gives "0-5s", 45000 gives "30-60s".
 */
fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    return when {
        seconds < 5 -> "0-5s"
        seconds < 10 -> "5-10s"
        seconds < 30 -> "10-30s"
        seconds < 60 -> "30-60s"
        seconds < 300 -> "1-5min"
        else -> "5min+"
    }
}
