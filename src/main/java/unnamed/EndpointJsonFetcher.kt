package unnamed

import java.io.IOException

/** Executes [request] once and parses the answer as JSON. A 401/403 answer becomes a
 *  [YtMusicException]; any other unsuccessful status, or a body that does not parse, becomes an
 *  [IOException] naming [endpoint]. */
internal class EndpointJsonFetcher(
    private val client: YtMusicClient,
    private val request: MediaSourceHolder,
    private val endpoint: String,
) {

    /**
     * 401 and 403 are matched before the ok check, so rejected credentials never surface as an
     * IOException.
     */
    suspend fun fetch(): vf4 {
        val response = LazyProvider(client.httpClient, request, editorial = false).execute()
        // use closes the response on every path, including the thrown exceptions.
        return response.use { r ->
            when (r.status) {
                // Rejected credentials.
                401, 403 -> throw YtMusicException("ytmusic")
                else ->
                    if (!r.ok) throw IOException("ytmusic: $endpoint answered ${r.status}")
                    else {
                        // The body is read before parsing, so only a parse failure counts as "not JSON".
                        val text = r.body.text()
                        // The parse error is not chained; the IOException names only the endpoint.
                        runCatching { JsonDefaults.toJsonElement(YtMusicClient.JSON_FORMAT.parse(text)) }
                            .getOrElse { throw IOException("ytmusic: $endpoint answer is not JSON") }
                    }
            }
        }
    }
}
