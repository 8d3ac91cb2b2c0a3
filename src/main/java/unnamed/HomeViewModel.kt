package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Handler
import android.os.Looper
import com.music.spotui.data.entity.HomeChip
import com.music.spotui.data.entity.HomeFeedModel
import com.music.spotui.data.entity.HomeItem
import com.music.spotui.data.entity.HomeSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The home feed, for the phone home and the TV shell: fetched through the signed-in Spotify client
 * and kept under the "home" key of the page cache, which answers while the fetch cannot.
 * [selectFacet] keeps the chip the home shows.
 */
class HomeViewModel : ViewModel() {
    private val stateFlow = MutableStateFlow<PageState>(LoadingState())
    val state: StateFlow<PageState> = stateFlow
    val facet = MutableStateFlow("")

    init {
        reload()
        // A sign-in made while the home shows fetches that account's home.
        viewModelScope.launch {
            AppServices.bus().events.collect { if (it === AppServices.SessionEstablished) reload() }
        }
    }

    fun reload() {
        stateFlow.value = LoadingState()
        val chip = facet.value
        viewModelScope.launch(Dispatchers.IO) {
            val fetched = runCatching { fetchHome(chip) }
                .onFailure { Log2.info("home: not fetched: " + it.javaClass.simpleName) }
                .getOrNull()
            // The cache keeps the whole home (no chip chosen).
            if (fetched != null && chip.isEmpty()) PageCacheStore.home.put(fetched)
            val feed: HomeFeedModel? = fetched ?: PageCacheStore.home.get() as HomeFeedModel?
            if (feed != null) {
                // Each sub-chip's parent chip, for the chips' podcast rule (PodcastChipFilter).
                val parents = LinkedHashMap<String, String>()
                for (chip in feed.chips) for (sub in chip.subChips) parents[sub.id] = chip.id
                Handler(Looper.getMainLooper()).post(QueueSyncRunnable(parents, 0.toByte()))
            }
            // A chip chosen since is the one the home shows: this answer for the chip before goes.
            if (chip != facet.value) return@launch
            stateFlow.value = if (feed != null) PageLoaded(feed) else ErrorState("")
        }
    }

    /** Shows the home of chip [facet] ("" the whole home): the feed is fetched again for it. */
    fun selectFacet(facet: String) {
        if (this.facet.value == facet) return
        this.facet.value = facet
        reload()
    }

    companion object {
        private const val HOME_URL = "https://api.spotify.com/v1/views/home"

        /** The home view of the signed-in account (of chip [facet], "" the whole home); null while no account is signed in. */
        suspend fun fetchHome(facet: String = ""): HomeFeedModel? {
            val client = AppServices.spotifyClient ?: return null
            if (!client.isLoggedIn()) return null
            val url = if (facet.isEmpty()) HOME_URL else HOME_URL + "?facet=" + java.net.URLEncoder.encode(facet, "UTF-8")
            val view = client.fetchJson(url)?.jsonObject ?: return null
            return homeFeedOf(view)
        }

        /**
         * A home view (name, then content.items of sections, each with content.items, and its chips,
         * each with its subchips) as the feed the home shows.
         */
        @JvmStatic
        fun homeFeedOf(view: JsonObject): HomeFeedModel {
            val sections = view.items().map { section ->
                HomeSection(section.jsonObject.items().mapNotNull { homeItemOf(it.jsonObject) })
            }.filter { it.items.isNotEmpty() }
            return HomeFeedModel(view.text("name"), sections, chipsOf(view["chips"]))
        }

        private fun chipsOf(chips: JsonElement?): List<HomeChip> = (chips as? JsonArray).orEmpty().map {
            val chip = it.jsonObject
            HomeChip(chip.text("id"), chip.text("label"), chipsOf(chip["subchips"]))
        }

        private fun JsonObject.items(): JsonArray =
            (this["content"] as? JsonObject)?.get("items") as? JsonArray ?: JsonArray(emptyList())

        private fun JsonObject.text(key: String): String =
            (this[key] as? kotlinx.serialization.json.JsonPrimitive)?.content.orEmpty()

        private fun JsonObject.image(): String =
            (this["images"] as? JsonArray)?.firstOrNull()?.jsonObject?.text("url").orEmpty()

        private fun JsonElement?.names(): String =
            (this as? JsonArray)?.joinToString(", ") { it.jsonObject.text("name") }.orEmpty()

        private fun homeItemOf(item: JsonObject): HomeItem? = when (item.text("type")) {
            "album" -> HomeItem.Album(item.text("id"), item.text("name"), item["artists"].names(), item.text("release_date").take(4), item.image())
            "playlist" -> HomeItem.Playlist(item.text("id"), item.text("name"), item.text("description"), item.image())
            "artist" -> HomeItem.Artist(item.text("id"), item.text("name"))
            "show" -> HomeItem.Show(item.text("id"), item.text("name"), item.text("publisher"), false)
            "episode" -> HomeItem.Show(item.text("id"), item.text("name"), item.text("description"), true)
            else -> null
        }
    }
}
