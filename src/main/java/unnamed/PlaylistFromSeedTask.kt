package unnamed

import com.music.spotui.data.entity.SongsModel

// Resolves the seed (or, failing that, a track fallback) to a playlist, caches its page
// and opens its first track.
internal class PlaylistFromSeedTask(private val seed: String, private val fallbackSong: String) {
    suspend fun run() {
        // The fallback is looked up only when the seed finds nothing, and only if it is a track
        // uri.
        val item =
            ServiceLocator.artistRepository().lookup(seed)
                ?: fallbackSong.takeIf { it.startsWith("spotify:track:") }
                    ?.let { ServiceLocator.artistRepository().lookup(it) }
        if (item == null) return
        val page =
            BrowseTree.fetchContextByKey("pl:$item")
                ?.takeIf { it.tracks.isNotEmpty() } ?: return
        BrowseTree.contextCache[page.uri] = page
        // The first track must be a SongsModel, or the cast throws.
        BrowseTree.handleCommand("t|${page.uri}|${(page.tracks.first() as SongsModel).url}")
    }
}
