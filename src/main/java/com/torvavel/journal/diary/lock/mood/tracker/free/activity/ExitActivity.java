/*
 * Shows a confirmation screen before leaving the app. Companion.start opens it with a fade
 * animation and request code 1001. Cancel and the device Back button close only this screen;
 * confirm calls finishAffinity, which also finishes the activities below it in the task that share
 * its affinity. Every choice is logged as an "ExitScreen" event, with ResultLogger adding the
 * result text. The theme name is saved in onSaveInstanceState and read back in onCreate, so a
 * recreated screen keeps its light or dark style.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

import com.torvavel.journal.diary.lock.mood.tracker.free.R;
import com.zenrolio.foundation.android.BaseActivity;
import com.zenrolio.foundation.android.UnwantedStartActivityDetector;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import locale.LocaleWrapper;

import logging.EventLogger;

import app.theme.ThemeManager;

public final class ExitActivity extends BaseActivity {
	/**
	 * The static holder of start, so callers can open this screen without an instance.
	 */
	public static final Companion Companion = new Companion(null);

	public static final class Companion {

		public static void start(Activity activity) {
			Intrinsics.checkNotNullParameter(activity, "activity");
			// Uses the same fade pair that finish applies on close.
			ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
			Intent intent = new Intent(activity, ExitActivity.class);
			UnwantedStartActivityDetector.getInstance().allowStart(intent);
			activity.startActivityForResult(intent, 1001, options.toBundle());
		}

        private Companion() {
        }

        /**
         * Lets the static field above be built with a null marker; it only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Any failure here, such as a missing asset or a view that is absent from the layout, is
     * logged and swallowed, so the screen still opens with the layout's own backgrounds.
     */
    private void loadBackground() {
        try {
            findViewById(R.id.btn_exit_confirm).setBackground(ThemeManager.instance.createBackground());
            // try-with-resources closes the asset stream once the drawable has been decoded, even
            // if setting it throws.
            try (InputStream stream = getAssets().open(ThemeManager.instance.getImagePath())) {
                Drawable backgroundImage = Drawable.createFromStream(stream, null);
                ((ImageView) findViewById(R.id.background_image)).setImageDrawable(backgroundImage);
            }
        } catch (Exception e) {
            EventLogger.logException(e);
        }
    }

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so that closing uses the fade pair rather than the default
		// transition.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		// The event is logged before super.onBackPressed closes the screen.
		logExitEvent("Back Device button");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

        // The saved theme is restored before isDark is checked, so a recreated screen picks the
        // same style as before.
        if (bundle != null && bundle.containsKey("EXTRA_THEME")) {
            String theme = bundle.getString("EXTRA_THEME");
            ThemeManager.instance.setCurrentTheme(theme);
        }

        // setTheme must run before setContentView; otherwise the inflated views would not take the
        // chosen style.
        if (ThemeManager.instance.isDark()) {
            setTheme(R.style.ExitThemeDark);
        } else {
            setTheme(R.style.ExitThemeLight);
        }

		setContentView(R.layout.activity_exit);
        // All three texts are read from the context returned by LocaleWrapper.wrap, not from the
        // activity's own resources.
        Context context = LocaleWrapper.wrap(this);
        ((TextView) findViewById(R.id.exit_app_msg))
			.setText(context.getString(R.string.exit_app));

		TextView btnExitCancel = (TextView) findViewById(R.id.btn_exit_cancel);
        btnExitCancel.setText(context.getString(R.string.exit_app_no));
        btnExitCancel.setOnClickListener((View view) -> onCancelClicked(this, view));

		TextView btnExitConfirm = (TextView) findViewById(R.id.btn_exit_confirm);
        btnExitConfirm.setText(context.getString(R.string.exit_app_yes));
        btnExitConfirm.setOnClickListener((View view) -> onConfirmClicked(this, view));

		// Runs last because it looks up btn_exit_confirm and background_image, which exist only
		// after setContentView.
		loadBackground();
	}

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Stored under the same key that onCreate reads back.
        bundle.putString("EXTRA_THEME", ThemeManager.instance.getCurrentTheme());
    }

	private static final void onCancelClicked(ExitActivity exitActivity, View view) {
		Intrinsics.checkNotNullParameter(exitActivity, "this$0");
		exitActivity.logExitEvent("Back UI button");
		// finish closes only this screen and returns to the screen that opened it.
		exitActivity.finish();
	}

	private static final void onConfirmClicked(ExitActivity exitActivity, View view) {
		Intrinsics.checkNotNullParameter(exitActivity, "this$0");
		exitActivity.logExitEvent("Exit confirm");
		// finishAffinity also closes the activities below this one in the task that share its
		// affinity, which ends the app's visible screens.
		exitActivity.finishAffinity();
	}

	private final void logExitEvent(String str) {
		// ResultLogger attaches the given text as the event's "Result" parameter.
		EventLogger.logEvent("ExitScreen", new ResultLogger(str));
	}
}
