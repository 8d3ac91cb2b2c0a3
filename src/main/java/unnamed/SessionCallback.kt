package unnamed

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.launch

/**
 * The media session's commands (lock screen, Bluetooth, Auto, Wear, Assistant). Transport goes to
 * the attached player; next, previous, fast forward and rewind take PlaybackService.handleMediaKey;
 * playable browse rows and voice searches go to the catalog.
 */
class SessionCallback(private val service: PlaybackService) : MediaSessionCompat.Callback() {

    private fun player(command: String): androidx.media3.common.Player? {
        Log2.log("media session: $command")
        service.ensureStarted()
        val player = PlaybackService.player
        if (player == null) Log.w("Galnezo", "media session: $command dropped, the player is not attached yet")
        return player
    }

    @androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
    override fun onPlay() {
        // After an error or a stop the player prepares again.
        player("play")?.let(androidx.media3.common.util.Util::handlePlayButtonAction)
    }

    override fun onPause() {
        // A pick still loading (the car's) does not start after the pause.
        PlaybackController.pickLoad?.cancel()
        player("pause")?.pause()
    }

    override fun onStop() {
        // Swiping the notification away sends STOP: playback pauses.
        PlaybackController.pickLoad?.cancel()
        player("stop")?.pause()
    }

    override fun onSkipToNext() = service.handleMediaKey(TransportControl.NEXT)

    override fun onSkipToPrevious() = service.handleMediaKey(TransportControl.PREVIOUS)

    override fun onFastForward() = service.handleMediaKey(TransportControl.FAST_FORWARD)

    override fun onRewind() = service.handleMediaKey(TransportControl.REWIND)

    override fun onSeekTo(pos: Long) {
        player("seek")?.seekTo(pos)
    }

    override fun onSetShuffleMode(shuffleMode: Int) {
        player("shuffle $shuffleMode")?.shuffleModeEnabled = shuffleMode != 0
    }

    override fun onSkipToQueueItem(id: Long) {
        // Queue item 0 is the current item; ids 1.. follow it in play order (shuffled or not).
        val player = player("queue item $id") ?: return
        if (id <= 0L) return
        val timeline = player.currentTimeline
        var index = player.currentMediaItemIndex
        for (step in 1..id) {
            if (index == androidx.media3.common.C.INDEX_UNSET || timeline.isEmpty) return
            index = timeline.getNextWindowIndex(index, androidx.media3.common.Player.REPEAT_MODE_OFF, player.shuffleModeEnabled)
        }
        if (index == androidx.media3.common.C.INDEX_UNSET) return
        // A later pick: the car's pick still loading gives way.
        PlaybackController.pickLoad?.cancel()
        player.seekTo(index, 0L)
        ConfigFlow.reload(player)
    }

    override fun onCustomAction(action: String, extras: Bundle?) {
        when (action) {
            "shuffle" -> {
                val player = player("shuffle") ?: return
                player.shuffleModeEnabled = !player.shuffleModeEnabled
            }
            "like" -> if (player("like") != null) PlayerStore.toggleLike()
            else -> Log2.log("media session: custom action $action")
        }
    }

    override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
        if (mediaId == "resume") {
            onPlay()
            return
        }
        service.ensureStarted()
        val catalog = PlaybackService.catalog
        if (catalog == null) {
            Log.w("Galnezo", "media session: $mediaId dropped, no catalog")
            return
        }
        catalog.handleCommand(mediaId)
    }

    override fun onPlayFromSearch(query: String, extras: Bundle?) {
        service.ensureStarted()
        val catalog = PlaybackService.catalog ?: return
        // The search is a pick still loading (pickLoad): a later play or pick cancels it.
        PlaybackController.pickLoad?.cancel()
        PlaybackController.pickLoad = service.scope.launch {
            if (!catalog.voiceSearchOrNothing(query)) Log2.log("media session: nothing played for a voice search")
        }
    }
}
