package app.galnezo.extensions

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * One file a download source offers for a track: where to fetch it ([url] with [headers]), its
 * [format] ("flac", "mp3", "m4a", "dash-flac"), whether it is [lossless] and its labelled
 * [bitDepth] / [sampleRate]; [provider] names where it comes from, [isrcMatched] whether the
 * source found it by the track's ISRC. An audio-source extension's stream is such a file.
 */
data class DownloadFile(
    val url: String?,
    val headers: Map<String, String>,
    val format: String?,
    val lossless: Boolean,
    val bitDepth: Int?,
    val sampleRate: Int?,
    val provider: String?,
    val isrcMatched: Boolean,
) {
    companion object {
        /** The file of an audio-source extension's [stream]: FLAC counts as lossless. */
        fun of(stream: AudioStream): DownloadFile {
            val codec = stream.codec?.lowercase()
            val path = stream.url.substringBefore('?').substringAfterLast('/', "")
            val ext = path.substringAfterLast('.', "").lowercase().takeIf { it.isNotEmpty() && it.length <= 4 }
            val flac = codec == "flac" || ext == "flac" || stream.mimeType == "audio/flac"
            val format = when {
                stream.manifest != null && flac -> "dash-flac"
                flac -> "flac"
                else -> ext ?: codec
            }
            return DownloadFile(
                stream.url, stream.headers, format, flac, stream.bitDepth, stream.sampleRate,
                stream.source ?: stream.providerId, stream.recordingId != null,
            )
        }
    }
}

/** The areas an extension is used in, as its use is recorded. */
enum class Area { AUDIO }

/** The HTTP that fetches the media files extensions point at. */
class ExtensionMediaHttp {
    /** A fetch the app refuses to make (not http(s)); never retried. */
    class Refused(message: String) : IOException(message)

    /** An open response; closing it closes the body. */
    class Opened(private val raw: Response) : Closeable {
        val response = Reply(raw)

        override fun close() = raw.close()
    }

    /** A response's status, headers and body (empty when the server sent none). */
    class Reply(private val raw: Response) {
        val code: Int get() = raw.code
        val isSuccessful: Boolean get() = raw.isSuccessful
        val body: ResponseBody get() = raw.body ?: ByteArray(0).toResponseBody()

        fun header(name: String): String? = raw.header(name)
    }

    private val client = OkHttpClient.Builder().followRedirects(true).build()

    /**
     * Opens [url] with [method] (null: GET), the source's [headers] and the app's [extra] ones,
     * reading for at most [timeoutMs] (0: the client's default); a failure to connect is tried
     * [retries] times in all.
     */
    fun open(url: String, method: String?, headers: Map<String, String>, extra: Map<String, String>, timeoutMs: Int, retries: Int): Opened {
        if (!url.startsWith("https://") && !url.startsWith("http://")) throw Refused("not an http(s) url: $url")
        val builder = Request.Builder().url(url).method(method ?: "GET", null)
        for ((k, v) in headers) builder.header(k, v)
        for ((k, v) in extra) builder.header(k, v)
        val call = if (timeoutMs > 0) client.newBuilder().readTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS).build() else client
        var last: IOException? = null
        repeat(retries.coerceAtLeast(1)) {
            try {
                return Opened(call.newCall(builder.build()).execute())
            } catch (e: IOException) {
                last = e
            }
        }
        throw last!!
    }
}

/** Which network failures are the app's own refusals. */
object SafeNet {
    fun isRefusal(e: Throwable): Boolean = e is ExtensionMediaHttp.Refused || e.cause is ExtensionMediaHttp.Refused
}
