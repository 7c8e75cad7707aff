/* Stand-in: the APS SDK's analytics event type under the obfuscated name the adapter calls. */
package l5;

public enum c_2 {
    EXCEPTION,
    LOG
}
