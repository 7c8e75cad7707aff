/*
 * Sets up the Vungle provider during the registry's setup step. It records the provider's enabled
 * flag and adds a detector filter for Vungle's ad activity. It then registers the two listed
 * package prefixes under VungleBannerAdUnitConfiguration.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.advertising.provider.AdProviderSetup;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;
import com.zenrolio.foundation.android.UnwantedStartActivityDetector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class VungleProviderInitializer$configure$1
implements AdProviderSetup {
    VungleProviderInitializer$configure$1() {}

    // Matches intents that start Vungle's ad activity
    private static final boolean initialize$lambda$0(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        ComponentName componentName = intent.getComponent();
        String className = componentName == null ? null : componentName.getClassName();
        // Unlike the Unity filter, this requires an exact class-name match. areEqual returns false
        // for a null name, so intents without a component are ignored.
        return Intrinsics.areEqual("com.vungle.ads.internal.ui.VungleActivity", className);
    }

    @Override
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        AdProviderRegistry.setProviderEnabled(VungleBannerAdUnitConfiguration.class, enabled);
        UnwantedStartActivityDetector.getInstance().addFilter(VungleProviderInitializer$configure$1::initialize$lambda$0);
        String[] packages = new String[]{"com.vungle.ads", "com.iab.omid.library.vungle"};
        AdProviderRegistry.registerProviderPackages(VungleBannerAdUnitConfiguration.class, packages);
        // The method returns immediately, so the continuation is never resumed or stored.
        return Unit.INSTANCE;
    }
}
