/*
 * Sets up the Unity provider when the registry runs its setup step. It records whether the
 * provider is enabled and teaches the unwanted-activity detector to recognise Unity ad activities.
 * It also registers the Unity SDK package prefixes, using UnityBannerAdUnitConfiguration as the
 * provider's key in the registry.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.advertising.provider.AdProviderSetup;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;
import com.zenrolio.foundation.android.UnwantedStartActivityDetector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UnityProviderInitializer$configure$1
implements AdProviderSetup {
    UnityProviderInitializer$configure$1() {}

    // Matches intents that start activities of Unity's ad unit package
    private static final boolean initialize$lambda$0(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        ComponentName componentName = intent.getComponent();
        // An intent with no explicit component, or whose component has no class name, is not
        // matched, so implicit intents never trip this filter.
        String className = null;
        if (componentName != null) {
            className = componentName.getClassName();
        }
        return className != null && className.startsWith("com.unity3d.services.ads.adunit");
    }

    @Override
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        AdProviderRegistry.setProviderEnabled(UnityBannerAdUnitConfiguration.class, enabled);
        UnwantedStartActivityDetector.getInstance().addFilter(UnityProviderInitializer$configure$1::initialize$lambda$0);
        String[] packages = new String[]{"com.unity3d.ads", "com.unity3d.services"};
        AdProviderRegistry.registerProviderPackages(UnityBannerAdUnitConfiguration.class, packages);
        // The method finishes at once without suspending, so the continuation is not used.
        return Unit.INSTANCE;
    }
}
