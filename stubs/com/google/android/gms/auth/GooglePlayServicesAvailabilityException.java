/* Stand-in: Google Play services auth, GooglePlayServicesAvailabilityException. */
package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Lacks the SDK's connection status code.
 */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    public GooglePlayServicesAvailabilityException(String message, Intent intent) {
        super(message, intent);
    }
}
