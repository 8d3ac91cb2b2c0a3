package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.revera.R

object UiThread {
    val handler = Handler(Looper.getMainLooper())

    /** Tells the user playback is not ready on this device yet. */
    fun notifyNotReady() {
        val context = ServiceLocator.application()
        Toast.makeText(context, context.getString(R.string.native_playback_not_ready), Toast.LENGTH_SHORT).show()
    }
}
