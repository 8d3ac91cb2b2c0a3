package unnamed

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/** The favourite radio stations, kept in files/radio_favorites.json. */
object RadioFavorites {
    @JvmStatic
    var loaded = false

    @JvmStatic
    var file: File? = null

    @JvmField
    val stations = MutableStateFlow<List<JsonObject>>(emptyList())

    /** A missing or unreadable file leaves the list empty. */
    @JvmStatic
    fun load(file: File) {
        this.file = file
        val text = runCatching { file.readText() }.getOrNull() ?: return
        stations.value = runCatching { Json.parseToJsonElement(text).jsonArray.map { it.jsonObject } }.getOrDefault(emptyList())
    }
}
