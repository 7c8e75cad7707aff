package com.zenrolio.foundation.advertising.configuration;

/**
 * The AdMob unit ids of the app's mediated banners: the phone banner and the tablet leaderboard.
 */
public abstract class BannerAdUnitInfo {
    public abstract String getAdMobMediatedBannerAdUnitId();

    public abstract String getAdMobMediatedLeaderboardAdUnitId();
}
