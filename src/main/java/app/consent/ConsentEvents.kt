/*
 * Builds the consent flow's analytics events through Log2.createEvent, one function per step: info
 * request, form load, form display, completion and privacy options. Each event's parameters come
 * from an optional ParamBuilder block. Events without parameters use the empty default block.
 */
package app.consent

import app.logging.Log2
import app.logging.ParamBuilder

/**
 * The consent flow's analytics events. Durations are in milliseconds.
 */
object ConsentEvents {
    fun createInfoRequestStartedEvent() = event("ConsentInfoRequestStarted")

    fun createInfoReceivedEvent(durationMillis: Long) =
        event("ConsentInfoReceived") { addParam(longParam("time", durationMillis)) }

    fun createInfoRequestFailedEvent() = event("ConsentInfoRequestFailed")

    fun createFormLoadStartedEvent() = event("ConsentFormLoadStarted")

    fun createFormLoadedEvent(durationMillis: Long) =
        event("ConsentFormLoaded") { addParam(longParam("time", durationMillis)) }

    fun createFormLoadFailedEvent() = event("ConsentFormLoadFailed")

    fun createFormShownEvent(moment: String) =
        event("ConsentFormShown") { addParam(stringParam("timeout", moment)) }

    /**
     * Consent is sent as the text true or false.
     */
    fun createFormCompletedEvent(consentGiven: Boolean) =
        event("ConsentFormCompleted") { addParam(stringParam("consent", consentGiven.toString())) }

    fun createFormErrorEvent() = event("ConsentFormError")

    fun createPrivacyOptionsShownEvent() = event("ConsentPrivacyOptionsShown")

    fun createPrivacyOptionsErrorEvent() = event("ConsentPrivacyOptionsError")

    /**
     * The collector that Log2 passes in is cast to ParamBuilder before the block runs, so a
     * collector of another type throws ClassCastException.
     */
    private fun event(name: String, params: ParamBuilder.() -> Unit = {}) =
        Log2.createEvent(name) { collector ->
            (collector as ParamBuilder).params()
            Unit
        }
}
