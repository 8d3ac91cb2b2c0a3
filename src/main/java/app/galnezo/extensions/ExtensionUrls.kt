package app.galnezo.extensions

import java.net.URI
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Refuses a url an extension gave unless it is an https url with a host; [what] names the hook. */
internal fun checkUrl(what: String, url: String) {
    val uri = runCatching { URI(url) }.getOrNull()
    if (uri == null || uri.scheme != "https" || uri.host.isNullOrEmpty()) {
        throw ExtensionException("$what: not an https url")
    }
}

/** An answer's "headers": the string values of an object; anything else gives none. */
internal fun headersOf(element: JsonElement?): Map<String, String> =
    (element as? JsonObject)?.mapNotNull { (k, v) -> (v as? JsonPrimitive)?.takeIf { it.isString }?.let { k to it.content } }
        ?.toMap() ?: emptyMap()
