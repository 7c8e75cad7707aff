/*
 * An immutable code and message that ad units pass to their listeners when a load or show fails.
 */
package com.zenrolio.foundation.advertising.provider.content;

public class AdError {
    public static final AdError NO_FILL = new AdError(3, "No fill");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, NO_FILL prints "AdError(3, No fill)".
        return "AdError(" + code + ", " + message + ")";
    }
}
