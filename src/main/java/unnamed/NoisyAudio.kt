package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

/** Pauses when the audio output becomes noisy (headphones pulled); a live radio station stops. */
object NoisyAudio {
    @JvmField
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                PlaybackController.pausePlayback("audio becoming noisy")
                LiveRadioPlayer.stop()
            }
        }
    }
}
