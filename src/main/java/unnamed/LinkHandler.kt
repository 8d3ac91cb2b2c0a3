package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Links that open something in the app: Spotify pages, and items on the catalog hosts. */
object LinkHandler {
    /** The Spotify page (spotify:playlist|album|artist|show:id) a link asked to open, for the shell. */
    @JvmField
    val c = MutableStateFlow<String?>(null)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * True when the link is on a catalog host; the item is then resolved through the catalog to
     * its Spotify id: a track plays, an album opens.
     */
    @JvmStatic
    fun a(link: String): Boolean {
        if (!ScriptCatalog.isCatalogLink(link)) return false
        // Only a song's link is a song: the ids of both kinds are kept by link (searchTrack gave an album's back).
        val song = TextNormalizer.parse(link).kind == "track"
        // A song's lookup is a play's load: a later play cancels it, and it cancels an earlier one.
        if (song) PlaybackController.pickLoad?.cancel()
        val load = scope.launch {
            val track = if (song) ScriptCatalog.searchTrack(link) else null
            if (track != null) withContext(Dispatchers.Main) { PlaybackController.p0("spotify:track:$track") }
            else ScriptCatalog.searchCollection(link)?.let { c.value = "spotify:album:$it" }
        }
        if (song) PlaybackController.pickLoad = load
        return true
    }
}
