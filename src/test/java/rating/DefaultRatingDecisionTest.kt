/*
 * Checks when DefaultRatingDecision lets the rating prompt show, with its two numeric arguments
 * fixed at 3 and 5. Each past show raises the launch count needed, and a recorded choice, three
 * past shows or neverShow each block the prompt unless forced is set.
 */
package rating

import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultRatingDecisionTest {

    private fun decide(
        forced: Boolean = false,
        choice: RatingUserChoice = RatingUserChoice.NONE,
        showCount: Int = 0,
        skipFirstShow: Boolean = false,
        launchOffset: Int = 0,
        launchCount: Int,
        neverShow: Boolean = false,
    ) = DefaultRatingDecision(forced, 3, 5, choice, showCount, skipFirstShow, launchOffset, launchCount, neverShow)
        .shouldShowRating()

    @Test
    fun launchesNeededGrowWithEachShow() {
        // With no past show, launch 4 is refused and launch 5 is the first that shows.
        assertEquals(listOf(false, true), listOf(4, 5).map { decide(launchCount = it) })
        // shown once at launch 12: ten more launches are needed
        assertEquals(listOf(false, true), listOf(21, 22).map { decide(showCount = 1, launchOffset = 12, launchCount = it) })
        // After a second show at the same offset, twenty launches past 12 are needed: 31 is
        // refused and 32 shows.
        assertEquals(listOf(false, true), listOf(31, 32).map { decide(showCount = 2, launchOffset = 12, launchCount = it) })
    }

    @Test
    fun choiceMaxCountAndDisabledStopItButForcedWins() {
        assertEquals(false, decide(choice = RatingUserChoice.FEEDBACK, launchCount = 100))
        assertEquals(false, decide(showCount = 3, launchCount = 100))
        assertEquals(false, decide(neverShow = true, launchCount = 100))
        // forced outweighs neverShow and a recorded choice, even with no launches counted.
        assertEquals(true, decide(forced = true, neverShow = true, choice = RatingUserChoice.RATE_APP, launchCount = 0))
    }
}
