package com.zenrolio.foundation.advertising.admob.adapter.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.geometry.Size;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;

import org.junit.Test;

public class UnityBannerAdUnitConfigurationTest {
    @Test
    public void omittedOptionsAreTheDefaultAndAShowRateGivesANewConfiguration() {
        Size size = new Size(320, 50);
        UnityBannerAdUnitConfiguration configuration =
                new UnityBannerAdUnitConfiguration("unity-app", size, null, 4, null);
        assertSame(AdUnitOptions.Default, configuration.getOptions());
        assertEquals("Unity", configuration.getId());

        AdUnitConfiguration reconfigured = configuration.reconfigureWithShowRate(0.5f, 3);
        assertEquals(new AdUnitOptions(0.5f, 3), reconfigured.getOptions());
        assertEquals("unity-app", reconfigured.getApp());
        assertSame(size, reconfigured.getActualAdSize());
        assertSame(AdUnitOptions.Default, configuration.getOptions());
    }
}
