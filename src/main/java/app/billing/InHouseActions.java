/*
 * Static purchase and restore actions that NoOpInHouseConfiguration forwards to, passing itself as
 * the configuration. Neither action starts a flow: a null activity or placement makes the check
 * throw, and any other call returns with no effect.
 */
package app.billing;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class InHouseActions {
    /**
     * Both actions only pass activity and placement to Intrinsics.checkNotNullParameter; the configuration argument is never
     * read.
     */
    public static void launchPurchase(final InHouseConfiguration configuration, final Activity activity, final String actionPlacement) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(actionPlacement, "placement");
    }

    public static void launchRestore(final InHouseConfiguration configuration, final Activity activity, final String actionPlacement) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(actionPlacement, "placement");
    }
}
