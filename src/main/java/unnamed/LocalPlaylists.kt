package unnamed

import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * The playlists kept on the phone, in files/local_playlists.json: each {"id", "name", "tracks"},
 * tracks being the content uris of local files. The library opens one as "local-playlist:" + id.
 */
object LocalPlaylists {
    @JvmStatic
    var file: File? = null

    @JvmField
    val playlists = MutableStateFlow<List<JsonObject>>(emptyList())

    /** A missing or unreadable file leaves the list empty. */
    @JvmStatic
    fun load() {
        val text = runCatching { file?.readText() }.getOrNull() ?: return
        playlists.value = runCatching { Json.parseToJsonElement(text).jsonArray.map { it.jsonObject } }.getOrDefault(emptyList())
    }

    @JvmStatic
    fun idOf(playlist: JsonObject): String = (playlist["id"] as? JsonPrimitive)?.contentOrNull.orEmpty()

    @JvmStatic
    fun nameOf(playlist: JsonObject): String = (playlist["name"] as? JsonPrimitive)?.contentOrNull.orEmpty()

    @JvmStatic
    fun tracksOf(playlist: JsonObject): List<String> =
        (playlist["tracks"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()

    @JvmStatic
    fun find(id: String): JsonObject? = playlists.value.firstOrNull { idOf(it) == id }

    /** Makes an empty playlist and returns its id. */
    @JvmStatic
    @Synchronized
    fun create(name: String): String {
        val id = UUID.randomUUID().toString()
        save(playlists.value + entry(id, name, emptyList()))
        return id
    }

    /** Puts a file's uri at the end of a playlist; one already in it stays where it is. */
    @JvmStatic
    @Synchronized
    fun add(id: String, trackUri: String) = change(id) { if (trackUri in it) it else it + trackUri }

    @JvmStatic
    @Synchronized
    fun remove(id: String, trackUri: String) = change(id) { it - trackUri }

    /** The local-playlist menu's Rename: the playlist keeps its id and songs. */
    @JvmStatic
    @Synchronized
    fun rename(id: String, name: String) {
        save(playlists.value.map { if (idOf(it) == id) entry(id, name, tracksOf(it)) else it })
    }

    /** The local-playlist menu's Delete playlist. */
    @JvmStatic
    @Synchronized
    fun delete(id: String) {
        save(playlists.value.filter { idOf(it) != id })
    }

    private fun change(id: String, tracks: (List<String>) -> List<String>) {
        save(playlists.value.map { if (idOf(it) == id) entry(id, nameOf(it), tracks(tracksOf(it))) else it })
    }

    private fun entry(id: String, name: String, tracks: List<String>) = JsonObject(mapOf(
        "id" to JsonPrimitive(id), "name" to JsonPrimitive(name), "tracks" to JsonArray(tracks.map(::JsonPrimitive)),
    ))

    private fun save(list: List<JsonObject>) {
        playlists.value = list
        file?.writeText(JsonArray(list).toString())
    }
}
