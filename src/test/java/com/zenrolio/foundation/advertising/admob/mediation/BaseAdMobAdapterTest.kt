/*
 * Exercises the shared request path of BaseAdMobAdapter through a minimal subclass whose
 * requestBanner only records the placement it received and the banner size chosen for the
 * requested AdSize. In these tests a request reaches the subclass when the bundle holds the
 * parameter JSON and the label, a helper is registered in AdMobAdMediator under the request's
 * keyword, and that helper is not paused. Otherwise the base reports an AdError to the
 * MediationBannerListener, and the listener here records its code, message and domain. Both paths
 * write into results, so each test checks order and content with one assertion.
 */
package com.zenrolio.foundation.advertising.admob.mediation

import android.app.Application
import android.content.Context
import android.os.Bundle
import bannerad.BannerAdConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator
import com.zenrolio.foundation.advertising.admob.adapter.unity.UnityBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseAdMobAdapterTest {
    private val results = mutableListOf<String>()

    /**
     * mediatedAdType is the same class the tests register helpers under, and errorDomain is the
     * domain that failures carry, as the expected trailing test in each error string shows.
     */
    private inner class TestAdapter : BaseAdMobAdapter() {
        override val errorDomain = "test"
        override val mediatedAdType: Class<out AdUnitConfiguration> = UnityBannerAdUnitConfiguration::class.java

        override fun requestBanner(
            context: Context, mediationBannerListener: MediationBannerListener, parameters: JSONObject,
            adSize: AdSize, mediationAdRequest: MediationAdRequest,
            mediatedAdHelper: IMediatedAdHelper<BannerAdConfiguration>,
        ) {
            results.add("banner ${parameters.getString("placement")} ${selectBannerSize(adSize)}")
        }

        override fun requestInterstitial(
            context: Context, mediationInterstitialListener: MediationInterstitialListener, parameters: JSONObject,
            mediationAdRequest: MediationAdRequest, mediatedAdHelper: IMediatedAdHelper<InterstitialConfig>,
        ) {}
    }

    /**
     * A helper without a configuration; only isPaused matters here, and it decides between a
     * forwarded request and the paused failure.
     */
    private class Helper(override val isPaused: Boolean) : IMediatedAdHelper<BannerAdConfiguration?> {
        override val configuration: BannerAdConfiguration? = null
    }

    private val listener = object : MediationBannerListener {
        override fun onAdLoaded(adapter: MediationBannerAdapter) {}
        override fun onAdFailedToLoad(adapter: MediationBannerAdapter, error: AdError) {
            results.add("${error.code} ${error.message} ${error.domain}")
        }
        override fun onAdOpened(adapter: MediationBannerAdapter) {}
        override fun onAdClicked(adapter: MediationBannerAdapter) {}
        override fun onAdClosed(adapter: MediationBannerAdapter) {}
        override fun onAdLeftApplication(adapter: MediationBannerAdapter) {}
    }

    /**
     * The single keyword is what the tests vary to pick a helper: home, other (never registered)
     * or paused.
     */
    private fun request(keyword: String) = object : MediationAdRequest {
        override fun getKeywords() = setOf(keyword)
        override fun isTesting() = false
    }

    /**
     * Each extra becomes a string entry of the server-parameter Bundle; every call uses the same
     * 400x60 size and passes null as the last argument.
     */
    private fun requestBanner(keyword: String, vararg extras: Pair<String, String>) {
        val bundle = Bundle().apply { extras.forEach { putString(it.first, it.second) } }
        TestAdapter().requestBannerAd(RuntimeEnvironment.getApplication(), listener, bundle, AdSize(400, 60), request(keyword), null)
    }

    @Test
    fun bannerRequestReachesTheAdapterThroughTheRegisteredHelper() {
        // The registration under keyword home, the Unity banner type and label top matches the
        // request below, so the base forwards that request.
        AdMobAdMediator.registerMediatedAdHelper("home", UnityBannerAdUnitConfiguration::class.java, "top", Helper(false))
        requestBanner("home", "parameter" to "{\"placement\":\"p1\"}", "label" to "top")
        // The placement comes from the parameter JSON, and the 400x60 request resolves to the
        // 320x50_as size.
        assertEquals(listOf("banner p1 320x50_as"), results)
    }

    @Test
    fun missingKeysUnknownHelperAndPausedStackFailTheRequest() {
        // Each of the three calls fails on a different check: no parameter key, a keyword with no
        // registered helper, and a helper that reports paused. Their messages arrive in call order
        // and share code 100.
        AdMobAdMediator.registerMediatedAdHelper("paused", UnityBannerAdUnitConfiguration::class.java, "top", Helper(true))
        requestBanner("home", "label" to "top")
        requestBanner("other", "parameter" to "{}", "label" to "top")
        requestBanner("paused", "parameter" to "{}", "label" to "top")
        assertEquals(
            listOf(
                "100 Invalid configuration test",
                "100 No mediation helper found test",
                "100 Skip ad request due to ad stack is paused test",
            ),
            results,
        )
    }
}
