package network;

import vg.b_2;

/**
 * Kinds of network connection, each with a human-readable display name.
 */
public enum NetworkType {

    UNDEFINED("Undefined"),
    WIFI("Wi-Fi"),
    CELLULAR("Cellular"),
    ETHERNET("Ethernet");

    private static final vg.a_2 entries = b_2.a(values());
    private final String displayName;

    NetworkType(String displayName) {
        this.displayName = displayName;
    }
}
