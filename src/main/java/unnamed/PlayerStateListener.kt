package unnamed

import androidx.media3.common.Player

/** PlayerHolder's player: once ready, the URL it loaded counts as prepared. */
class PlayerStateListener : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) PlayerHolder.preparedUrl = PlayerHolder.currentUrl
    }
}
