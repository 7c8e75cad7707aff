/*
 * Wraps one AdMob rewarded ad in the ContentAdUnit callbacks. loadAd requests the ad and keeps it;
 * showAd shows it once and clears it. Each SDK callback becomes notifyLoaded, notifyDisplay,
 * notifyDismiss, notifyError or notifyUserEarnedReward, and paid events from a loaded ad go to
 * RevenueAdsObserver with the mediation adapter's name.
 */
package com.zenrolio.foundation.advertising.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;

/**
 * One AdMob rewarded ad for the given activity: loadAd, then showAd once it reported onLoad.
 */
public final class AdMobRewardedAdUnit extends ContentAdUnit {
    private final Activity activity;
    private final String adUnitId;
    private RewardedAd rewardedAd;

    public AdMobRewardedAdUnit(Activity activity, String adUnitId) {
        super("AdMobRewarded " + adUnitId);
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public String getMediatedAdName() {
        // Before a load, or when the response carries no adapter name, this falls back to "AdMob".
        String adapter = rewardedAd == null || rewardedAd.getResponseInfo() == null ? null
                : rewardedAd.getResponseInfo().getMediationAdapterClassName();
        return adapter == null ? "AdMob" : adapter;
    }

    @Override
    public void loadAd() {
        RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                // Read once right after rewardedAd is set, so the revenue lambda reports this ad's
                // adapter even after showAd has cleared the field.
                String mediatedAdName = getMediatedAdName();
                ad.setOnPaidEventListener(value -> RevenueAdsObserver.INSTANCE.onRevenueEvent(new AdsRevenueData(
                        value.getValueMicros(), value.getCurrencyCode(), "AdMob", mediatedAdName)));
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(error.getCode(), error.getMessage()));
            }
        });
    }

    @Override
    public void showAd() {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(-1, "The rewarded ad is not loaded."));
            return;
        }
        // Cleared before showing, so a second showAd call reports an error instead of reusing the
        // ad; each show needs its own loadAd.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                notifyDisplay();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                notifyDismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                notifyError(new com.zenrolio.foundation.advertising.provider.content.AdError(error.getCode(), error.getMessage()));
            }
        });
        // The reward listener is separate from the content callback, so notifyUserEarnedReward
        // comes on its own and only when the SDK grants the reward.
        ad.show(activity, reward -> notifyUserEarnedReward());
    }
}
