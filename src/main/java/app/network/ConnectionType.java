/*
 * Network connection kinds, each paired with a readable label.
 */
package app.network;

public enum ConnectionType
{
    UNDEFINED("Undefined"),
    WIFI("Wi-Fi"),
    CELLULAR("Cellular"),
    ETHERNET("Ethernet");

    private final String label;

    ConnectionType(String label)
    {
        this.label = label;
    }
}
