/*
 * Declares the ad settings contract: a mediator configuration chosen per ad context and size
 * class, one ad height, and a switch for ad logging.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;

import config.AdContext;

public interface IAdConfiguration {
    AdMediatorConfiguration getAdConfiguration(AdContext context, AdSizeClass adSizeClass);

    int getAdHeight();

    boolean isAdLoggerEnabled();
}
