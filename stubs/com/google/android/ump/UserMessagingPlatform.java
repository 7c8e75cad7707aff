/*
 * Stand-in: Google UMP SDK (com.google.android.ump.UserMessagingPlatform), not served by any
 * registry. The consent form is a plain two-button dialog; the answer is kept as the consent
 * state and written as the IABTCF values into the default shared preferences, where the real
 * SDK writes them.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /** The state lives in the app's preferences, so every instance reads and writes the same. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation info = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!info.isOnline()) {
                onFailure.onConsentFormLoadFailure(new FormError(FormError.INTERNET_ERROR, "No internet connection."));
            } else if (!info.isConsentFormAvailable()) {
                onFailure.onConsentFormLoadFailure(new FormError(FormError.INVALID_OPERATION, "No available form can be built."));
            } else {
                onSuccess.onConsentFormLoadSuccess(new PlainConsentForm(info));
            }
        });
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(FormError.INVALID_OPERATION, "Privacy options form is not required."));
            return;
        }
        new PlainConsentForm(info).show(activity, listener);
    }

    /** The two-button form: "Consent" grants every purpose, "Do not consent" grants none. */
    static final class PlainConsentForm implements ConsentForm {
        private static final int PURPOSES = 11;
        private final ConsentInformation info;

        PlainConsentForm(ConsentInformation info) {
            this.info = info;
        }

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            new AlertDialog.Builder(activity)
                    .setTitle("Privacy")
                    .setMessage("This app and its partners use data to show ads. Do you consent?")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (dialog, which) -> answer(activity, true, listener))
                    .setNegativeButton("Do not consent", (dialog, which) -> answer(activity, false, listener))
                    .show();
        }

        private void answer(Context context, boolean consent, OnConsentFormDismissedListener listener) {
            StringBuilder purposes = new StringBuilder();
            for (int i = 0; i < PURPOSES; i++) {
                purposes.append(consent ? '1' : '0');
            }
            info.prefs().edit().putInt("status", ConsentInformation.ConsentStatus.OBTAINED).commit();
            // Only these four IABTCF keys are written here, while the real SDK also stores the TC
            // string and vendor values there.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("IABTCF_gdprApplies", 1)
                    .putInt("IABTCF_CmpSdkID", 300)
                    .putString("IABTCF_PurposeConsents", purposes.toString())
                    .putString("IABTCF_PurposeLegitimateInterests", purposes.toString())
                    .commit();
            listener.onConsentFormDismissed(null);
        }
    }
}
