/*
 * Shows a subscription screen driven by a SubscriptionConfig2 carried in the launching intent.
 * Callers start it through PurchaseContract, whose buildIntent falls back to the application
 * delegate's config when none is given, and they read back a Boolean from the RESULT_PURCHASED
 * extra. In onCreate the config is read lazily, and night mode, theme and edge-to-edge bars are
 * applied before super.onCreate. Only on a fresh start does it send OnStartUpsellEvent and place
 * SubscriptionFragment in the container. Finishing sends close and purchase events, and activity
 * results are passed on to the hosted fragment.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import com.torvavel.journal.diary.lock.mood.tracker.free.R
import errors.throwMissingImplementation
import events.EventDispatcher
import intents.stringExtra
import provider.SubscriptionConfigProvider
import upsell.OnStartUpsellCloseTestEvent
import upsell.OnStartUpsellEvent
import upsell.UpsellPurchaseEvent
import java.io.Serializable

class SubscriptionActivity2 : BaseActivity(R.layout.activity_subscription2) {

    /**
     * Turns a config into a launch intent, and turns the returned result into whether a purchase
     * happened.
     */
    class PurchaseContract : ActivityResultContract<SubscriptionConfig2, Boolean>() {

        override fun createIntent(context: Context, input: SubscriptionConfig2): Intent =
            buildIntent(context, input)

        /**
         * A non-OK result code or a missing intent gives false, and so does an OK result without
         * the extra; only an explicit true under RESULT_PURCHASED gives true.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            if (resultCode != RESULT_OK || intent == null) {
                return false
            }

            return intent.getBooleanExtra(RESULT_PURCHASED, false)
        }

        companion object {

            /**
             * When input is null, the application delegate has to implement
             * SubscriptionConfigProvider. A failed cast or a throwing getSubscriptionConfig is
             * caught by runCatching and handed to throwMissingImplementation.
             */
            fun buildIntent(context: Context, input: SubscriptionConfig2?): Intent =
                Intent(context, SubscriptionActivity2::class.java).apply {
                    // Without an explicit config the application has to provide one
                    val config = runCatching {
                        input ?: (ApplicationDelegateBase.getInstance() as SubscriptionConfigProvider).getSubscriptionConfig()
                    }.getOrElse {
                        throwMissingImplementation(SubscriptionConfigProvider::class.java)
                    }
                    putExtra(EXTRA_CONFIG, config)
                }
        }
    }

    // Reads the config extra, choosing the getter by the requested type
    private val config: SubscriptionConfig2 by lazy {
        // Fails with IllegalStateException when the activity is launched by an intent that did not
        // go through buildIntent and lacks the extra.
        check(intent.hasExtra(EXTRA_CONFIG)) { "Intent does not contain a value with the key: $EXTRA_CONFIG." }

        // Because type is fixed to SubscriptionConfig2, the same single branch is taken every
        // time, and which one depends only on the types SubscriptionConfig2 implements.
        val type = SubscriptionConfig2::class.java
        val value: Any? = when {
            Boolean::class.java.isAssignableFrom(type) -> intent.getBooleanExtra(EXTRA_CONFIG, false)
            Byte::class.java.isAssignableFrom(type) -> intent.getByteExtra(EXTRA_CONFIG, 0)
            Short::class.java.isAssignableFrom(type) -> intent.getShortExtra(EXTRA_CONFIG, 0)
            Char::class.java.isAssignableFrom(type) -> intent.getCharExtra(EXTRA_CONFIG, ' ')
            Int::class.java.isAssignableFrom(type) -> intent.getIntExtra(EXTRA_CONFIG, 0)
            Long::class.java.isAssignableFrom(type) -> intent.getLongExtra(EXTRA_CONFIG, 0L)
            Float::class.java.isAssignableFrom(type) -> intent.getFloatExtra(EXTRA_CONFIG, 0.0f)
            Double::class.java.isAssignableFrom(type) -> intent.getDoubleExtra(EXTRA_CONFIG, 0.0)
            String::class.java.isAssignableFrom(type) -> stringExtra(intent, EXTRA_CONFIG)
            CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(EXTRA_CONFIG)
            // Reads the extra as the Parcelable base type; the cast at the end narrows it to
            // SubscriptionConfig2.
            Parcelable::class.java.isAssignableFrom(type) ->
                IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, Parcelable::class.java)
            Serializable::class.java.isAssignableFrom(type) ->
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra(EXTRA_CONFIG, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(EXTRA_CONFIG) as? Serializable
                }
            Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(EXTRA_CONFIG)
            BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(EXTRA_CONFIG)
            ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(EXTRA_CONFIG)
            CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(EXTRA_CONFIG)
            DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(EXTRA_CONFIG)
            FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(EXTRA_CONFIG)
            IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(EXTRA_CONFIG)
            LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(EXTRA_CONFIG)
            ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(EXTRA_CONFIG)
            else -> error("Illegal value type $type for key \"$EXTRA_CONFIG\"")
        }

        // Throws if value is null or is not a SubscriptionConfig2, for example when the extra was
        // stored under another type.
        value as SubscriptionConfig2
    }

    /**
     * Only darkTheme equal to true selects night mode; any other value forces day mode for this
     * activity's delegate.
     */
    private fun applyNightMode() {
        delegate.setLocalNightMode(
            when (config.darkTheme) {
                true -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    /**
     * The same style is used for the status bar and the navigation bar. The light style pairs a
     * transparent scrim with a black dark-mode scrim.
     */
    private fun applySystemBarStyle() {
        val style = when (config.darkTheme) {
            true -> SystemBarStyle.dark(Color.TRANSPARENT)
            else -> SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
        }

        enableEdgeToEdge(statusBarStyle = style, navigationBarStyle = style)
    }

    /**
     * Both events are sent on every finish() call, whether or not a purchase happened, and before
     * the activity actually finishes.
     */
    override fun finish() {
        EventDispatcher.send(OnStartUpsellCloseTestEvent)
        EventDispatcher.send(UpsellPurchaseEvent)
        super.finish()
    }

    /**
     * Forwards each result to whatever fragment sits in fragmentContainer; when the container is
     * empty nothing is forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Night mode, theme and bar styling are set before super.onCreate so that they apply when the
     * activity's views are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        applyNightMode()
        setTheme(config.theme)
        applySystemBarStyle()

        super.onCreate(savedInstanceState)

        // On recreation, such as after rotation, the fragment manager restores the existing
        // fragment, so skipping this avoids a second start event and a fresh fragment.
        if (savedInstanceState == null) {
            EventDispatcher.send(OnStartUpsellEvent(config.type))

            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, SubscriptionFragment.newInstance(config))
            }
        }
    }

    companion object {

        /**
         * Key written by buildIntent and read by the config property.
         */
        private const val EXTRA_CONFIG = "KEY_CONFIG"
        /**
         * Key under which a true Boolean must be set on the result intent for parseResult to
         * report a purchase; it is internal, so other code in the module can set it.
         */
        internal const val RESULT_PURCHASED =
            "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED"
    }
}
