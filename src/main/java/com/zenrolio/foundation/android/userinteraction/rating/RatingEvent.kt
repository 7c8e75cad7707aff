package com.zenrolio.foundation.android.userinteraction.rating

/**
 * Marks the events the rating screen posts when the user has rated.
 */
interface RatingEvent
