package remoteconfig;

import ch.s_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.ConfigValues;

public final class RemoteConfigSourceKt {
  /**
   * Wraps the given config by reference; later reads see its current values.
   */
  public static final ConfigValues toConfigSource(FirebaseRemoteConfig config) {
    s_2.f(config, "<this>");
    return new RemoteConfigSource(config);
  }
}
