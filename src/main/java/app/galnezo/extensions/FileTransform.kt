package app.galnezo.extensions

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import unnamed.ExtensionJson

/** What to do to a file fetched from an audio stream's url before it plays, as the extension wrote it. */
class FileTransform(val spec: JsonObject)

/** The JSON form of the extensions' answers. */
internal val extJson = ExtensionJson.format

/** A url stream's "transform": absent or null gives none; anything but an object is refused. */
internal fun parseFileTransform(element: JsonElement?): FileTransform? = when (element) {
    null, JsonNull -> null
    is JsonObject -> FileTransform(element)
    else -> throw ExtensionException("transform: not an object")
}
