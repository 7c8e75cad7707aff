package remoteconfig;

import bh.l_2;

import ch.t_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.ConfigValues;
import app.config.FetchRequest;

import pg.f0_2;

/**
 * Success callback. Wraps the activated config as ConfigValues and logs every entry. Passes the
 * values to the success listener unless the provider has timed out.
 */
final class FetchResultCallback extends t_2 implements l_2 {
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
        RemoteConfigProvider.getLogger().info("Fetched Firebase remote config: " + configValues);
        if (!RemoteConfigProvider.isDisposed(provider)) {
            configuration.getSuccessListener().accept(configValues);
        }
    }

    @Override
    public Object invoke(Object o) {
        // The Boolean task result is ignored; values are read from remoteConfig instead.
        onFetchResult((Boolean) o);
        return f0_2.a;
    }
}
