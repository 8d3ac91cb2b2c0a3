package unnamed

import android.content.Context
import android.media.AudioManager

/** Main-looper tasks of the start. 2: reads the audio mode once where no mode listener exists. */
class MainThreadTask(private val context: Context, private val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            2 -> {
                val mode = context.getSystemService(AudioManager::class.java)?.mode ?: return
                val inCall = AudioMode.isCallMode(mode)
                AudioMode.inCall = inCall
                AudioMode.onChange?.invoke(inCall)
            }
        }
    }
}
