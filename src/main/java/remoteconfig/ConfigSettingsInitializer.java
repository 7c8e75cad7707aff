package remoteconfig;

import bh.l_2;

import ch.s_2;
import ch.t_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import pg.f0_2;

import app.config.FetchRequest;
import app.debugmenu.DebugMenu;

/**
 * Sets the minimum fetch interval on the Remote Config settings builder.
 */
public final class ConfigSettingsInitializer extends t_2 implements l_2 {
    final FetchRequest configuration;

    public ConfigSettingsInitializer(FetchRequest configuration) {
        super(1);
        this.configuration = configuration;
    }

    public final void applySettings(FirebaseRemoteConfigSettings.Builder builder) {
        s_2.f(builder, "$this$remoteConfigSettings");
        long fetchIntervalSeconds;
        // With the debug menu enabled, a 10-second interval lets changes show quickly; otherwise
        // the request's own interval applies.
        if (DebugMenu.isEnabled()) {
            fetchIntervalSeconds = TimeUnit.SECONDS.toSeconds(10);
        } else {
            fetchIntervalSeconds = TimeUnit.MILLISECONDS.toSeconds(configuration.getFetchInterval());
        }
        builder.setMinimumFetchIntervalInSeconds(fetchIntervalSeconds);
    }

    @Override
    public Object invoke(Object o) {
        applySettings((FirebaseRemoteConfigSettings.Builder) o);
        return f0_2.a;
    }
}
