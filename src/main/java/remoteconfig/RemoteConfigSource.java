/*
 * Exposes Firebase remote config as ConfigValues, reading each key from the held config object
 * when it is requested. toString formats every entry with EntryFormatter; FetchResultCallback logs
 * this text.
 */
package remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.ConfigValues;

import java.util.Map;

import qg.k0_2;
import qg.o_2;

final class RemoteConfigSource implements ConfigValues {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigSource(FirebaseRemoteConfig remoteConfig) {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Firebase returns a string for any key, falling back to the set default or an empty
        // string for an unknown key.
        String value = remoteConfig.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public String toString() {
        Map entries = remoteConfig.getAll();
        Intrinsics.checkNotNullExpressionValue(entries, "getAll(...)");
        return o_2.R((Iterable) k0_2.t(entries), null, "[", "]", 0, null, EntryFormatter.instance, 25, null);
    }
}
