package app.galnezo.extensions

import java.util.Base64
import java.util.Locale
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * An audio stream returned by an extension.
 * Either [url] is set, or [manifest] holds a base64-encoded MPEG-DASH manifest.
 */
data class AudioStream(
    val url: String,
    val headers: Map<String, String>,
    val mimeType: String?,
    val durationMs: Long?,
    val providerId: String? = null,
    val manifest: String? = null,
    val expiresInMs: Long? = null,
    val bitDepth: Int? = null,
    val sampleRate: Int? = null,
    val codec: String? = null,
    val source: String? = null,
    val transform: FileTransform? = null,
    val recordingId: String? = null,
) {
    /** Clamps [ms] to the stream's expiry, if it has one. */
    fun keepMs(ms: Long): Long = expiresInMs?.coerceIn(0L, ms) ?: ms

    /** Human-readable quality label, or [source] when nothing else is known. */
    fun qualityLabel(): String? {
        val codec = codec?.uppercase(Locale.ROOT)
        val depth = bitDepth?.let { "$it-bit" }
        val rate = sampleRate?.let { hz ->
            if (hz % 1000 == 0) "${hz / 1000}" else "%.1f".format(Locale.ROOT, hz / 1000.0)
        }?.plus(" kHz")
        // For example, flac, 24 and 44100 give "FLAC · 24-bit · 44.1 kHz", and 96000 gives "96
        // kHz".
        return listOfNotNull(codec, depth, rate).takeIf { it.isNotEmpty() }?.joinToString(" · ") ?: source
    }

    companion object {
        // Manifest ceiling (1 MB).
        private const val MAX_MANIFEST = 1 shl 20

        // Longest source label kept.
        private const val MAX_SOURCE = 80

        // Reads a number field given as an integer or as decimal text.
        private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.let { primitive ->
            primitive.longOrNull ?: primitive.contentOrNull?.toDoubleOrNull()?.toLong()
        }

        /**
         * Validate one audio stream object.
         * Returns null when it carries neither a manifest nor a url.
         */
        fun parse(json: String): AudioStream? {
            // Malformed JSON and non-object JSON both end here and throw.
            val obj = runCatching { extJson.parseToJsonElement(json).jsonObject }.getOrNull()
                ?: throw ExtensionException("audio-source: not an object")

            // A label users read, so keep it on one line and short.
            val source = (obj["source"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                ?.replace(Regex("\\s+"), " ")
                ?.trim()
                ?.take(MAX_SOURCE)
                ?.takeUnless { it.isBlank() }

            // 1 to 128 characters, no whitespace or control characters.
            val recordingId = (obj["recordingId"] as? JsonPrimitive)?.takeIf { it.isString }?.content
                ?.takeIf { it.length in 1..128 && it.all { ch -> !ch.isWhitespace() && !ch.isISOControl() } }

            // url starts empty and is filled only on the url path below.
            val stream = AudioStream(
                url = "",
                headers = headersOf(obj["headers"]),
                mimeType = (obj["mimeType"] as? JsonPrimitive)?.contentOrNull,
                durationMs = try {
                    (obj["durationMs"] as? JsonPrimitive)?.long
                } catch (e: SerializationException) {
                    // Unlike the fields below, durationMs accepts no decimal text; a
                    // SerializationException from reading it leaves it null.
                    null
                },
                expiresInMs = obj.long("expiresInMs")?.coerceAtLeast(0),
                bitDepth = obj.long("bitDepth")?.toInt()?.takeIf { it in 8..32 },
                sampleRate = obj.long("sampleRate")?.toInt()?.takeIf { it in 8_000..768_000 },
                // Keep only codec-shaped labels: lowercase letters, digits, and . + -
                codec = (obj["codec"] as? JsonPrimitive)?.contentOrNull?.lowercase()
                    ?.takeIf { it.matches(Regex("[a-z0-9.+-]{1,16}")) },
                source = source,
                recordingId = recordingId,
            )

            val manifest = (obj["manifest"] as? JsonPrimitive)?.contentOrNull
            if (manifest != null) {
                // A DASH manifest may not carry a transform, so only url streams get one.
                if (obj["transform"] != null) throw ExtensionException("transform: not for DASH")
                // The limit applies to the base64 text before decoding, so oversized input is
                // never decoded.
                if (manifest.length > MAX_MANIFEST) throw ExtensionException("audio-source: manifest over 1 MB")
                val text = runCatching {
                    String(java.util.Base64.getMimeDecoder().decode(manifest))
                }.getOrNull()
                // Undecodable base64 and text without "<MPD" both throw rather than return null.
                if (text == null || !text.contains("<MPD")) {
                    throw ExtensionException("audio-source: manifest is not a base64 MPEG-DASH manifest")
                }
                // Every segment URL named in the manifest must pass the URL check.
                Regex("""(?:initialization|media)="([^"]+)"""").findAll(text).forEach {
                    // Attribute values escape & as &amp;, so unescape it so the checked URL
                    // matches the attribute's value.
                    checkUrl("audio-source", it.groupValues[1].replace("&amp;", "&"))
                }
                // The manifest is kept base64-encoded and url stays empty.
                return stream.copy(manifest = manifest)
            }

            // With neither a manifest nor a url the result is null, while non-object input throws.
            val url = (obj["url"] as? JsonPrimitive)?.contentOrNull ?: return null
            checkUrl("audio-source", url)
            return stream.copy(url = url, transform = parseFileTransform(obj["transform"]))
        }
    }
}
