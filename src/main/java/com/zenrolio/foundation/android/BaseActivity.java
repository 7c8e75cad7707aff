/*
 * Base AppCompat activity that can wrap its context for localization and forwards each activity
 * result to the purchase manager. Every activity start it overrides goes through
 * UnwantedStartActivityDetector, and blocked starts are dropped without error.
 */
package com.zenrolio.foundation.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import locale.LocaleWrapper;

import app.purchase.PurchaseManager;

public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity() {
    }

    public BaseActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the wrapped context is used for the whole
        // life of the activity; a subclass returns false from isLocalizationEnabled to keep the
        // plain one.
        super.attachBaseContext(isLocalizationEnabled() ? LocaleWrapper.wrap(newBase) : newBase);
    }

    protected boolean isLocalizationEnabled() {
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches PurchaseManager, whatever its request code, after the superclass
        // has handled it.
        PurchaseManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void startActivities(Intent[] intents) {
        if (UnwantedStartActivityDetector.getInstance().canStartAll(intents)) {
            super.startActivities(intents);
        }
    }

    public void startActivity(Intent intent) {
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivity(intent);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        // startActivityForResult is gated as well, so a blocked request never leads to an
        // onActivityResult call.
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void startActivities(Intent[] intents, Bundle options) {
        if (UnwantedStartActivityDetector.getInstance().canStartAll(intents)) {
            super.startActivities(intents, options);
        }
    }

    public void startActivity(Intent intent, Bundle options) {
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivity(intent, options);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (UnwantedStartActivityDetector.getInstance().canStart(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
