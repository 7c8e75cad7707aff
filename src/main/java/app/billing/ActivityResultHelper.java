/*
 * Static hook that receives a billing client plus an activity result's request code, result code
 * and data.
 */
package app.billing;

import android.content.Intent;

public final class ActivityResultHelper {
    public static void handleActivityResult(final BillingClient billingClient, final int requestCode, final int resultCode, final Intent data) {
    }
}
