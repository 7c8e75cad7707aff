/*
 * Fetches remote config for a FetchRequest through Firebase and reports the outcome to the
 * request's listeners. applyConfiguration initializes Firebase, applies the fetch interval and
 * defaults, then starts fetchAndActivate and attaches success, failure and complete listeners.
 * Each path checks the timed-out flag from the ConfigFetcher base before notifying the request, so
 * nothing is delivered after a timeout. The success path runs through FetchResultCallback, which
 * reads the activated values.
 */
package remoteconfig;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.config.ConfigFetcher;
import app.config.FetchRequest;

import analytics.UsageLogger;

import logging.Logger;
import logging.LoggerFactory;

import environment.AppEnvironment;

public final class RemoteConfigProvider extends ConfigFetcher {

    public static final Companion Companion = new Companion(null);
    private static final Logger logger = LoggerFactory.getLogger("FirebaseRemoteConfigClient");

    private final Context context;

    public RemoteConfigProvider(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Lets FetchResultCallback read the base class's timed-out flag; when it is true, results are
     * no longer delivered.
     */
    public static final boolean isDisposed(RemoteConfigProvider provider) {
        return provider.getTimedOut();
    }

    private static final void dispatchSuccess(Function1 function, Object booleanTask) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(booleanTask);
    }

    private static final void onFetchFailed(UsageLogger usageLogger, RemoteConfigProvider provider, FetchRequest configuration, Exception exception) {
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "$configuration");
        Intrinsics.checkNotNullParameter(exception, "e");
        // Logged before the timeout check, so the error is recorded even when the failure listener
        // is skipped.
        usageLogger.logError("Failed to get Firebase config (task)", exception);
        if (!provider.getTimedOut()) {
            configuration.getFailureListener().accept(exception);
        }
    }

    private static final void onFetchCompleted(RemoteConfigProvider provider, FetchRequest configuration, Task task) {
        Intrinsics.checkNotNullParameter(provider, "this$0");
        Intrinsics.checkNotNullParameter(configuration, "$configuration");
        Intrinsics.checkNotNullParameter(task, "it");
        // Runs whether the task succeeded or failed, unless the fetch has already timed out.
        if (!provider.getTimedOut()) {
            configuration.getCompleteListener().onComplete();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void applyConfiguration(FetchRequest configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // Firebase has to be initialized before the remote config instance is requested on the
        // next line.
        FirebaseApp.initializeApp(context.getApplicationContext());
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        UsageLogger usageLogger = AppEnvironment.getInstance().getUsageLogger();
        FirebaseRemoteConfigSettings configSettings = RemoteConfigKt.remoteConfigSettings(new ConfigSettingsInitializer(configuration));
        // Settings and defaults are applied asynchronously, and their tasks are not awaited before
        // the fetch starts.
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(configuration.getDefaults());
        Task task = remoteConfig.fetchAndActivate();
        Function1 callback = new FetchResultCallback(remoteConfig, this, configuration);
        RemoteConfigProvider provider = this;
        // All three listeners are chained on the same task. The success one passes the Boolean
        // result to FetchResultCallback, the failure one receives the exception, and the complete
        // one fires on either outcome.
        task.addOnSuccessListener(result -> dispatchSuccess(callback, result))
                .addOnFailureListener(ex -> onFetchFailed(usageLogger, provider, configuration, ex))
                .addOnCompleteListener(completedTask -> onFetchCompleted(provider, configuration, completedTask));
    }

    public static final Logger getLogger() {
        return logger;
    }
}
