/*
 * Hooks Unity into the ad provider registry. configure registers the setup step, then a listener
 * that forwards consent after initialisation.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;

public final class UnityProviderInitializer
extends AdProviderInitializer {
    @Override
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is only null-checked; neither helper receives it.
        AdProviderRegistry.registerInitializer(false, new UnityProviderInitializer$configure$1());
        AdProviderRegistry.addInitializationListener(new UnityProviderInitializer$configure$2());
    }

}
