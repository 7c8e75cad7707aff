/*
 * Wraps a Firebase remote config instance in a new RemoteConfigSource on each call, rejecting
 * null.
 */
package remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.ConfigValues;

public final class RemoteConfigSourceKt {
  public static final ConfigValues toConfigSource(FirebaseRemoteConfig config) {
    Intrinsics.checkNotNullParameter(config, "<this>");
    return new RemoteConfigSource(config);
  }
}
