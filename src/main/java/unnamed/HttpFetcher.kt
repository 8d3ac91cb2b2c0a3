/*
 * Spaces GET requests at least minIntervalMs apart, then runs each blocking call on the IO
 * dispatcher and returns its status code and body text.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Plain GETs for the catalog script updater, at least [minIntervalMs] apart (0: no spacing).
 */
class HttpFetcher(private val client: OkHttpClient, private val minIntervalMs: Long) {
    class Response(val status: Int, val body: String)

    private var lastAt = 0L

    suspend fun fetch(url: String): Response {
        // With an interval of 1000, a last start at 5000 and now at 5400, fetch waits 600 ms
        // first.
        val wait = lastAt + minIntervalMs - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        lastAt = System.currentTimeMillis()
        return withContext(Dispatchers.IO) {
            // A missing body becomes an empty string.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                Response(response.code, response.body?.string() ?: "")
            }
        }
    }
}
