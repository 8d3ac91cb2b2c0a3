package unnamed

/** What is playing now, as the lyrics lookups ask about it. */
object TelemetryTrace {
    /** The queue's current song as a lyrics track; null when nothing with a Spotify id plays. */
    @JvmStatic
    fun currentTrack(): LyricsTrack? = PlaybackController.queueStateFlow.value.current?.let { LyricsTrack.of(it) }
}
