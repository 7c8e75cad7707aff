/*
 * Success callback for the consent information request. It logs how long the request took, then
 * loads the consent form when the consent status equals 2. Otherwise it cancels the pending
 * timeout and finishes the listener, unless the timeout already finished it.
 */
package app.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.logging.Log2;

final class ConsentTimeoutTask extends Lambda implements Function0 {
    final long requestTimestamp;
    final ConsentManager consentManager;
    final ConsentFlowListener flowListener;

    ConsentTimeoutTask(long timestamp, ConsentManager manager, ConsentFlowListener listener) {
        super(0);
        requestTimestamp = timestamp;
        consentManager = manager;
        flowListener = listener;
    }

    @Override
    public Object invoke() {
        handleTimeout();
        return Unit.INSTANCE;
    }

    public final void handleTimeout() {
        Log2.logEvent(ConsentEvents.INSTANCE.createInfoReceivedEvent(android.os.SystemClock.elapsedRealtime() - requestTimestamp));
        // With status 2, any pending timeout is left running during the form load, so a slow load
        // still releases the caller when the timeout fires.
        if (ConsentManager.getConsentInformation(consentManager).getConsentStatus() == 2) {
            ConsentManager.loadConsentFormFor(consentManager, flowListener);
        } else if (!ConsentManager.isTimedOut(consentManager)) {
            ConsentManager.getHandler(consentManager).removeCallbacksAndMessages(null);
            ConsentFlowListener consentFlowListener = flowListener;
            if (consentFlowListener != null) {
                consentFlowListener.onFinished();
            }
        }
    }
}
