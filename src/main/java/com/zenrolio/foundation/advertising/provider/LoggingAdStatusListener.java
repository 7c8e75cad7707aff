/*
 * Writes each ad status update to the "AdStatus" logger and marks updates from poststitial units.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import logging.Logger;
import logging.LoggerFactory;

public class LoggingAdStatusListener {
    private static final Logger logger = LoggerFactory.getLogger("AdStatus");
    private final boolean isPoststitial;

    public LoggingAdStatusListener(boolean isPoststitial) {
        this.isPoststitial = isPoststitial;
    }

    public void onStatusUpdate(String providerName, AdStatus status) {
        // For example, a poststitial unit logs "[poststitial] AdMob: received" and a regular unit
        // logs "AdMob: received".
        logger.info("%s%s: %s", isPoststitial ? "[poststitial] " : "", providerName, status);
    }
}
