package app.notification

import java.util.concurrent.TimeUnit

/**
 * Moves a repeating reminder's date forward by whole repeat periods (in days) that have already
 * passed, so that it lands on the first occurrence that is not in the past.
 */
class RepeatCalculator {
    fun addMissingPeriods(date: Long, repeatPeriod: Int, now: Long): Long {
        if (date >= now) return date
        val periodMillis = TimeUnit.DAYS.toMillis(repeatPeriod.coerceAtLeast(1).toLong())
        val missing = (now - date + periodMillis - 1) / periodMillis
        return date + missing * periodMillis
    }
}
