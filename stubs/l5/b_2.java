/* Stand-in: the APS SDK's analytics event severity under the obfuscated name the adapter calls. */
package l5;

public enum b_2 {
    FATAL,
    ERROR
}
