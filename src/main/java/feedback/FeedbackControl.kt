package feedback

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Click feedback: a short vibration and/or the system click sound, each only when enabled.
 */
class FeedbackControl {
    private var vibrationEnabled = false
    private var soundEnabled = false

    fun configure(vibrationEnabled: Boolean, soundEnabled: Boolean) {
        this.vibrationEnabled = vibrationEnabled
        this.soundEnabled = soundEnabled
    }

    fun performFeedback() {
        if (!vibrationEnabled && !soundEnabled) return
        val context: Context = ApplicationDelegateBase.getInstance()
        if (vibrationEnabled) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION") vibrator?.vibrate(20)
            }
        }
        if (soundEnabled) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
    }
}
