/*
 * Collects remote config defaults as key and value pairs into a map whose order is the order of
 * insertion. RemoteConfig hands the builder to a block and then reads the map with build.
 */
package remoteconfig;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Collects the default values of the remote config parameters: defaults.add(defaults.entry(key, value)).
 */
public final class DefaultsBuilder {
    /**
     * When a key is added twice, the later value wins but the key stays at the place of its first
     * add.
     */
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public Pair<String, Object> entry(String key, Object value) {
        return new Pair<>(key, value);
    }

    public void add(Pair<String, ?> entry) {
        defaults.put(entry.getFirst(), entry.getSecond());
    }

    /**
     * Returns the map itself, so adding entries after this call also changes what the caller
     * holds.
     */
    Map<String, Object> build() {
        return defaults;
    }
}
