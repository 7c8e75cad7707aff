package com.zenrolio.foundation.android.userinteraction

import events.EventDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Events of the interaction screens (rating, purchase, dialogs), as a flow for whoever listens:
 * the screens' one bus, EventDispatcher, seen from coroutines.
 */
object InteractionEvents {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    init {
        EventDispatcher.addListener { mutableEvents.tryEmit(it) }
    }

    fun post(event: Any) {
        EventDispatcher.send(event)
    }
}
