/*
 * Told when the consent flow ends, whichever path ends it.
 */
package app.consent;

public interface ConsentFlowListener {
    void onFinished();
}
