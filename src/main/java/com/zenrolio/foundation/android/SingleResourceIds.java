/*
 * Holds a single fixed int constant.
 */
package com.zenrolio.foundation.android;

public final class SingleResourceIds {
    public static final int RESOURCE_ID = 0x7f0402e9;
}
