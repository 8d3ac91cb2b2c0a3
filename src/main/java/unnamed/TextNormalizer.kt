package unnamed

import java.net.URI

/** Catalog ids and links taken apart. */
object TextNormalizer {
    /**
     * An item id "source:kind:raw" or a web link on a catalog host. [host] is the link's host
     * (null for an id); [id] is the raw id, [source] the source that reads it.
     */
    class SourceId(val source: String, val kind: String, val id: String, val host: String?) {
        val rawId: String get() = id
    }

    private val kinds = mapOf(
        "track" to "track", "song" to "track", "recording" to "track", "album" to "album",
        "release-group" to "album", "artist" to "artist", "playlist" to "playlist",
    )

    /** Throws IllegalArgumentException for a text that is neither. */
    @JvmStatic
    fun parse(link: String): SourceId {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            val parts = link.split(':', limit = 3)
            require(parts.size == 3) { "not a catalog id: $link" }
            return SourceId(parts[0], parts[1], parts[2], null)
        }
        val uri = URI(link)
        val host = uri.host ?: throw IllegalArgumentException("no host: $link")
        val source = HostList.hosts[host] ?: ""
        val query = uri.rawQuery.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=', "") }
        val segments = uri.path.orEmpty().split('/').filter { it.isNotEmpty() }
        // music.youtube.com/watch?v=<id> is a track; an Apple Music album link with ?i=<id> points
        // at one of its tracks.
        query["v"]?.takeIf { it.isNotEmpty() }?.let { return SourceId(source, "track", it, host) }
        query["i"]?.takeIf { it.isNotEmpty() }?.let { return SourceId(source, "track", it, host) }
        val at = segments.indexOfFirst { it in kinds }
        if (at < 0 || at + 1 >= segments.size) return SourceId(source, "", segments.lastOrNull().orEmpty(), host)
        // Apple Music puts a name before the id: /us/album/<name>/<id> (iTunes links: id<id>).
        return SourceId(source, kinds.getValue(segments[at]), segments.last().takeIf { host.endsWith("apple.com") }?.removePrefix("id") ?: segments[at + 1], host)
    }

    @JvmStatic
    fun parseId(id: String): SourceId = parse(id)

    @JvmStatic
    fun splitSourceId(id: String): SourceId = parse(id)
}
