package unnamed

/** Radio from a seed (a track, artist, album or playlist uri): the seed's mix playlist, played from its first track. */
object RadioController {
    /** Plays the radio of [seedUri], or of [trackUri] when the seed has none. */
    suspend fun startRadio(seedUri: String, trackUri: String) {
        PlaylistFromSeedTask(seedUri, trackUri).run()
    }
}
