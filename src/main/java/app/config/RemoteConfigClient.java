/*
 * Configures Firebase Remote Config from a FetchRequest and starts one fetch-and-activate whose
 * results come back through task listeners. On success it sets a cached flag, wraps the live
 * config in ConfigValues and passes it on. On failure it reports to crash reporting only when the
 * device is online and no config was ever received. Every forward to the request's success,
 * failure and complete listeners is gated on getTimedOut from ConfigFetcher, so a result that
 * arrives after a timeout is dropped. The cache write, logging and debug menu listing still happen
 * after a timeout.
 */
package app.config;

import android.content.Context;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import preferences.ApplicationCache;

import app.debugmenu.DebugMenu;

import analytics.CrashReporter;

import logging.Logger;
import logging.LoggerFactory;

import environment.AppEnvironment;

import connectivity.ConnectivityChecker;

import remoteconfig.ConfigSettingsInitializer;

import java.util.Map;

/**
 * Sets up Firebase Remote Config from a fetch request and forwards success, error and completion
 * to its listeners only until the fetch has timed out.
 */
public final class RemoteConfigClient extends ConfigFetcher
{
    public static final Companion Companion = new Companion(null);
    private static final Logger LOG = LoggerFactory.getLogger("FirebaseRemoteConfigClient");

    /**
     * Used to initialize Firebase and, on failure, to check connectivity.
     */
    private final Context context;

    public RemoteConfigClient(Context context)
    {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // Lists every default key with its fetched value in the debug menu.
    private final void logAbTestResults(Map<String, ? extends Object> experimentMap, FirebaseRemoteConfig remoteConfig)
    {
        // The listing is built only when the debug menu is enabled, and not at all for an empty
        // defaults map.
        if (!DebugMenu.isEnabled())
        {
            return;
        }
        if (experimentMap.isEmpty())
        {
            return;
        }

        DebugMenu.MenuCategory category = DebugMenu.remoteConfigCategory;
        StringBuilder sb = new StringBuilder();
        // A newline goes between entries but not after the last one. For example, with keys a, b,
        // c the size is 3, so newlines follow i=0 and i=1 but not i=2, giving "a = x\nb = y\nc =
        // z".
        int size = experimentMap.keySet().size();
        int i = 0;

        for (String key : experimentMap.keySet())
        {
            int next = i + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE; it throws only then.
            if (i < 0)
            {
                CollectionsKt.throwIndexOverflow();
            }
            // getString returns the activated value, or the default set in applyConfiguration if
            // none was fetched.
            sb.append(key + " = " + remoteConfig.getString(key));
            if (i != size - 1)
            {
                sb.append('\n');
                Intrinsics.checkNotNullExpressionValue(sb, "append('\\n')");
            }
            i = next;
        }
        Unit unit = Unit.INSTANCE;
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");

        DebugMenu.addActionItem(category, "AB test result", text, null);
    }

    @Override
    public void applyConfiguration(FetchRequest configuration)
    {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // Firebase must be initialized before getInstance is called. The application context is
        // used so no shorter-lived context is held.
        FirebaseApp.initializeApp(context.getApplicationContext());

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // Captured now so the failure callback can report through it.
        CrashReporter fabricFeedbackSender = AppEnvironment.getInstance().getCrashReporter();
        // Fetch interval is passed as whole seconds (10 s while the debug menu is enabled).
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        new ConfigSettingsInitializer(configuration).applySettings(settingsBuilder);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        // Neither settings nor defaults is awaited before the fetch below starts.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(configuration.getDefaults());
        // Shared by the success and failure callbacks through the PREF_CONFIG_WAS_RECEIVED flag.
        ApplicationCache cache = ApplicationDelegateBase.getCache();
        remoteConfig.fetchAndActivate().addOnSuccessListener(remoteConfigValues -> onFetchSuccess(cache, remoteConfig, this, configuration, remoteConfigValues)).addOnFailureListener(e -> onFetchFailure(this, cache, fabricFeedbackSender, configuration, e)).addOnCompleteListener(it -> onFetchComplete(this, configuration, it));
    }

    private static final void onFetchSuccess(ApplicationCache cache,
                                             FirebaseRemoteConfig remoteConfig, RemoteConfigClient this$0,
                                             FetchRequest configuration,
                                             Boolean remoteConfigValues)
    {
        Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "$configuration");
        // Set before the timeout check, so a late success still counts as received and stops later
        // failures from being reported.
        cache.setBoolean("PREF_CONFIG_WAS_RECEIVED", true);
        // The wrapper reads the live instance, so values read later reflect whatever is active at
        // that time.
        ConfigValues values = RemoteConfigKt.toRemoteConfigValues(remoteConfig);
        LOG.log("Fetched Firebase remote config: " + values);
        // The listener hears the result only if ConfigFetcher has not timed out. The debug listing
        // below runs either way.
        if (!this$0.getTimedOut())
        {
            configuration.getSuccessListener().onSuccess(values);
        }
        this$0.logAbTestResults(configuration.getDefaults(), remoteConfig);
    }

    private static final void onFetchFailure(RemoteConfigClient this$0,
                                             ApplicationCache cache,
                                             CrashReporter fabricFeedbackSender,
                                             FetchRequest configuration,
                                             Exception e)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "$configuration");
        Intrinsics.checkNotNullParameter(e, "e");
        // Report only when online and no config has been received before.
        if (ConnectivityChecker.isConnected(this$0.context) && !cache.getBoolean("PREF_CONFIG_WAS_RECEIVED", false))
        {
            fabricFeedbackSender.logException("Failed to get Firebase config (task)", e);
        }
        // As on success, the failure listener is told only before a timeout, while the crash
        // report above does not depend on it.
        if (!this$0.getTimedOut())
        {
            configuration.getFailureListener().onFailure(e);
        }
    }

    private static final void onFetchComplete(RemoteConfigClient this$0, FetchRequest configuration,
                                              Task<?> it)
    {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "$configuration");
        Intrinsics.checkNotNullParameter(it, "it");
        // Runs after success and after failure alike, and is likewise skipped once timed out.
        if (!this$0.getTimedOut())
        {
            configuration.getCompleteListener().onComplete();
        }
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
