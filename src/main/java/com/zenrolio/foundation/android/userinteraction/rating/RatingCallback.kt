package com.zenrolio.foundation.android.userinteraction.rating

import rating.RatingPreferences
import rating.RatingUserChoice

/**
 * Told when the rating screen is shown and what the user chose: 1 the store, 2 feedback.
 */
interface RatingCallback {
    fun onShown()

    fun onRated(choice: Int)
}

/**
 * Keeps the shown marks and the user's choice in the rating preferences of one storage key; a
 * store choice also starts the store timer.
 */
internal class StoredRatingCallback(private val storageKey: String) : RatingCallback {
    private val preferences get() = RatingPreferences(storageKey)

    override fun onShown() {
        preferences.markShown()
    }

    override fun onRated(choice: Int) {
        val userChoice = RatingUserChoice.values().firstOrNull { it.value == choice } ?: RatingUserChoice.NONE
        preferences.setUserChoice(userChoice)
        if (userChoice == RatingUserChoice.RATE_APP) {
            preferences.startStoreTimer()
        }
    }
}
