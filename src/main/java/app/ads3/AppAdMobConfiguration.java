/*
 * Gives the AdMob configuration base class the app's banner ad units from BannerAdUnits and
 * switches its ad logging on.
 */
package app.ads3;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobAdConfiguration;

public final class AppAdMobConfiguration extends AdMobAdConfiguration {
    public AppAdMobConfiguration() {
        super(new BannerAdUnits());
    }

    @Override // com.zenrolio.foundation.advertising.admob.configuration.AdMobAdConfiguration
    public boolean isAdLoggerEnabled() {
        return true;
    }
}
