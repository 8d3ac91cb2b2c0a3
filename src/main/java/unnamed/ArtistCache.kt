package unnamed

/** Artist overviews loaded for the signed-in account, by artist uri, with the time they were loaded (ms). */
object ArtistCache {
    @JvmField
    val cache: MutableMap<String, Pair<Long, Any>> = java.util.concurrent.ConcurrentHashMap()
}
