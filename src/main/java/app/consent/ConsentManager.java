/*
 * Runs the consent flow for one activity with the User Messaging Platform. gatherConsent requests
 * consent information, and on success ConsentTimeoutTask may load the form, which is shown at once
 * if it arrives before a three-second timeout. After the timeout the caller is released, and a
 * late form is kept until the activity's next lifecycle event and shown then. A failed request or
 * form load registers a network callback that retries the information request, at most three
 * times, when a network becomes available. A shared handler carries the timeout and the retries,
 * and a finished step cancels the timeout by clearing that handler's messages.
 */
package app.consent;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.StartIntentFilter;
import com.zenrolio.foundation.android.UnwantedStartActivityDetector;
import com.zenrolio.foundation.android.debug.DebugMode;
import app.debugmenu.DebugMenu;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.logging.Log2;
import app.services.ServiceLocator;
import app.settings.AppSettings;
import app.threading.Loopers;

public final class ConsentManager {

    /**
     * A form that loaded after the timeout, held until OnLifecycleEvent shows it and sets this
     * back to null.
     */
    private ConsentForm consentForm;
    /**
     * Makes gatherConsent run the flow once per instance; later calls finish their listener at
     * once.
     */
    private boolean started;
    private final Activity activity;
    private final ConsentInformation consentInformation;
    /**
     * Runs the timeout and retry callbacks. removeCallbacksAndMessages(null) on it drops every
     * pending one, not just the timeout.
     */
    private final Handler handler;
    /**
     * Three seconds: how long gatherConsent waits before finishing its listener without a result.
     */
    private final long timeoutMilliseconds;
    /**
     * Once true, success or failure results no longer notify a listener, and a loaded form is
     * stored instead of shown. Retry requests set it at once, and nothing in this class clears it.
     */
    private boolean timedOut;
    /**
     * Counts network-triggered retries across the whole instance; it is never reset.
     */
    private int retryCount;
    private final int maxRetries;
    /**
     * elapsedRealtime of the latest information request; the form-loaded event reports the time
     * since it.
     */
    private Long requestTimestamp;
    /**
     * Registered after a failed request or form load; each onAvailable posts one retry.
     */
    private final ConnectivityManager.NetworkCallback networkCallback;
    private static final List<String> privacyPolicyUrls;
    public static final Companion Companion = new Companion(null);

    /**
     * Shows a consent form that finished loading after the timeout, then
     * forgets it.
     */
    class OnLifecycleEvent extends Lambda implements Function1 {
        OnLifecycleEvent() {
            super(1);
        }

        /**
         * Runs for every lifecycle event, so a late form is shown on the first event after it
         * loads, with the "after" tag and no flow listener.
         */
        public final void handleEvent(LifecycleOwner payload) {
            Intrinsics.checkNotNullParameter(payload, "it");
            ConsentForm consentForm = ConsentManager.this.consentForm;
            if (consentForm != null) {
                ConsentManager.showConsentFormFor(ConsentManager.this, consentForm, "after", null);
            }

            // Cleared whether or not a form was pending, so each late form is shown once.
            ConsentManager.setConsentForm(ConsentManager.this, null);
        }

        @Override
        public Object invoke(Object o) {
            handleEvent((LifecycleOwner) o);
            return Unit.INSTANCE;
        }
    }

    static {
        // Lets VIEW intents through only when they open one of the privacy policy pages
        UnwantedStartActivityDetector.getInstance().addFilter(new StartIntentFilter() {
            @Override
            public boolean accepts(Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action = intent.getAction();
                // Only VIEW intents with a data URI are considered; every other intent is
                // rejected.
                boolean z = Intrinsics.areEqual(action, "android.intent.action.VIEW") && intent.getData() != null;
                if (z) {
                    String uri = String.valueOf(intent.getData());
                    List urls = ConsentManager.getPrivacyPolicyUrls();

                    Iterable privacyUrls = (Iterable) urls;

                    // An empty list accepts nothing.
                    if ((privacyUrls instanceof Collection) && ((Collection) privacyUrls).isEmpty()) {
                        return false;
                    }

                    Iterator iterator = privacyUrls.iterator();
                    while (iterator.hasNext()) {
                        // Matching is by string prefix of the full URI, so a listed address also
                        // allows every page under it.
                        if (uri.startsWith((String) iterator.next())) {
                            return true;
                        }
                    }
                }

                return false;
            }
        });
    }

    public ConsentManager(Activity activity, androidx.lifecycle.Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.activity = activity;
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(ApplicationDelegateBase.getInstance());
        this.consentInformation = consentInformation;
        this.handler = new Handler(Loopers.defaultLooper);
        this.timeoutMilliseconds = java.util.concurrent.TimeUnit.SECONDS.toMillis(3);
        this.maxRetries = 3;

        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            private static final void retryRequest(ConsentManager consentManager) {
                Intrinsics.checkNotNullParameter(consentManager, "this$0");
                // Unregistering first lets a failing retry register the same callback again.
                ConsentManager.unregisterNetworkCallbackFor(consentManager);
                ConsentManager.setRetryCount(consentManager, ConsentManager.getRetryCount(consentManager) + 1);
                // Example: the fourth availability raises the count to 4, above the limit of 3, so
                // no request is made and the callback stays unregistered.
                if (ConsentManager.getRetryCount(consentManager) <= ConsentManager.getMaxRetries(consentManager)) {
                    // Retries pass no listener and loadForm false, so a form they load is kept for
                    // the next lifecycle event rather than shown directly.
                    ConsentManager.requestConsentInfoFor(consentManager, null, false);
                }
            }

            @Override
            public void onAvailable(Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                Handler handler = ConsentManager.getHandler(ConsentManager.this);
                ConsentManager consentManager = ConsentManager.this;

                // onAvailable runs on the connectivity service's callback thread; posting moves
                // the retry to the handler's looper, where the timeout also runs.
                handler.post(() -> retryRequest(consentManager));
            }
        };

        OnLifecycleEvent onLifecycleEvent = new OnLifecycleEvent();
        // Every lifecycle event runs OnLifecycleEvent. ON_DESTROY also drops the network callback,
        // so later network changes no longer trigger retries.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            onLifecycleEvent.invoke(source);
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                unregisterNetworkCallback();
            }
        });
    }

    public ConsentManager(AppCompatActivity compatActivity) {
        this((Activity) compatActivity, compatActivity.getLifecycle());
    }

    /**
     * The tag is "before" when the form is shown inside the timeout and "after" when it is shown
     * from a lifecycle event.
     */
    private final void showConsentForm(ConsentForm consentForm, String str, ConsentFlowListener consentFlowListener) {
        Log2.logEvent(ConsentEvents.INSTANCE.createFormShownEvent(str));
        consentForm.show(this.activity, (formError) -> onConsentFormDismissed(consentFlowListener, this, formError));
    }

    /**
     * The listener is told first, whether or not the form reported an error. Then either an error
     * event or a completed event with the consent result is logged.
     */
    private static final void onConsentFormDismissed(ConsentFlowListener consentFlowListener, ConsentManager this$0, FormError formError) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (consentFlowListener != null) {
            consentFlowListener.onFinished();
        }
        boolean z = formError != null;
        if (z) {
            Log2.logEvent(ConsentEvents.INSTANCE.createFormErrorEvent());
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this$0.activity);
            // This is the IAB TCF purpose consents value, one digit a purpose. A missing key reads
            // as "0", so consent counts as given only when some purpose holds a "1".
            z = preferences.getString("IABTCF_PurposeConsents", "0").contains("1");
            Log2.logEvent(ConsentEvents.INSTANCE.createFormCompletedEvent(z));
        }
    }

    private final void unregisterNetworkCallback() {
        Object service = ContextCompat.getSystemService(this.activity, ConnectivityManager.class);
        // A missing ConnectivityManager is treated as fatal, unlike failures of the unregister
        // call itself.
        if (service == null) {
            String message = "The service " + ConnectivityManager.class.getSimpleName() + " could not be retrieved.";
            throw new IllegalStateException(message.toString());
        } else {
            Intrinsics.checkNotNullExpressionValue(service, "checkNotNull(...)");
            ConnectivityManager connectivityManager = (ConnectivityManager) service;
            try {
                // Errors are swallowed; the platform throws when the callback is not registered,
                // which happens on ON_DESTROY if no failure registered it.
                connectivityManager.unregisterNetworkCallback(this.networkCallback);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Static accessors expose private state to the inner callback classes and ConsentTimeoutTask;
     * they add no logic.
     */
    public static final ConsentForm getConsentForm(ConsentManager consentManager) {
        return consentManager.consentForm;
    }

    public static final ConsentInformation getConsentInformation(ConsentManager consentManager) {
        return consentManager.consentInformation;
    }

    public static final Handler getHandler(ConsentManager consentManager) {
        return consentManager.handler;
    }

    public static final int getMaxRetries(ConsentManager consentManager) {
        return consentManager.maxRetries;
    }

    public static final List getPrivacyPolicyUrls() {
        return privacyPolicyUrls;
    }

    public static final int getRetryCount(ConsentManager consentManager) {
        return consentManager.retryCount;
    }

    public static final Long getRequestTimestamp(ConsentManager consentManager) {
        return consentManager.requestTimestamp;
    }

    public static final void requestConsentInfoFor(ConsentManager consentManager, ConsentFlowListener consentFlowListener, boolean z) {
        consentManager.requestConsentInfo(consentFlowListener, z);
    }

    public static final boolean isTimedOut(ConsentManager consentManager) {
        return consentManager.timedOut;
    }

    public static final void loadConsentFormFor(ConsentManager consentManager, ConsentFlowListener consentFlowListener) {
        consentManager.loadConsentForm(consentFlowListener);
    }

    public static final void registerNetworkCallbackFor(ConsentManager consentManager) {
        consentManager.registerNetworkCallback();
    }

    public static final void setConsentForm(ConsentManager consentManager, ConsentForm consentForm) {
        consentManager.consentForm = consentForm;
    }

    public static final void setRetryCount(ConsentManager consentManager, int i) {
        consentManager.retryCount = i;
    }

    public static final void setTimedOut(ConsentManager consentManager, boolean z) {
        consentManager.timedOut = z;
    }

    public static final void showConsentFormFor(ConsentManager consentManager, ConsentForm consentForm, String str, ConsentFlowListener consentFlowListener) {
        consentManager.showConsentForm(consentForm, str, consentFlowListener);
    }

    public static final void unregisterNetworkCallbackFor(ConsentManager consentManager) {
        consentManager.unregisterNetworkCallback();
    }

    private final ConsentRequestParameters buildConsentRequestParameters() {
        boolean isDebug = DebugMenu.isEnabled();
        // Debug settings apply only when the debug menu is enabled and the DEBUG_CONSENT_FOR_EEA
        // setting is on.
        isDebug = isDebug && new AppSettings().getBoolean("DEBUG_CONSENT_FOR_EEA", false);
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        if (isDebug) {
            builder.setConsentDebugSettings(new ConsentDebugSettings.Builder(this.activity).addTestDeviceHashedId(DebugMode.INSTANCE.getTestDeviceHashedId()).setDebugGeography(1).build());
        }

        ConsentRequestParameters build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }

    /**
     * Must run before loadConsentForm, since the form-loaded callback requires requestTimestamp to
     * be set.
     */
    private final void requestConsentInfo(ConsentFlowListener flowListener, boolean loadForm) {
        this.requestTimestamp = android.os.SystemClock.elapsedRealtime();
        // With loadForm, the caller waits at most timeoutMilliseconds. Without it, the request
        // counts as timed out from the start, so no listener is driven and any form is deferred.
        if (loadForm) {
            Handler handler = this.handler;
            long delayMillis = timeoutMilliseconds;
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Marks the timeout before releasing the caller, so later results see it and
                    // store the form rather than show it.
                    ConsentManager.setTimedOut(ConsentManager.this, true);
                    ConsentFlowListener listener = flowListener;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            }, delayMillis);
        } else {
            this.timedOut = true;
        }

        Log2.logEvent(ConsentEvents.INSTANCE.createInfoRequestStartedEvent());
        // A second timestamp, used by ConsentTimeoutTask to log how long the information request
        // took.
        long timestamp = android.os.SystemClock.elapsedRealtime();
        ConsentInformation info = this.consentInformation;

        Intrinsics.checkNotNullExpressionValue(info, "consentInformation");

        class OnRequestInfoFailure extends Lambda implements Function1 {
            OnRequestInfoFailure() {
                super(1);
            }

            public final void handleFailure(FormError formError) {
                Intrinsics.checkNotNullParameter(formError, "it");

                Log2.logEvent(ConsentEvents.INSTANCE.createInfoRequestFailedEvent());
                // Only finishes the listener if the timeout has not already done so; clearing the
                // handler cancels that timeout.
                if (!ConsentManager.isTimedOut(ConsentManager.this)) {
                    ConsentManager.getHandler(ConsentManager.this).removeCallbacksAndMessages(null);
                    ConsentFlowListener listener = flowListener;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }

                // Registered whatever the timeout state, so a retry is attempted on the next
                // available network.
                ConsentManager.registerNetworkCallbackFor(ConsentManager.this);
            }

            @Override
            public Object invoke(Object o) {
                handleFailure((FormError) o);
                return Unit.INSTANCE;
            }
        }

        // Success goes to ConsentTimeoutTask, which may load the form; failure goes to
        // OnRequestInfoFailure.
        ConsentRequests.requestConsentInfoUpdate(info, this.activity, buildConsentRequestParameters(), new ConsentTimeoutTask(timestamp, this, flowListener), new OnRequestInfoFailure());
    }

    private final void loadConsentForm(ConsentFlowListener flowListener) {
        Log2.logEvent(ConsentEvents.INSTANCE.createFormLoadStartedEvent());

        final class OnFormLoaded extends Lambda implements Function1 {
            OnFormLoaded() {
                super(1);
            }

            public final void handleForm(ConsentForm form) {
                Intrinsics.checkNotNullParameter(form, "form");
                ConsentEvents logger = ConsentEvents.INSTANCE;
                Long timestamp = ConsentManager.getRequestTimestamp(ConsentManager.this);
                // requestConsentInfo sets this before any form load it triggers; a null here
                // throws.
                Intrinsics.checkNotNull(timestamp);
                Log2.logEvent(logger.createFormLoadedEvent(android.os.SystemClock.elapsedRealtime() - timestamp));
                // Example: a request at 0 ms sets the timeout for 3000 ms. A form loaded at 2000
                // ms cancels the timeout and is shown now with the caller's listener. A form
                // loaded at 4000 ms arrives after the listener was finished and is stored for the
                // next lifecycle event.
                if (ConsentManager.isTimedOut(ConsentManager.this)) {
                    ConsentManager.setConsentForm(ConsentManager.this, form);
                } else {
                    ConsentManager.getHandler(ConsentManager.this).removeCallbacksAndMessages(null);
                    ConsentManager.showConsentFormFor(ConsentManager.this, form, "before", flowListener);
                }
            }

            @Override
            public Object invoke(Object o) {
                handleForm((ConsentForm) o);
                return Unit.INSTANCE;
            }
        }

        final class OnFormLoadFailure extends Lambda implements Function1 {
            OnFormLoadFailure() {
                super(1);
            }

            public final void handleFailure(FormError formError) {
                Intrinsics.checkNotNullParameter(formError, "it");
                Log2.logEvent(ConsentEvents.INSTANCE.createFormLoadFailedEvent());
                // Same rule as the information failure: finish the listener only if the timeout
                // has not, then wait for a network to retry the information request.
                if (!ConsentManager.isTimedOut(ConsentManager.this)) {
                    ConsentManager.getHandler(ConsentManager.this).removeCallbacksAndMessages(null);
                    ConsentFlowListener listener = flowListener;
                    if (listener != null) {
                        listener.onFinished();
                    }
                }

                ConsentManager.registerNetworkCallbackFor(ConsentManager.this);
            }

            @Override
            public Object invoke(Object o) {
                handleFailure((FormError) o);
                return Unit.INSTANCE;
            }
        }

        ConsentRequests.loadConsentForm(this.activity, new OnFormLoaded(), new OnFormLoadFailure());
    }

    private final void registerNetworkCallback() {
        Object service = ContextCompat.getSystemService(this.activity, ConnectivityManager.class);
        if (service == null) {
            String message = "The service " + ConnectivityManager.class.getSimpleName() + " could not be retrieved.";
            throw new IllegalStateException(message.toString());
        } else {
            Intrinsics.checkNotNullExpressionValue(service, "checkNotNull(...)");
            ConnectivityManager connectivityManager = (ConnectivityManager) service;
            try {
                // Errors, such as registering an already registered callback, are swallowed, so
                // repeated failures leave a single registration.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Only errors are reported, and a normal dismissal does nothing. The toast, with duration 0,
     * is posted to the main looper.
     */
    private static final void onPrivacyOptionsDismissed(FormError formError) {
        if (formError != null) {
            Log2.logEvent(ConsentEvents.INSTANCE.createPrivacyOptionsErrorEvent());
            int resourceId = ConsentMessages.privacyOptionsErrorText;
            ApplicationDelegateBase context = ApplicationDelegateBase.getInstance();
            new Handler(Looper.getMainLooper()).post(new ShowToastRunnable(context, resourceId, 0));
        }
    }

    public final void gatherConsent(ConsentFlowListener listener) {
        Intrinsics.checkNotNullParameter(listener, "flowListener");
        AppSettings service = new AppSettings();
        // Set on every call, including repeated ones that return at once.
        service.setBoolean("new_google_consent", true);

        // A second call does not restart the flow; its listener is finished immediately.
        if (this.started) {
            listener.onFinished();
        } else {
            this.started = true;

            // Marks the flow as started in the shared consent settings before the request goes
            // out.
            ServiceLocator.getInstance().getConsentSettings().setConsentFlowStarted(true);
            requestConsentInfo(listener, true);
        }
    }

    public final boolean isPrivacyOptionsRequired() {
        return this.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public final void showPrivacyOptions() {
        Log2.logEvent(ConsentEvents.INSTANCE.createPrivacyOptionsShownEvent());
        // Errors from the privacy options form go to onPrivacyOptionsDismissed, which shows a
        // toast.
        UserMessagingPlatform.showPrivacyOptionsForm(this.activity, formError -> onPrivacyOptionsDismissed(formError));
    }

    static {
        // Prefixes the start-activity filter accepts. This block runs after the earlier static
        // block registers the filter, which works because the filter reads the list only when an
        // intent is checked. Arrays.asList makes the list fixed-size.
        privacyPolicyUrls = Arrays.asList(
            "https://policies.google.com",
            "https://www.facebook.com",
            "https://advertising.amazon.com",
            "https://amazon.co.uk",
            "https://www.amazon.co.uk",
            "https://www.applovin.com",
            "https://developers.is.com/ironsource-mobile",
            "https://unity.com",
            "https://www.inmobi.com",
            "https://www.digitalturbine.com",
            "https://www.smaato.com",
            "https://vungle.com",
            "https://www.pangleglobal.com",
            "https://www.magnite.com",
            "https://www.mobfox.com",
            "https://www.mintegral.com",
            "https://triplelift.com",
            "https://pubnative.net",
            "https://pubmatic.com",
            "https://www.openx.com",
            "https://www.criteo.com",
            "https://business.safety.google",
            "https://www.verizon.com",
            "https://www.mopub.com",
            "https://gdpr.eu",
            "https://www.publisher.example",
            "http://privacy.app-one.example",
            "http://privacy.app-two.example",
            "https://partner.example",
            "https://app.box.com",
            "https://www.partner.example");
    }

    /**
     * Holds nothing but constructors; the marker overload only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker callerMarker) {
            this();
        }
    }
}
