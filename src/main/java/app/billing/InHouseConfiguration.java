/*
 * Contract for an in-house purchase and restore path, with availability checks paired with
 * launches that take an activity and a placement string.
 */
package app.billing;

import android.app.Activity;

public interface InHouseConfiguration {
    boolean isPurchaseAvailable();

    void launchPurchase(final Activity activity, final String actionPlacement);

    boolean isRestoreAvailable();

    void launchRestore(final Activity activity, final String actionPlacement);

}
