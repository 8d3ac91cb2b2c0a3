package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/*
 * Reading Spotify's GQL answers (RecentsRepository, RecentEntryFunction): a value is found by a
 * dotted path of object keys ("data.lists", "identityTrait.contributors.items"); a missing key or
 * a value of another kind reads as null (a list as empty).
 */

/** A GQL answer's JSON value, as the GQL readers name it. */
typealias JsonNode = JsonElement

/** One page of GQL list items read from [TrackPage.offset]. */
typealias ContentPage = TrackPage<RecentItem>

/** The GQL sender as the repositories name it (GqlClient.Operations: its query is request). */
typealias PlaybackApi = GqlClient.Operations

/** The recents' item reader (RecentsRepository.recentEntry as a function). */
typealias RecentItemMapper = RecentEntryFunction

private fun at(path: String, node: JsonElement?): JsonElement? {
    var current = node
    for (key in path.split('.')) current = (current as? JsonObject)?.get(key) ?: return null
    return current.takeUnless { it is JsonNull }
}

fun jsonObject(path: String, node: JsonElement?): JsonObject? = at(path, node) as? JsonObject

fun jsonString(path: String, node: JsonElement?): String? = (at(path, node) as? JsonPrimitive)?.contentOrNull

fun jsonLong(path: String, node: JsonElement?): Long? = (at(path, node) as? JsonPrimitive)?.longOrNull

fun jsonInt(path: String, node: JsonElement?): Int? = (at(path, node) as? JsonPrimitive)?.intOrNull

/** The array at path; empty when there is none. */
fun jsonList(path: String, node: JsonElement?): List<JsonElement> = jsonFields(path, node).orEmpty()

/** The array at path; null when there is none. */
fun jsonFields(path: String, node: JsonElement?): List<JsonElement>? = at(path, node) as? JsonArray

/** A GQL request's variables: strings, numbers, booleans and lists of them. */
fun jsonFieldsOf(vararg fields: Pair<String, Any?>): JsonObject = JsonObject(fields.associate { (key, value) -> key to toJson(value) })

private fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is List<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

/**
 * The page of items read from offset: each item as mapper reads it, the ones it cannot read left
 * out; a next page follows at offset + items read while the page was not empty.
 */
fun <T> pageOf(items: List<JsonElement>, offset: Int, mapper: (JsonElement) -> T?): TrackPage<T> =
    TrackPage(offset, null, if (items.isEmpty()) null else offset + items.size, items.mapNotNull(mapper))

/** A GQL image's sources ({url, width, height}) as covers. */
object ImageSourceList {
    @JvmStatic
    fun fromJson(sources: List<JsonElement>): ArrayList<ImageSource> = sources.mapNotNullTo(ArrayList()) { source ->
        jsonString("url", source)?.let { ImageSource(it, jsonInt("width", source) ?: 0, jsonInt("height", source) ?: 0) }
    }
}

/** The kind of item a Spotify uri names ("spotify:episode:<id>" is an episode); a track when it names none known. */
object EntityTypeResolver {
    @JvmStatic
    fun fromUri(uri: String): ContentType = when (uri.split(':').getOrNull(1)) {
        "album" -> ContentType.ALBUM
        "artist" -> ContentType.ARTIST
        "playlist" -> ContentType.PLAYLIST
        "collection" -> ContentType.COLLECTION
        "show" -> ContentType.SHOW
        "episode" -> ContentType.EPISODE
        "audiobook" -> ContentType.AUDIOBOOK
        "chapter" -> ContentType.CHAPTER
        "ad" -> ContentType.AD
        else -> ContentType.TRACK
    }
}

/** An entry of the GQL recents list: what it is, its covers, length, rating and the day it was added. */
data class RecentEntry(
    val uri: String,
    val type: ContentType,
    val name: String,
    val subtitle: String?,
    val images: List<ImageSource>,
    val durationMs: Long,
    val explicit: Boolean,
    val addedAtMs: Long?,
    val itemType: String?,
)

/** The recents' grouping metadata: the group's content type ("music", "podcast" ...) and the item's place in it. */
class GroupMetadata(@JvmField val contentType: String?, @JvmField val position: Int?)
