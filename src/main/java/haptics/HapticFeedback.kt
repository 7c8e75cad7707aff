package haptics

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The touch feedback of the support screens: a short vibration and a click sound, each only when
 * its setting is on.
 */
class HapticFeedback {
    private var isVibrationEnabled = false
    private var isSoundEnabled = false

    fun setup(isVibrationEnabled: Boolean, isSoundEnabled: Boolean) {
        this.isVibrationEnabled = isVibrationEnabled
        this.isSoundEnabled = isSoundEnabled
    }

    fun perform() {
        val context: Context = ApplicationDelegateBase.getInstance()
        if (isVibrationEnabled) {
            val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(VIBRATION_MS)
            }
        }
        if (isSoundEnabled) {
            ContextCompat.getSystemService(context, AudioManager::class.java)?.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
    }

    private companion object {
        const val VIBRATION_MS = 20L
    }
}
