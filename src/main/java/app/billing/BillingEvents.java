/*
 * Interface with no members of its own that joins the event handler and event source contracts.
 */
package app.billing;

import events.EventHandler;
import events.EventSource;

public interface BillingEvents extends EventHandler, EventSource {
}
