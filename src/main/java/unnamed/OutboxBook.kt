package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray

/** The library edits not yet sent to Spotify, kept as a JSON array ("library_outbox".book). */
class OutboxBook(stored: String?) {
    val edits: MutableList<JsonElement> =
        runCatching { Json.parseToJsonElement(stored!!).jsonArray.toMutableList() }.getOrDefault(mutableListOf())

    /** Adds the edits of an older build's "pending" list; signed out, they have no account and are dropped. */
    fun importPending(pending: String, loggedIn: Boolean) {
        if (!loggedIn) return
        runCatching { edits.addAll(Json.parseToJsonElement(pending).jsonArray) }
    }

    fun serialize(): String = JsonArray(edits).toString()
}
