/*
 * Tests the native ad controller on its success and no-fill paths. A DefaultSettings subclass
 * installed as the crash reporter collects the names of the events logged, and a
 * RevenueAdsObserver listener collects revenue records. The gma.nofill and ads.valueMicros system
 * properties steer each load, and tearDown clears them along with the listener and the reporter.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import analytics.AnalyticsEvent;
import analytics.DefaultSettings;

import app.nativedefaults.DefaultNativeAdSettings;

import com.zenrolio.foundation.advertising.admob.AdsRevenueData;
import com.zenrolio.foundation.advertising.admob.OnAdsRevenueEventListener;
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver;
import com.zenrolio.foundation.advertising.admob.nativead.AdMobNativeAdConfiguration;
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig;
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType;

import environment.AppEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdsTest {
    private final List<String> events = new ArrayList<>();
    private final List<AdsRevenueData> revenue = new ArrayList<>();
    private final OnAdsRevenueEventListener revenueListener = revenue::add;

    /** Records the events logged; every other call does nothing. */
    private final class RecordingReporter extends DefaultSettings {
        @Override public void logEvent(AnalyticsEvent event) { events.add(event.getName()); }
        @Override public void trackEvent(AnalyticsEvent event) {}
    }

    @Before
    public void setUp() {
        // JUnit makes a new test instance for each test, so events and revenue start empty and
        // each test's reporter writes into its own lists.
        AppEnvironment.setCrashReporter(new RecordingReporter());
        RevenueAdsObserver.INSTANCE.addRevenueEventListener(revenueListener);
    }

    @After
    public void tearDown() {
        RevenueAdsObserver.INSTANCE.removeRevenueEventListener(revenueListener);
        AppEnvironment.setCrashReporter(null);
        System.clearProperty("gma.nofill");
        System.clearProperty("ads.valueMicros");
    }

    @Test
    public void nativeAdLoadsAndItsImpressionFillsRevenueData() {
        System.setProperty("ads.valueMicros", "2500");
        // This test goes through the shared instance made by initialize, while the no-fill test
        // builds its own controller with the ad unit "unit".
        NativeAds.Companion.initialize(RuntimeEnvironment.getApplication());
        NativeAds controller = NativeAds.Companion.getInstance();
        controller.loadAd();
        // Idling the main looper runs the load callbacks posted there before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.isAdLoaded());
        // Getting the view is followed by the impression event and by exactly one revenue record
        // of 2500 micros in USD.
        View view = controller.getAdView(new NativeAdViewConfig("home", NativeAdViewType.TEMPLATE_SMALL, true));
        assertEquals(Collections.singletonList(new AdsRevenueData(2500, "USD", "admob_sdk", "AdMob Network")), revenue);
        assertEquals(Arrays.asList("NativeAdRequested", "NativeAdLoaded", "NativeAdImpression"), events);
        // A click on the returned view logs NativeAdOpened as the latest event.
        view.performClick();
        assertEquals("NativeAdOpened", events.get(events.size() - 1));
    }

    @Test
    public void noFillLeavesTheControllerWithoutAnAd() {
        // Makes the load fail: the controller then has no ad, getAdView returns null, and only
        // NativeAdRequested and NativeAdFailed are logged.
        System.setProperty("gma.nofill", "true");
        NativeAds controller = new NativeAds(RuntimeEnvironment.getApplication(),
                new AdMobNativeAdConfiguration("unit"), new DefaultNativeAdSettings(), null);
        controller.loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.isAdLoaded());
        assertNull(controller.getAdView(new NativeAdViewConfig("home", NativeAdViewType.CUSTOM_MEDIUM, true)));
        assertEquals(Arrays.asList("NativeAdRequested", "NativeAdFailed"), events);
    }
}
