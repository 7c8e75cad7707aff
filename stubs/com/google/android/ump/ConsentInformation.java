/*
 * Stand-in: Google UMP SDK (com.google.android.ump.ConsentInformation), not served by any registry.
 * Keeps the consent state in the app's preferences. The info update goes to the "network": it
 * fails when the device has no connection, and answers after the latency given by the system
 * property ump.latency.ms (0 when unset). Consent applies (status REQUIRED until a form is
 * answered) unless the system property ump.geography is "other", or a debug geography says so.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final String PREFS = "ump_consent_state";

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        long latency = Long.getLong("ump.latency.ms", 0L);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isOnline()) {
                onFailure.onConsentInfoUpdateFailure(new FormError(FormError.INTERNET_ERROR, "No internet connection."));
                return;
            }
            boolean applies = consentApplies(parameters);
            int status = prefs().getInt("status", ConsentStatus.UNKNOWN);
            if (!applies) {
                status = ConsentStatus.NOT_REQUIRED;
            } else if (status != ConsentStatus.OBTAINED) {
                status = ConsentStatus.REQUIRED;
            }
            prefs().edit()
                    .putInt("status", status)
                    .putBoolean("applies", applies)
                    .putBoolean("info_updated", true)
                    .apply();
            onSuccess.onConsentInfoUpdateSuccess();
        }, latency);
    }

    private boolean consentApplies(ConsentRequestParameters parameters) {
        if (parameters != null && parameters.tagForUnderAgeOfConsent) {
            return true;
        }
        // A debug geography takes effect here without a matching test device id, while UMP applies
        // it only on listed test devices.
        if (parameters != null && parameters.debugSettings != null && parameters.debugSettings.debugGeography != 0) {
            return parameters.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        }
        return !"other".equals(System.getProperty("ump.geography", "eea"));
    }

    boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getConsentStatus() {
        return prefs().getInt("status", ConsentStatus.UNKNOWN);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        SharedPreferences prefs = prefs();
        if (!prefs.getBoolean("info_updated", false)) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return prefs.getBoolean("applies", false)
                ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return prefs().getBoolean("applies", false);
    }

    public void reset() {
        prefs().edit().clear().apply();
    }
}
