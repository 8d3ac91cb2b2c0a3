package app.galnezo.extensions

import kotlinx.serialization.Serializable
import unnamed.ExtensionJson

/** Blocks laid on extensions, as cached in cache/blocked.json: extension id to the reason. */
@Serializable
data class BlockList(val blocked: Map<String, String> = emptyMap()) {
    fun isBlocked(id: String): Boolean = id in blocked

    companion object {
        @JvmStatic
        fun parse(text: String): BlockList = ExtensionJson.format.decodeFromString(serializer(), text)
    }
}
