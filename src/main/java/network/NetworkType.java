/*
 * Kinds of network connection, each paired with a readable name set through the constructor.
 */
package network;

import kotlin.enums.EnumEntriesKt;

public enum NetworkType {

    UNDEFINED("Undefined"),
    WIFI("Wi-Fi"),
    CELLULAR("Cellular"),
    ETHERNET("Ethernet");

    private static final kotlin.enums.EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());
    private final String displayName;

    NetworkType(String displayName) {
        this.displayName = displayName;
    }
}
