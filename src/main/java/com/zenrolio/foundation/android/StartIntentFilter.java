/*
 * Test that UnwantedStartActivityDetector runs to decide whether an intent may start.
 */
package com.zenrolio.foundation.android;

import android.content.Intent;

public interface StartIntentFilter {
    boolean accepts(Intent intent);
}
