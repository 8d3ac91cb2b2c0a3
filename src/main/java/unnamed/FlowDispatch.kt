/*
 * Collects player state and, whenever a lyric has a played line index, pushes that lyric's
 * playback position to the controller.
 */
package unnamed

class FlowDispatch(
    private val now: PlayerState,
    private val controller: PlaybackController2,
) {

    suspend fun run() {
        now.collect { state ->
            state.lyric?.let { lyric ->
                lyric.playedLineIndex?.let { controller.setPlaybackPositionMs(lyric.playbackPositionMs) }
            }
        }
    }
}
