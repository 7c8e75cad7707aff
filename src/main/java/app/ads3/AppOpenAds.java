/*
 * Starts and stops app-open ads through AppOpenAdManager, gated by the APP_OPEN entry of
 * AdsStates. A static listener on that state calls restartAds. That method starts ads again only
 * if startAds was called before, so a state change after an early startAds can bring ads up later.
 */
package app.ads3;

import app.adstate.AdsState;
import app.adstate.AdsStates;

import com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdManager;

public final class AppOpenAds {
    public static final AppOpenAds INSTANCE = new AppOpenAds();
    private static final AdsState state = AdsState.APP_OPEN;
    private static boolean adsStarted;

    static {
        AdsStates.addChangeListener(state, () -> restartAds());
    }

    private AppOpenAds() {
    }

    public final void onAppStarted() {
        AdsStates.refresh(state);
    }

    public final void skipNextOpenAd() {
        AppOpenAdManager.setSkipNextOpen(true);
    }

    public final void startAds() {
        // Set before the disabled check, so a call made while the state is disabled is remembered
        // and replayed by restartAds; stopAds leaves it set.
        adsStarted = true;
        if (state.isDisabled()) {
            return;
        }
        AppOpenAdManager.startAds("ca-app-pub-0000000000000000/0000000001");
    }

    public final void stopAds() {
        if (state.isDisabled()) {
            return;
        }
        AppOpenAdManager.stopAds();
    }

    private static final void restartAds() {
        if (adsStarted) {
            INSTANCE.startAds();
        }
    }
}
