/*
 * Keeps two timestamps in a private SharedPreferences file and uses them to wipe a config's rating
 * state once per planned reset. setPlannedResetDate stores the target date. scheduleReset compares
 * that target with the last actual reset before calling RatingPreferences.resetRating, and it
 * records the time of that reset.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;

import java.util.Date;

import usage.LaunchStatistics;

public final class RatingResetDates {
    public static final RatingResetDates INSTANCE = new RatingResetDates();

    /**
     * Opened once when the class loads, so the application instance must exist before this class
     * is first used.
     */
    private static final SharedPreferences prefs = ApplicationDelegateBase.getInstance().getSharedPreferences("rating_remote_config", Context.MODE_PRIVATE);

    private RatingResetDates() {}

    private final Date getResetDate() {
        // 0 stands for no stored date and is returned as null.
        Number number = prefs.getLong("reset_date", 0L);
        if (number.longValue() != 0L) {
            return new Date(number.longValue());
        } else {
            return null;
        }
    }

    private final void setResetDate(Date date) {
        SharedPreferences prefs = RatingResetDates.prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        // Null is stored as 0, matching the getters' no-date case.
        editor.putLong("reset_date", date != null ? date.getTime() : 0L);
        editor.apply();
    }

    public final Date getPlannedResetDate() {
        Number number = prefs.getLong("planned_reset_date", 0L);
        if (number.longValue() != 0L) {
            return new Date(number.longValue());
        } else {
            return null;
        }
    }

    /**
     * Resets the stored rating state when a reset is planned, the user has not chosen to rate the app,
     * more than 30 launches have passed since the rating was shown, and no reset happened after the planned date.
     */
    public final void scheduleReset(RatingConfig ratingConfig) {
        Intrinsics.checkNotNullParameter(ratingConfig, "ratingConfig");
        RatingPreferences preferences = new RatingPreferences(ratingConfig.getStorageKey());
        LaunchStatistics container = ApplicationDelegateBase.getInstance().getContainer();
        Date plannedResetDate = getPlannedResetDate();
        if (plannedResetDate != null) {
            int launchNumber = preferences.getLaunchNumber();
            int resetLaunches = container.getLaunchCount();
            if (preferences.getUserChoice() != RatingUserChoice.RATE_APP) {
                // For example, a prompt shown at launch 40 gives 70, so a reset needs a launch
                // count of 71 or more.
                launchNumber += 30;
                if (resetLaunches > launchNumber) {
                    Date resetDate = getResetDate();
                    // Resets once per planned date: after a reset stamped now, a later call resets
                    // again only if a newer planned date falls after that stamp.
                    if (resetDate == null || plannedResetDate.after(resetDate)) {
                        INSTANCE.setResetDate(new Date());
                        // resetRating also clears the user choice and show count, so
                        // DefaultRatingDecision's checks start over.
                        preferences.resetRating();
                    }
                }
            }
        }
    }

    public final void setPlannedResetDate(Date date) {
        SharedPreferences prefs = RatingResetDates.prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("planned_reset_date", date != null ? date.getTime() : 0L);
        editor.apply();
    }
}
