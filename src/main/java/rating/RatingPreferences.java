/*
 * Reads and writes the persisted rating state, optionally namespaced under a key, and records the
 * current launch count when the prompt is marked shown. markShown, setUserChoice and
 * setRatingValue advance the state that DefaultRatingDecision later reads. resetRating returns the
 * listed fields to their defaults. startStoreTimer followed by recordStoreTime stores the elapsed
 * milliseconds between the two calls.
 */
package rating;

import appsettings.ApplicationSettings;
import appsettings.ScopedApplicationSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import usage.LaunchStatistics;

/**
 * Auxiliary class for keeping all preference keys
 * and acting as a convenient setter/getter.
 */
public final class RatingPreferences implements StoreTimer {
    public static final Companion Companion = new Companion(null);
    private final ApplicationSettings settings;
    private final LaunchStatistics launchStats;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RatingPreferences() {
        // Mask bit 1 set means the key argument was omitted, so this builds unscoped preferences.
        this(null, 1, null);
    }

    public RatingPreferences(String ratingKey) {
        // A non-null key wraps the global settings in ScopedApplicationSettings, so reads and
        // writes go through a scope named by ratingKey.
        this.settings = ratingKey == null
                ? ApplicationDelegateBase.getApplicationSettings()
                : new ScopedApplicationSettings(ApplicationDelegateBase.getApplicationSettings(), ratingKey);
        this.launchStats = ApplicationDelegateBase.getInstance().getContainer();
    }

    public /* synthetic */ RatingPreferences(String ratingKey, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : ratingKey);
    }

    @Override
    public long getStoreTime() {
        return settings.getLong("RATING_STORE_TIME", 0L);
    }

    @Override
    public void recordStoreTime() {
        // Without a prior startStoreTimer the mark defaults to 0 and the stored value becomes the
        // full current epoch millis. The mark is removed afterward, so a repeat call also measures
        // from 0.
        long now = System.currentTimeMillis();
        long mark = settings.getLong("RATING_STORE_TIME_MARK", 0L);
        long diff = now - mark;
        settings.setLong("RATING_STORE_TIME", diff);
        settings.remove("RATING_STORE_TIME_MARK");
    }

    public int getRatingValue() {
        return settings.getInt("RATING_VALUE", 0);
    }

    public int getLaunchNumber() {
        return settings.getInt("RATING_SHOWN_LAUNCH_NUMBER", 0);
    }

    public int getShowCount() {
        return settings.getInt("RATING_SHOW_COUNT", 0);
    }

    public RatingUserChoice getUserChoice() {
        // Unknown stored integers map to NONE through fromValue.
        int value = settings.getInt("RATING_USER_CHOICE", RatingUserChoice.NONE.getValue());
        return RatingUserChoice.Companion.fromValue(value);
    }

    /**
     * The stored launch number and show count go back to 0, which restarts the first-delay
     * threshold in DefaultRatingDecision.
     */
    public final void resetRating() {
        settings.setBoolean("RATING_SCREEN_DISPLAYED", false);
        settings.setInt("RATING_SHOWN_LAUNCH_NUMBER", 0);
        settings.setInt("RATING_SHOW_COUNT", 0);
        settings.setInt("RATING_USER_CHOICE", RatingUserChoice.NONE.getValue());
        settings.setLong("RATING_SHOWN_DATE", 0L);
        settings.setLong("RATING_STORE_TIME", 0L);
        settings.setInt("RATING_VALUE", 0);
        settings.setInt("RATING_ATTEMPT", 0);
    }

    public void setRatingValue(int value) {
        settings.setInt("RATING_VALUE", value);
    }

    public void markShown() {
        settings.setBoolean("RATING_SCREEN_DISPLAYED", true);
        // Saves the current launch count so later decisions measure their delay from this show.
        settings.setInt("RATING_SHOWN_LAUNCH_NUMBER", launchStats.getLaunchCount());
        settings.setInt("RATING_SHOW_COUNT", getShowCount() + 1);
        settings.setLong("RATING_SHOWN_DATE", System.currentTimeMillis());
    }

    public void setUserChoice(RatingUserChoice choice) {
        Intrinsics.checkNotNullParameter(choice, "choice");
        settings.setInt("RATING_USER_CHOICE", choice.getValue());
    }

    public void startStoreTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        settings.setLong("RATING_STORE_TIME_MARK", currentTimeMillis);
    }

    public boolean isScreenDisplayed() {
        return settings.getBoolean("RATING_SCREEN_DISPLAYED", false);
    }
}
