/*
 * Holds the app's start theme, backed by a local settings cache and refreshed from remote config.
 * Companion.initialize creates a single instance, and later calls leave it unchanged. The instance
 * reads the cached theme at once, then registers a process lifecycle observer so that a fetch runs
 * each time the app comes to the foreground. When a fetch finishes, the fetched theme replaces the
 * in-memory value and is written back to the cache, so the next start reads it before any network
 * result arrives.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.config;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.config.ConfigValues;
import app.config.RemoteConfigClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import preferences.ApplicationCache;
import preferences.DefaultCache;

import remoteconfig.RemoteConfig;

public final class DiaryRemoteConfig {
    public static final Companion companion = new Companion(null);
    public static DiaryRemoteConfig instance;
    private final Context context;
    /**
     * Stays false until the first fetch callback runs, and nothing here resets it afterwards.
     */
    private boolean loadingCompleted;
    private final ApplicationCache settings;
    private String startTheme;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DiaryRemoteConfig getInstance() {
            DiaryRemoteConfig diaryRemoteConfig = instance;
            if (diaryRemoteConfig != null) {
                return diaryRemoteConfig;
            }
            // Throws Kotlin's UninitializedPropertyAccessException when initialize has not run, so
            // the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final void initialize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Repeated calls keep the first instance and its Context, so no second lifecycle
            // observer is added.
            if (instance != null) {
                return;
            }
            setInstance(new DiaryRemoteConfig(context));
        }

        public final void setInstance(DiaryRemoteConfig diaryRemoteConfig) {
            Intrinsics.checkNotNullParameter(diaryRemoteConfig, "<set-?>");
            instance = diaryRemoteConfig;
        }
    }

    private DiaryRemoteConfig(Context context) {
        this.context = context;
        this.settings = new DefaultCache();
        // Falls back to "default", the same value DefaultsInitializer registers as the remote
        // default, so a fresh install and an unfetched config agree.
        String string = this.settings.getString("theme", "default");
        Intrinsics.checkNotNullExpressionValue(string, "applicationSettings.getS\u2026meKey, startThemeDefault)");
        this.startTheme = string;
        // If the process is already resumed when this runs, the observer is brought up to that
        // state and fetches right away.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycle(this));
    }

    public DiaryRemoteConfig(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    private final void fetchRemoteConfig() {
        // A new client and request are built for each fetch, and the result arrives through the
        // onLoaded callback rather than as a return value.
        RemoteConfig.with(new RemoteConfigClient(this.context)).defaults(DefaultsInitializer.INSTANCE).onLoaded(values -> onRemoteConfigFetched(this, values)).fetch();
    }

    private static final void onRemoteConfigFetched(DiaryRemoteConfig config, ConfigValues values) {
        Intrinsics.checkNotNullParameter(config, "this$0");
        Intrinsics.checkNotNullParameter(values, "valuesProvider");
        config.loadingCompleted = true;
        String theme = values.getString("theme");
        config.startTheme = theme;
        // Persisting the theme here lets the constructor start with the last fetched theme on the
        // next launch.
        config.settings.putString("theme", theme);
    }

    public static final void refreshConfig(DiaryRemoteConfig config) {
        config.fetchRemoteConfig();
    }

    private static final class AppLifeCycle implements DefaultLifecycleObserver {

        public final DiaryRemoteConfig config;

        public AppLifeCycle(DiaryRemoteConfig diaryRemoteConfig) {
            this.config = diaryRemoteConfig;
        }

        @Override // androidx.lifecycle.DefaultLifecycleObserver
        public void onResume(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            // Runs on every foreground transition, not just the first, so the theme can change
            // while the process lives.
            DiaryRemoteConfig.refreshConfig(this.config);
        }
    }

    public final String getStartTheme() {
        return this.startTheme;
    }

    public final boolean isLoadingCompleted() {
        return this.loadingCompleted;
    }
}
