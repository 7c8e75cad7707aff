/*
 * Base activity that wraps its base context and passes activity results on to the billing manager.
 * Every start-activity variant proceeds only when the IntentGuard singleton approves the intent or
 * intents. A refused start is dropped silently: nothing is thrown, and for the for-result variants
 * no result will arrive.
 */
package com.zenrolio.foundation.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import b9.ContextWrapping;

import app.billing.BillingManager;

public abstract class ActivityBase extends AppCompatActivity {
    public ActivityBase() {
    }

    public ActivityBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Read from attachBaseContext, before onCreate, so an override must not depend on state set up
     * later in the activity's lifecycle.
     */
    protected boolean isContextWrappingEnabled() {
        return true;
    }

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(this.isContextWrappingEnabled() ? ContextWrapping.wrap(context) : context);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, after the superclass has handled
        // it, so the billing manager also receives request codes that belong to other callers.
        BillingManager.Companion.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void startActivities(Intent[] intents) {
        if (IntentGuard.getInstance().canStartActivities(intents)) {
            super.startActivities(intents);
        }

    }

    public void startActivities(Intent[] intents, Bundle options) {
        if (IntentGuard.getInstance().canStartActivities(intents)) {
            super.startActivities(intents, options);
        }

    }

    public void startActivity(Intent intent) {
        if (IntentGuard.getInstance().canStartActivity(intent)) {
            super.startActivity(intent);
        }

    }

    public void startActivity(Intent intent, Bundle options) {
        if (IntentGuard.getInstance().canStartActivity(intent)) {
            super.startActivity(intent, options);
        }

    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (IntentGuard.getInstance().canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode);
        }

    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (IntentGuard.getInstance().canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }

    }
}
