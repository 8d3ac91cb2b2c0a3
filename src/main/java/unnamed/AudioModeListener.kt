/*
 * Records each audio mode change in AudioMode.inCall, then runs AudioMode.onChange with that flag.
 */
package unnamed

import android.media.AudioManager

class AudioModeListener : AudioManager.OnModeChangedListener {
    override fun onModeChanged(mode: Int) {
        val inCall = AudioMode.isCallMode(mode)
        AudioMode.inCall = inCall
        AudioMode.onChange?.invoke(inCall)
    }
}
