/*
 * Sends HTTP requests through the transport with headers chosen by token type and retries on auth
 * and rate-limit failures. executeWithRetry rebuilds headers through buildHeaders on each attempt,
 * so the token refresh forced after a 401 reaches the next request. A second 401, any non-2xx
 * status other than 429, or a 429 after three retries throws, and the listener gets an event
 * before each retry and on auth failure.
 */
package unnamed

import kotlinx.coroutines.delay

class ApiRequestExecutor(
    val transport: HttpStack,
    val tokenProvider: SpotifyTokenManager,
    val config: EngineConfig,
    val listener: SpotifyApiEvent,
) {
    suspend fun buildHeaders(url: String, tokenType: TokenType, acceptHeader: String, contentType: String?, forceRefresh: Boolean, extraHeaders: Map<String, String>): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map.putAll(HeaderDefaults.build(url, config, acceptHeader))
        if (contentType != null) {
            map["content-type"] = contentType
        }
        if (tokenType == TokenType.PLAYER) {
            map["app-platform"] = "WebPlayer"
            map["spotify-app-version"] = config.appVersion
        }
        if (tokenType != TokenType.NONE) {
            map["client-token"] = tokenProvider.clientToken().token
        }
        // Extra headers are added last in both branches, so a caller-supplied key replaces any
        // default, token or authorization value.
        if (tokenType == TokenType.PLAYER || tokenType == TokenType.AUTH) {
            map["authorization"] = "Bearer " + tokenProvider.accessToken(forceRefresh).accessToken
            map.putAll(extraHeaders)
        } else {
            map.putAll(extraHeaders)
        }
        return map
    }

    suspend fun executeWithRetry(method: String, url: String, tokenType: TokenType, body: ByteArray? = null, acceptHeader: String = "*/*", contentType: String? = null, extraHeaders: Map<String, String> = EmptyBody): ParsedPayload {
        var forceRefresh = false
        var retries = 0
        while (true) {
            val headers = buildHeaders(url, tokenType, acceptHeader, contentType, forceRefresh, extraHeaders)
            val response = transport.execute(HttpRequest(method, headers, body, url))
            val status = response.version
            if (status in 200..299) {
                return response
            }
            // Only PLAYER and AUTH requests carry a bearer token, so only they get one
            // refresh-and-retry on 401.
            if (status == 401 && (tokenType == TokenType.PLAYER || tokenType == TokenType.AUTH)) {
                if (forceRefresh) {
                    listener.invoke(AuthFailedEvent(url))
                    throw ApiException.Unauthorized(url)
                }
                listener.invoke(AuthRetryEvent(url))
                forceRefresh = true
            } else {
                if (status != 429) {
                    throw ApiException.Failed(url, response.version, response.body.decodeToString().take(300))
                }
                val header = response.headers["retry-after"]
                // A numeric retry-after in seconds is clamped to 0..300 and turned into
                // milliseconds, so 500 gives 300000.
                val clamp = header?.let { it.trim() }?.let { it.toLongOrNull(10) }?.let { it.coerceIn(0L, 300L) * 1000L }
                // Without a usable header, the delay doubles per retry from 1000 ms: retries 0, 1
                // and 2 give 1000, 2000 and 4000.
                val defaultDelay = clamp ?: (1000L shl 5.coerceAtMost(retries))
                // Three retries are allowed, and the fourth 429 throws with the delay that would
                // have been used.
                if (retries >= 3) {
                    throw ApiException.RateLimited(url, defaultDelay)
                }
                retries++
                listener.invoke(RetryEvent(defaultDelay, retries, url))
                delay(defaultDelay)
            }
        }
    }
}
