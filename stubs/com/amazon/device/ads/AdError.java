/* Stand-in: Amazon Publisher Services (APS) SDK AdError: why a bid request failed. */
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
