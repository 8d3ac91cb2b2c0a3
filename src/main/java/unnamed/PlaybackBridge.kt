package unnamed

/** Connects the Spotify client to the player hub; [hook] hears what passes. */
class PlaybackBridge(
    val client: GqlClient,
    val hub: PlayerHubAdapter,
    val hook: (String, Throwable?) -> Unit,
)
