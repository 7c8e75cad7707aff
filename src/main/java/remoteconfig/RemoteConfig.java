/*
 * Wraps a config fetch builder in a chain of calls. The calls set defaults, set a success listener
 * and then start the fetch, so fetch must come after the settings it should use.
 */
package remoteconfig;

import app.config.ConfigFetchBuilder;
import app.config.ConfigValues;
import app.config.ConfigFetchFactory;
import app.config.ConfigFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.OnSuccessListener;

/**
 * Entry point of a config fetch: RemoteConfig.with(client).defaults { ... }.onLoaded { ... }.fetch().
 */
public final class RemoteConfig {
    private final ConfigFetchBuilder builder;

    private RemoteConfig(ConfigFetcher client) {
        // Each RemoteConfig gets its own fetch builder, so separate chains do not share settings.
        this.builder = ConfigFetchFactory.create(client);
    }

    public static RemoteConfig with(ConfigFetcher client) {
        return new RemoteConfig(client);
    }

    /**
     * The block runs right away with a fresh DefaultsBuilder, and its map is handed to the fetch
     * builder; calling this again replaces the defaults set before.
     */
    public RemoteConfig defaults(Function1<? super DefaultsBuilder, Unit> block) {
        DefaultsBuilder defaults = new DefaultsBuilder();
        block.invoke(defaults);
        builder.setDefaults(defaults.build());
        return this;
    }

    /**
     * Sets the listener that gets the loaded values.
     */
    public RemoteConfig onLoaded(OnSuccessListener<ConfigValues> listener) {
        builder.setSuccessListener(listener);
        return this;
    }

    /**
     * Starts the fetch with the defaults and listener set so far; settings made after this call do
     * not reach this fetch.
     */
    public void fetch() {
        builder.fetch();
    }
}
