package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Sends the outbox edits to Spotify, oldest first; needs the signed-in client. Each edit
 * ({"uri", "saved"}) saves or removes its item; a sent edit leaves the stored book at once, so a
 * failure keeps only the edits not yet sent.
 */
class LibrarySyncJob(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val queue = LibraryOutbox.queue ?: return
        check(SpotifyIntegration.isInitialized() && SpotifyIntegration.session.account.state.value.id.isNotBlank()) { "signed out" }
        val client = AppServices.spotifyClient ?: error("signed out")
        for (edit in queue.book.edits.toList()) {
            // Dropped while the one before was sent (another account signed in: SpotifySession): not sent as that account's.
            if (queue.book.edits.none { it === edit }) continue
            val item = edit.jsonObject
            val uri = item["uri"]!!.jsonPrimitive.content
            val saved = item["saved"]?.jsonPrimitive?.booleanOrNull ?: true
            val id = uri.substringAfterLast(':')
            val path = when (uri.split(':').getOrNull(1)) {
                "track" -> "me/tracks?ids=$id"
                "album" -> "me/albums?ids=$id"
                "show" -> "me/shows?ids=$id"
                "episode" -> "me/episodes?ids=$id"
                "artist" -> "me/following?type=artist&ids=$id"
                "playlist" -> "playlists/$id/followers"
                else -> null
            }
            if (path != null) {
                val (status, body) = client.requestWithDefaults(if (saved) "PUT" else "DELETE", API + path)
                if (status !in 200..299) throw HttpStatusException(status, body.take(200))
            }
            // This edit leaves, not an equal one made since (by the account signed in meanwhile).
            queue.book.edits.removeAll { it === edit }
            queue.store(queue.book)
        }
        queue.report("sent", null)
    }

    private companion object {
        const val API = "https://api.spotify.com/v1/"
    }
}
