package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
        viewModelScope.launch(Dispatchers.IO) {
            val fetched = runCatching { fetchHome() }
                .onFailure { Log2.info("home: not fetched: " + it.javaClass.simpleName) }
                .getOrNull()
            if (fetched != null) PageCacheStore.home.put(fetched)
            val feed: HomeFeedModel? = fetched ?: PageCacheStore.home.get() as HomeFeedModel?
            stateFlow.value = if (feed != null) PageLoaded(feed) else ErrorState("")
        }
    }

    fun selectFacet(facet: String) {
        this.facet.value = facet
    }

    companion object {
        private const val HOME_URL = "https://api.spotify.com/v1/views/home"

        /** The home view of the signed-in account; null while no account is signed in. */
        suspend fun fetchHome(): HomeFeedModel? {
            val client = AppServices.spotifyClient ?: return null
            if (!client.isLoggedIn()) return null
            val view = client.fetchJson(HOME_URL)?.jsonObject ?: return null
            return homeFeedOf(view)
        }

        /** A home view (name, then content.items of sections, each with content.items) as the feed the home shows. */
        @JvmStatic
        fun homeFeedOf(view: JsonObject): HomeFeedModel {
            val sections = view.items().map { section ->
                HomeSection(section.jsonObject.items().mapNotNull { homeItemOf(it.jsonObject) })
            }.filter { it.items.isNotEmpty() }
            return HomeFeedModel(view.text("name"), sections)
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
