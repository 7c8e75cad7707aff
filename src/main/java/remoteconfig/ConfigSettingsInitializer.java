package remoteconfig;

import bh.l_2;

import ch.s_2;
import ch.t_2;

import com.zenrolio.foundation.android.debug.DebugSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import mh.b_2;

import pg.f0_2;

import app.config.FetchRequest;

/**
 * Sets the minimum fetch interval on the Remote Config settings builder.
 */
final class ConfigSettingsInitializer extends t_2 implements l_2 {
    final FetchRequest configuration;

    ConfigSettingsInitializer(FetchRequest configuration) {
        super(1);
        this.configuration = configuration;
    }

    public final void applySettings(FirebaseRemoteConfigSettings.Builder builder) {
        s_2.f(builder, "$this$remoteConfigSettings");
        long fetchIntervalSeconds;
        // With debug settings enabled, a 10-second interval lets changes show quickly; otherwise
        // the request's own interval applies.
        if (DebugSettings.enabled) {
            b_2.a_2 companion = b_2.c;
            fetchIntervalSeconds = b_2.v(mh.d_2.s(10, mh.e_2.SECONDS));
        } else {
            fetchIntervalSeconds = b_2.v(configuration.getFetchInterval());
        }
        builder.setMinimumFetchIntervalInSeconds(fetchIntervalSeconds);
    }

    @Override
    public Object invoke(Object o) {
        applySettings((FirebaseRemoteConfigSettings.Builder) o);
        return f0_2.a;
    }
}
