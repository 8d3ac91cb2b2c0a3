/*
 * Holds the exportable bundle and turns it into UTF-8 JSON bytes through one shared encoder.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Serializable bundle of prefs, extensions, extension files and cookies. */
@Serializable
data class PassPayload(
    val version: Int = 1,
    val from: String = "",
    val prefs: Map<String, Map<String, PassPref>> = emptyMap(),
    val extensions: List<PassExtension> = emptyList(),
    val extensionFiles: Map<String, String> = emptyMap(),
    val cookies: List<PassCookie> = emptyList(),
) {
    fun toBytes(): ByteArray = JSON.encodeToString(this).encodeToByteArray()

    companion object {
        // Unknown keys are ignored on decode, so payloads with extra fields still parse; defaults
        // are not written, so fields left at their defaults are absent from the output.
        @JvmField
        val JSON = Json { ignoreUnknownKeys = true; encodeDefaults = false }
    }
}
