/*
 * Sends JSON POST requests to the YouTube Music internal API with browser cookies: browse wraps a
 * browse id in the client context from buildContext, and postRequest adds query parameters,
 * browser-like headers and a SAPISID-based hash, runs the call on the IO dispatcher and returns
 * the raw body. The cookie and client version providers are read on each request.
 */
package unnamed

import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class YtMusicClient(
    val httpClient: OkHttpClient,
    val cookieProvider: suspend () -> String,
    val clientVersionProvider: () -> String,
    val authProvider: () -> String?,
    val visitorProvider: () -> String,
) {
    val userAgent =
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/141.0.0.0 Safari/537.36"

    /**
     * Seconds, not milliseconds; the same value feeds the hash input and the header prefix.
     */
    val timestampProvider: () -> Long = { System.currentTimeMillis() / 1000 }

    /**
     * The body is the context object plus a top-level browseId key, e.g.
     * {"context":{...},"browseId":"X"}.
     */
    suspend fun browse(browseId: String): String = postRequest(
        endpoint = "browse",
        body = JsonObject(
            buildContext() + ("browseId" to JsonPrimitive(browseId))
        ),
        queryParams = mapOf(),
    )

    fun buildContext(): JsonObject = buildJsonObject {
        putJsonObject("context") {
            putJsonObject("client") {
                put("clientName", "WEB_REMIX")
                put("clientVersion", clientVersionProvider())
            }
        }
    }

    suspend fun postRequest(
        endpoint: String,
        body: JsonObject,
        queryParams: Map<String, String>,
    ): String {
        val cookie = cookieProvider()
        // Throws YtMusicException before any request is built when the cookie yields no SAPISID.
        val sapisid = SapisidParser.fromCookie(cookie)
            ?: throw YtMusicException("ytmusic")
        val requestUrl = HashUtils.concatUrl("https://music.youtube.com/youtubei/v1/", endpoint)
            .toHttpUrl()
            .newBuilder()
            .apply {
                // Caller parameters are appended after this one, so a caller key of the same name
                // is added alongside it rather than replacing it.
                addQueryParameter("prettyPrint", "false")
                queryParams.forEach { (key, value) -> addQueryParameter(key, value) }
            }
            .build()
        val request = Request.Builder().apply {
            url(requestUrl)
            method("POST", body.toString().toRequestBody(JSON_MEDIA_TYPE))
            header("User-Agent", userAgent)
            header("Origin", "https://music.youtube.com")
            header("X-Origin", "https://music.youtube.com")
            header("Referer", "https://music.youtube.com/")
            header("X-Goog-AuthUser", "0")
            header("X-YouTube-Client-Name", "67")
            header("X-YouTube-Client-Version", clientVersionProvider())
            header("Cookie", cookie)

            val timestamp = timestampProvider()
            // The input is timestamp, SAPISID and origin joined by spaces; each of the 20 digest
            // bytes becomes two lowercase hex digits, giving 40 characters.
            val hash = MessageDigest.getInstance("SHA-1")
                .digest("$timestamp $sapisid https://music.youtube.com".toByteArray())
                .joinToString("") { "%02x".format(it) }
            header("Authorization", "SAPISIDHASH ${timestamp}_$hash")
        }

        val call = request.build()
        return withContext(Dispatchers.IO) {
            // The status code is not checked; a missing body yields an empty string, and use
            // closes the response.
            httpClient.newCall(call).execute().use { it.body?.string().orEmpty() }
        }
    }

    companion object {
        val JSON_MEDIA_TYPE = "application/json".toMediaType()
        val JSON_FORMAT = Json { ignoreUnknownKeys = true }
    }
}
