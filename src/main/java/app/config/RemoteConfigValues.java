/*
 * Exposes a FirebaseRemoteConfig through ConfigValues by passing every read to the live instance.
 * Values therefore reflect what is active when read rather than a snapshot taken at construction.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

final class RemoteConfigValues implements ConfigValues
{
    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigValues(FirebaseRemoteConfig remoteConfig)
    {
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.remoteConfig = remoteConfig;
    }

    @Override
    public String toString()
    {
        Map<String, FirebaseRemoteConfigValue> values = remoteConfig.getAll();
        Intrinsics.checkNotNullExpressionValue(values, "remoteConfig.all");
        // Renders all entries as "[k1=v1, k2=v2]" using EntryFormatter. The limit of -1 means no
        // truncation, so the "..." marker never appears.
        return CollectionsKt.joinToString(MapsKt.toList(values), ", ", "[", "]", -1, "...", EntryFormatter.INSTANCE);
    }

    @Override
    public String getString(String key)
    {
        Intrinsics.checkNotNullParameter(key, "key");
        String value = remoteConfig.getString(key);
        Intrinsics.checkNotNullExpressionValue(value, "remoteConfig.getString(key)");
        return value;
    }
}
