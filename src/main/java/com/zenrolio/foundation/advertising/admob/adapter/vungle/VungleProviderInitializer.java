/*
 * Wires Vungle into the ad provider registry. It registers the setup step first, then the listener
 * that passes consent to the SDK once initialisation ends.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.AdProviderRegistry;

public final class VungleProviderInitializer
extends AdProviderInitializer {
    @Override
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context only passes the null check and is not handed on.
        AdProviderRegistry.registerInitializer(false, new VungleProviderInitializer$configure$1());
        AdProviderRegistry.addInitializationListener(new VungleProviderInitializer$configure$2());
    }

}
