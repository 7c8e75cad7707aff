package com.zenrolio.foundation.android.userinteraction.faq

object FeatureRequestEvents {
    /**
     * The event name for a submitted feature request, named after the chosen option's string.
     */
    fun getEvent(option: Int) = "FaqFeatureRequest_$option"
}
