/*
 * In-house configuration that reports purchase and restore as unavailable; its launch methods
 * delegate to InHouseActions, which only check the arguments for null.
 */
package app.billing;

import android.app.Activity;

public final class NoOpInHouseConfiguration implements InHouseConfiguration {

	@Override
	public boolean isPurchaseAvailable() {
		return false;
	}

	@Override
	public void launchPurchase(final Activity activity, final String actionPlacement) {
		InHouseActions.launchPurchase(this, activity, actionPlacement);
	}

	@Override
	public boolean isRestoreAvailable() {
		return false;
	}

	@Override
	public void launchRestore(final Activity activity, final String actionPlacement) {
		InHouseActions.launchRestore(this, activity, actionPlacement);
	}
}
