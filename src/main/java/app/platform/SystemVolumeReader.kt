package app.platform

import android.content.Context
import android.media.AudioManager

object SystemVolumeReader {

    /**
     * Reads the current volume index of the media (music) stream.
     */
    fun getMediaVolume(context: Context): Int = with(context) {
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
