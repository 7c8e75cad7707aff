/*
 * Declares an empty final class that has no fields or methods.
 */
package com.zenrolio.foundation.android;

public final class FoundationInfo {
}
