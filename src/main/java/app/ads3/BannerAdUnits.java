/*
 * Names the ad unit used for AdMob mediated banners; the standard banner and the leaderboard both
 * return the same unit ID.
 */
package app.ads3;

import com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BannerAdUnits extends BannerAdUnitInfo {
    public static final Companion Companion = new Companion(null);

    @Override // com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo
    public String getAdMobMediatedBannerAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    @Override // com.zenrolio.foundation.advertising.configuration.BannerAdUnitInfo
    public String getAdMobMediatedLeaderboardAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000002";
    }

    /**
     * Companion has no members; its public constructor taking a DefaultConstructorMarker only
     * delegates to the private one and is what the static field calls with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
