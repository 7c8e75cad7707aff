/*
 * Drives the interstitial loader through AdMob's mediation callbacks in Robolectric. loader builds
 * it from a configuration whose extras carry the adapter version, request id and slot id, and
 * whose server parameters carry a price point. Both callbacks append a short word to events, or
 * the error message on failure, so each test checks the whole ordered sequence. onSuccess returns
 * adCallback, which is how the show-time events reach the same list.
 */
package com.amazon.admob_adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APSAdMobInterstitialCustomEventLoaderTest {
    /**
     * Shared by both callbacks in call order; JUnit's new instance per test gives each test an
     * empty list.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Receives what the loader reports while the ad is shown, after the loaded entry.
     */
    private final MediationInterstitialAdCallback adCallback = new MediationInterstitialAdCallback() {
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdFailedToShow(AdError adError) { events.add("failed to show"); }
        @Override public void reportAdClicked() { events.add("clicked"); }
        @Override public void reportAdImpression() { events.add("impression"); }
    };

    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback =
            new MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>() {
                @Override
                public MediationInterstitialAdCallback onSuccess(MediationInterstitialAd mediationAd) {
                    events.add("loaded");
                    return adCallback;
                }

                @Override
                public void onFailure(AdError adError) {
                    // The message itself is recorded, so the failure test compares the exact text.
                    events.add(adError.getMessage());
                }
            };

    private APSAdMobInterstitialCustomEventLoader loader(String adapterVersion) {
        Bundle extras = new Bundle();
        // The adapter version picks the path: 2.0 loads, and 1.0 fails with the upgrade message,
        // as the two tests show.
        extras.putString("amazon_custom_event_adapter_version", adapterVersion);
        extras.putString("amazon_custom_event_request_id", "request-1");
        extras.putString("amazon_custom_event_slot_uuid", "slot-1");
        Bundle serverParameters = new Bundle();
        serverParameters.putString("parameter", "price-point-1");
        return new APSAdMobInterstitialCustomEventLoader(
                new MediationInterstitialAdConfiguration(activity, serverParameters, extras), loadCallback);
    }

    @Test
    public void bidIsLoadedShownAndClosedThroughAdMobsCallbacks() {
        APSAdMobInterstitialCustomEventLoader loader = loader("2.0");
        loader.loadAd(new m5.a_2(), "correlation-1");
        // Idling the main looper first lets any posted work run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("loaded"), events);

        loader.showAd(activity);
        // The shown interstitial is the latest dialog, and dismissing it stands for the user
        // closing the ad, which must yield opened then closed.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
    }

    @Test
    public void anOlderAdapterVersionFailsTheLoad() {
        loader("1.0").loadAd(new m5.a_2(), "correlation-2");
        // No looper idling happens here, so the failure must reach onFailure within loadAd itself.
        assertEquals(Collections.singletonList("Please upgrade to APS API since we don't support migration through DTB API!"), events);
    }
}
