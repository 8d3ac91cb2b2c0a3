package unnamed

/** One way to find a song's id on a service (the service's key, e.g. "spotify"); null when it has none. */
fun interface ItemPolicy {
    fun idFor(track: Track3, source: String): String?
}

/** The policies in order: the first id one of them finds is the song's. */
class PolicyChain(private val policies: Array<ItemPolicy>, @Suppress("UNUSED_PARAMETER") kind: Byte) {
    fun resolveTrackId(track: Track3, source: String): String? =
        policies.firstNotNullOfOrNull { it.idFor(track, source)?.takeIf(String::isNotBlank) }
}

object PolicyFactory {
    /** The id the song carries for the service. */
    @JvmStatic
    fun defaultPolicy(): ItemPolicy = ItemPolicy { track, source -> track.map[source] as String? }

    /** A Spotify id the app already knows for a song of that name and length (the songs it played). */
    @JvmStatic
    fun playedPolicy(): ItemPolicy = ItemPolicy { track, source ->
        if (source != "spotify") null
        else synchronized(ConfigFlow.songCache) {
            ConfigFlow.songCache.values.firstOrNull {
                it.spotifyTrackId.isNotEmpty() && it.title == track.name && it.durationMs == track.durationMs
            }?.spotifyTrackId
        }
    }
}
