/*
 * Defines the two analytics events the traffic monitor sends, both named
 * DiagnosticBackgroundDataUse and told apart by their status parameter.
 */
package app.traffic;

import analytics.AnalyticsEvent;
import analytics.LogParam;

class DiagnosticEvents {
    static final PanicEvent START_PANIC = new PanicEvent("startPanic");
    static final PanicEvent PANIC_WARNING = new PanicEvent("panicWarning");

    static class PanicEvent extends AnalyticsEvent {
        private PanicEvent(String status) {
            super("DiagnosticBackgroundDataUse", LogParam.of("status", status));
        }
    }
}
