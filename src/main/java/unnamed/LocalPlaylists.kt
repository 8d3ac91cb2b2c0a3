package unnamed

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/** The playlists kept on the phone, in files/local_playlists.json. */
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
}
