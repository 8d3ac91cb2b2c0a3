/*
 * Builds the parameters for a square picture-in-picture window with three buttons, each a
 * broadcast PendingIntent that carries one control string as an extra; the receiver matches on
 * these same constants, so renaming a value on one side alone silences that button.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.util.Rational

/** The song picture-in-picture window: square, with previous, play/pause and next buttons. */
object PipHelper {
    const val ACTION = "app.galnezo.PIP_CONTROL"
    const val EXTRA_CONTROL = "control"
    const val CONTROL_PREVIOUS = "previous"
    const val CONTROL_TOGGLE = "toggle"
    const val CONTROL_NEXT = "next"

    @JvmStatic
    fun b(activity: Activity): PictureInPictureParams {
        // Read once per build, so the toggle shows Play or Pause as it stood then and changes only
        // when the params are built again.
        val playing = PlaybackController.L()
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(1, 1))
            .setActions(
                listOf(
                    action(activity, 0, CONTROL_PREVIOUS, android.R.drawable.ic_media_previous, "Previous"),
                    if (playing) action(activity, 1, CONTROL_TOGGLE, android.R.drawable.ic_media_pause, "Pause")
                    else action(activity, 1, CONTROL_TOGGLE, android.R.drawable.ic_media_play, "Play"),
                    action(activity, 2, CONTROL_NEXT, android.R.drawable.ic_media_next, "Next"),
                ),
            )
            .build()
    }

    private fun action(activity: Activity, code: Int, control: String, icon: Int, title: String): RemoteAction {
        // The receiver is registered not exported, so the broadcast names this package.
        val intent = Intent(ACTION).setPackage(activity.packageName).putExtra(EXTRA_CONTROL, control)
        // Each button needs its own request code (0, 1, 2): intents differing only in extras would
        // otherwise share one PendingIntent, and FLAG_UPDATE_CURRENT would make every button send
        // the last control.
        val pending = PendingIntent.getBroadcast(activity, code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return RemoteAction(Icon.createWithResource(activity, icon), title, title, pending)
    }
}
