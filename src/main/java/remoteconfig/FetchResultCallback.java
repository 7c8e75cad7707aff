/*
 * Handles a successful fetch-and-activate. It wraps the current remote config values, logs them
 * and hands them to the request's success listener. The listener is skipped once the provider has
 * timed out, so no values are delivered after a timeout.
 */
package remoteconfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.ConfigValues;
import app.config.FetchRequest;

import kotlin.Unit;

final class FetchResultCallback extends Lambda implements Function1 {
    final FirebaseRemoteConfig remoteConfig;
    final RemoteConfigProvider provider;
    final FetchRequest configuration;

    FetchResultCallback(FirebaseRemoteConfig remoteConfig, RemoteConfigProvider provider, FetchRequest configuration) {
        super(1);
        this.remoteConfig = remoteConfig;
        this.provider = provider;
        this.configuration = configuration;
    }

    public final void onFetchResult(Boolean isFetchSuccessful) {
        ConfigValues configValues = RemoteConfigSourceKt.toConfigSource(remoteConfig);
        // Logging runs even after a timeout; only delivery to the listener is gated.
        RemoteConfigProvider.getLogger().info("Fetched Firebase remote config: " + configValues);
        if (!RemoteConfigProvider.isDisposed(provider)) {
            configuration.getSuccessListener().accept(configValues);
        }
    }

    @Override
    public Object invoke(Object o) {
        onFetchResult((Boolean) o);
        return Unit.INSTANCE;
    }
}
