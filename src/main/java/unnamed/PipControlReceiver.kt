package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Takes the song picture-in-picture window's buttons ("app.galnezo.PIP_CONTROL" broadcasts that
 * PipHelper puts on them) to the player. MainActivity registers it with kind 2.
 */
class PipControlReceiver(private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getStringExtra(PipHelper.EXTRA_CONTROL)) {
            PipHelper.CONTROL_PREVIOUS -> PlaybackController.c0("pip")
            // The same check that pauses from the keyboard decides here.
            PipHelper.CONTROL_TOGGLE -> if (PlaybackController.L()) PlaybackController.g0("pip") else PlaybackController.l0("pip")
            PipHelper.CONTROL_NEXT -> PlaybackController.t0("pip")
        }
    }
}
