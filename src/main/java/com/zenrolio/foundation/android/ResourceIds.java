/*
 * Holds three fixed int constants, set in a static initializer.
 */
package com.zenrolio.foundation.android;

public final class ResourceIds {
    public static final int FIRST_ID;
    public static final int SECOND_ID;
    public static final int THIRD_ID;

    static {
        FIRST_ID = 0x7f0e0022;
        SECOND_ID = 0x7f0e0043;
        THIRD_ID = 0x7f0e009c;
    }
}
