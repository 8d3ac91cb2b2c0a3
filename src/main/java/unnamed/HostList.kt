package unnamed

/** Web hosts whose links the catalog opens, and the source that reads them. */
object HostList {
    val hosts: Map<String, String> = mapOf(
        "deezer.com" to "deezer",
        "www.deezer.com" to "deezer",
        "music.youtube.com" to "ytmusic",
        "tidal.com" to "tidal",
        "www.tidal.com" to "tidal",
        "listen.tidal.com" to "tidal",
        "music.apple.com" to "itunes",
        "itunes.apple.com" to "itunes",
        "musicbrainz.org" to "musicbrainz",
    )
}
