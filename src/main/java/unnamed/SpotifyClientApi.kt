package unnamed

/** The Spotify API client the pages reach through AppServices.client(): follows. */
class SpotifyClientApi {
    private val follows = Follows()

    fun follows(): Follows = follows

    /** Follows of artists, users and playlists by their uris (Web API); a refused one throws. */
    class Follows {
        suspend fun follow(uris: List<String>) = send("PUT", uris)

        suspend fun unfollow(uris: List<String>) = send("DELETE", uris)

        private suspend fun send(method: String, uris: List<String>) {
            val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
            for (uri in uris) {
                val id = uri.substringAfterLast(':')
                val path = when (uri.split(':').getOrNull(1)) {
                    "artist" -> "me/following?type=artist&ids=$id"
                    "user" -> "me/following?type=user&ids=$id"
                    "playlist" -> "playlists/$id/followers"
                    else -> throw IllegalArgumentException("not followable: $uri")
                }
                val (status, body) = client.requestWithDefaults(method, "https://api.spotify.com/v1/$path")
                if (status !in 200..299) throw HttpStatusException(status, body.take(200))
            }
        }
    }
}
