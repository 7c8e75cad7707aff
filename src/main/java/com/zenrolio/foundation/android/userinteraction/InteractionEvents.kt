package com.zenrolio.foundation.android.userinteraction

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Events of the interaction screens (rating, purchase, dialogs), for whoever listens.
 */
object InteractionEvents {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }
}
