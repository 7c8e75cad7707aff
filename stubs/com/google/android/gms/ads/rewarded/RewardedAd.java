/* Stand-in: Google Mobile Ads SDK (play-services-ads), not served by any registry. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** The placeholder counts as watched when it closes: the reward comes before the dismissal. */
public abstract class RewardedAd extends FullScreenAd {
    private OnUserEarnedRewardListener rewardListener;

    protected RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        FullScreenAd.load(context, adUnitId, callback, id -> new RewardedAd(id) {
        });
    }

    /**
     * Fixed at amount 1 of type "reward"; the SDK returns the reward set for the ad unit.
     */
    public RewardItem getRewardItem() {
        return new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        };
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        showAd(activity);
    }

    @Override
    protected void onClosing() {
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(getRewardItem());
        }
    }
}
