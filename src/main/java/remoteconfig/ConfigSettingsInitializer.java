/*
 * Configures the remote config settings builder for a fetch request; its only job is to set the
 * minimum fetch interval. invoke casts its argument to the builder, applies the settings and
 * returns Unit, so this can be passed where a one-argument function is expected.
 */
package remoteconfig;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.config.FetchRequest;
import app.debugmenu.DebugMenu;

public final class ConfigSettingsInitializer extends Lambda implements Function1 {
    final FetchRequest configuration;

    public ConfigSettingsInitializer(FetchRequest configuration) {
        super(1);
        this.configuration = configuration;
    }

    public final void applySettings(FirebaseRemoteConfigSettings.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$remoteConfigSettings");
        long fetchIntervalSeconds;
        // With the debug menu enabled, a 10-second interval lets changes show quickly; otherwise
        // the request's own interval applies.
        if (DebugMenu.isEnabled()) {
            fetchIntervalSeconds = TimeUnit.SECONDS.toSeconds(10);
        } else {
            // The request's interval is read as milliseconds and truncated to whole seconds; for
            // example, 3,600,000 ms becomes 3600 s and 1,500 ms becomes 1 s.
            fetchIntervalSeconds = TimeUnit.MILLISECONDS.toSeconds(configuration.getFetchInterval());
        }
        builder.setMinimumFetchIntervalInSeconds(fetchIntervalSeconds);
    }

    @Override
    public Object invoke(Object o) {
        applySettings((FirebaseRemoteConfigSettings.Builder) o);
        return Unit.INSTANCE;
    }
}
