package unnamed

/** The player hub as the Spotify playback bridge sees it: change signals go to the hub. */
class PlayerHubAdapter(private val hub: PlayerHub) {
    fun changed() {
        hub.events.trySend(Unit)
    }
}
