/* Stand-in: Amazon Publisher Services (APS) SDK DTBLoadException: a bid request that cannot be made. */
package com.amazon.device.ads;

public class DTBLoadException extends Exception {
    public DTBLoadException(String message) {
        super(message);
    }
}
