/*
 * Gives tap feedback through the application context: a 20 ms vibration and the key-click sound,
 * each gated by a flag. Both flags start off, so perform does nothing until configure turns one
 * on.
 */
package feedback

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * A short vibration and the system click sound on a tap, each only when enabled.
 */
class ClickFeedback {
    private var isVibrationEnabled = false
    private var isSoundEnabled = false

    fun configure(isVibrationEnabled: Boolean, isSoundEnabled: Boolean) {
        this.isVibrationEnabled = isVibrationEnabled
        this.isSoundEnabled = isSoundEnabled
    }

    fun perform() {
        val context = ApplicationDelegateBase.getInstance()
        if (isVibrationEnabled) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // VibrationEffect needs API 26; older systems get the same 20 ms through the
            // deprecated long overload.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(20)
            }
        }
        if (isSoundEnabled) {
            (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
    }
}
