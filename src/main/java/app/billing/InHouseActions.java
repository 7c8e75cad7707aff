package app.billing;

import android.app.Activity;

import ch.s_2;

public final class InHouseActions {
    /**
     * Both actions only pass activity and placement to s_2.f; the configuration argument is never
     * read.
     */
    public static void launchPurchase(final InHouseConfiguration configuration, final Activity activity, final String actionPlacement) {
        s_2.f(activity, "activity");
        s_2.f(actionPlacement, "placement");
    }

    public static void launchRestore(final InHouseConfiguration configuration, final Activity activity, final String actionPlacement) {
        s_2.f(activity, "activity");
        s_2.f(actionPlacement, "placement");
    }
}
