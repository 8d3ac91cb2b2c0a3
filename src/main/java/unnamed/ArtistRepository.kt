package unnamed

import android.content.Context

/**
 * The Spotify data layer: the signed-in account's library, pages and artists. Only what the
 * sign-out clears is here so far; its loads come with the files that call them.
 */
class ArtistRepository(@JvmField val context: Context) {
    companion object {
        /** The artist page shown now and its uri; the token of its next page. */
        @JvmField
        @Volatile
        var current: Any? = null

        @JvmField
        @Volatile
        var lastArtistUri: String? = null

        @JvmField
        @Volatile
        var artistToken: String? = null

        /** The artist being loaded; the artists waiting for their load; the loaded ones by uri. */
        @JvmField
        @Volatile
        var activeArtist: Any? = null

        @JvmField
        val pendingArtists: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

        @JvmField
        val cachedArtists: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()
    }
}
