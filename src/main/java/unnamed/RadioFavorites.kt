package unnamed

import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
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

    /** Whether the station with [uuid] is a favourite. */
    fun contains(uuid: String): Boolean = stations.value.any { (it["uuid"] as? JsonPrimitive)?.contentOrNull == uuid }

    /** The favourites as stations, the newest first. */
    fun asStations(): List<Station> = stations.value.map { o ->
        fun str(key: String) = (o[key] as? JsonPrimitive)?.contentOrNull.orEmpty()
        Station(str("uuid"), str("name"), str("streamUrl"), str("homepage"), countryCode = str("countryCode"),
            tags = str("tags").split(',').filter(String::isNotBlank))
    }

    /** Adds [station] first or removes it, and writes the list to the file. */
    @Synchronized
    fun toggle(station: Station) {
        stations.value = if (contains(station.uuid)) {
            stations.value.filterNot { (it["uuid"] as? JsonPrimitive)?.contentOrNull == station.uuid }
        } else {
            listOf(JsonObject(mapOf(
                "uuid" to JsonPrimitive(station.uuid), "name" to JsonPrimitive(station.name),
                "streamUrl" to JsonPrimitive(station.streamUrl), "homepage" to JsonPrimitive(station.homepage),
                "countryCode" to JsonPrimitive(station.countryCode), "tags" to JsonPrimitive(station.tags.joinToString(",")),
                "addedAt" to JsonPrimitive(System.currentTimeMillis()),
            ))) + stations.value
        }
        file?.writeText(JsonArray(stations.value).toString())
    }
}
