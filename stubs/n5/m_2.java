/* Stand-in: the APS SDK's result of an adapter step under the obfuscated name the adapter calls. */
package n5;

public enum m_2 {
    Success,
    Failure
}
