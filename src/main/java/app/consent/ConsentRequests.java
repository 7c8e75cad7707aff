/*
 * Adapts Kotlin function values to the UMP SDK's listener interfaces, so ConsentManager can pass
 * lambdas. Each call forwards its arguments to the SDK unchanged. The method references turn the
 * functions into single-method listeners, and the SDK discards their return values.
 */
package app.consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The UMP calls that ConsentManager makes, with its results handed to Kotlin functions.
 */
final class ConsentRequests {
    private ConsentRequests() {
    }

    static void requestConsentInfoUpdate(ConsentInformation info, Activity activity, ConsentRequestParameters parameters,
            Function0<?> onSuccess, Function1<? super FormError, ?> onFailure) {
        // The success listener takes no argument, matching Function0, and the failure listener
        // receives the FormError.
        info.requestConsentInfoUpdate(activity, parameters, onSuccess::invoke, onFailure::invoke);
    }

    static void loadConsentForm(Activity activity, Function1<? super ConsentForm, ?> onLoaded,
            Function1<? super FormError, ?> onFailure) {
        UserMessagingPlatform.loadConsentForm(activity, onLoaded::invoke, onFailure::invoke);
    }
}
