package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.torvavel.journal.diary.lock.mood.tracker.free.config.DiaryRemoteConfig;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.LoggingPlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.DiaryNativePlugin;
import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.RemoteConfigPlugin;

import dg.m_2;
import dg.n_2;

import environment.AppEnvironment;

import io.flutter.embedding.android.i_2;
import io.flutter.plugins.GeneratedPluginRegistrant;

import com.torvavel.journal.diary.lock.mood.tracker.free.plugins.notifications.NotificationPlugin;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import androidx.core.splashscreen.SplashScreen;

import app.splash.SplashScreenTracker;

public final class MainActivity extends i_2 implements DiaryNativePlugin.NativePluginDelegate {
	private boolean firstRun = true;
	private final Lazy prefs;

	public MainActivity() {
		final class TrackerFactory extends n_2<SplashScreenTracker> implements Function0<SplashScreenTracker> {
			TrackerFactory() {
				super(0);
			}

			@Override // kotlin.jvm.functions.Function0
			public final SplashScreenTracker invoke() {
				// Reads this activity's private preferences, so it only works once the activity
				// has a base context.
				SharedPreferences preferences = MainActivity.this.getPreferences(0);
				m_2.e(preferences, "getPreferences(android.c…ent.Context.MODE_PRIVATE)");
				return new SplashScreenTracker(preferences);
			}
		}
		prefs = LazyKt.lazy(new TrackerFactory());
	}

	private final void setupPrefs() {
		getPrefs().start();
		MainActivity mainActivity = this;
		// The callback sets the tracker visible while firstRun is true and returns that flag.
		// hideSplash makes it false.
		SplashScreen.installSplashScreen(this).setKeepOnScreenCondition(() ->
			syncPreferences(mainActivity)
		);
	}

    private static final boolean syncPreferences(MainActivity mainActivity) {
		m_2.f(mainActivity, "this$0");
		mainActivity.getPrefs().setVisible(mainActivity.firstRun);
		return mainActivity.firstRun;
	}

	@Override // io.flutter.embedding.android.i_2
	public void i(io.flutter.embedding.engine.a_2 flutterEngine) {
		m_2.f(flutterEngine, "flutterEngine");
		super.i(flutterEngine);
		GeneratedPluginRegistrant.registerWith(flutterEngine);
		// Each plugin's INSTANCE is passed to f only when h returns false for its class.
		if (!flutterEngine.p().h(DiaryNativePlugin.class)) {
			flutterEngine.p().f(DiaryNativePlugin.INSTANCE);
		}
        if (!flutterEngine.p().h(NotificationPlugin.class)) {
            flutterEngine.p().f(NotificationPlugin.INSTANCE);
        }
        if (!flutterEngine.p().h(LoggingPlugin.class)) {
            flutterEngine.p().f(LoggingPlugin.INSTANCE);
        }
        if (!flutterEngine.p().h(RemoteConfigPlugin.class)) {
            flutterEngine.p().f(RemoteConfigPlugin.INSTANCE);
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keep this ahead of super.onCreate so the tracker is started before the base activity is
		// created.
		setupPrefs();
		super.onCreate(savedInstanceState);
		AppEnvironment.getInstance().getSettings().setEnabled(true);
		DiaryRemoteConfig.companion.initialize(this);
	}

	@Override // com.torvavel.journal.diary.lock.mood.tracker.free.plugins.DiaryNativePlugin.NativePluginDelegate
    public void hideSplash() {
		getPrefs().reportFinish();
		// Cleared after reportFinish. From then on, syncPreferences returns false.
		firstRun = false;
	}

	private SplashScreenTracker getPrefs() {
		return (SplashScreenTracker) prefs.getValue();
	}
}
