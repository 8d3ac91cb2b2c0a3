package unnamed

import java.io.IOException
import kotlinx.serialization.json.JsonElement
import okhttp3.Request

/** Executes [request] once and parses the answer as JSON. A 401/403 answer becomes a
 *  [YtMusicException]; any other unsuccessful status, or a body that does not parse, becomes an
 *  [IOException] naming [endpoint]. */
internal class EndpointJsonFetcher(
    private val client: YtMusicClient,
    private val request: Request,
    private val endpoint: String,
) {

    /**
     * 401 and 403 are matched before the ok check, so rejected credentials never surface as an
     * IOException.
     */
    suspend fun fetch(): JsonElement {
        val response = client.httpClient.newCall(request).execute()
        // use closes the response on every path, including the thrown exceptions.
        return response.use { r ->
            when (r.code) {
                // Rejected credentials.
                401, 403 -> throw YtMusicException("ytmusic")
                else ->
                    if (!r.isSuccessful) throw IOException("ytmusic: $endpoint answered ${r.code}")
                    else {
                        // The body is read before parsing, so only a parse failure counts as "not JSON".
                        val text = r.body!!.string()
                        // The parse error is not chained; the IOException names only the endpoint.
                        runCatching { YtMusicClient.JSON_FORMAT.parseToJsonElement(text) }
                            .getOrElse { throw IOException("ytmusic: $endpoint answer is not JSON") }
                    }
            }
        }
    }
}
