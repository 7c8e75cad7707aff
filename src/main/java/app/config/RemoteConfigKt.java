/*
 * Wraps a FirebaseRemoteConfig in the ConfigValues view used on fetch success. Nothing is copied:
 * reads go to the instance.
 */
package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;


public final class RemoteConfigKt
{
    public static final ConfigValues toRemoteConfigValues(FirebaseRemoteConfig remoteConfig)
    {
        Intrinsics.checkNotNullParameter(remoteConfig, "<this>");
        return new RemoteConfigValues(remoteConfig);
    }
}
