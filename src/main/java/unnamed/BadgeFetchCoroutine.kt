/*
 * Returns a user's badge state, preferring a shared cache entry younger than sixty seconds and
 * otherwise fetching and parsing it through BadgeManager, which holds the cache, base URL and
 * client.
 */
package unnamed

import android.content.Context
import android.net.Uri
import okhttp3.Request

/** Fetches [userId]'s badges, served from a one-minute cache; null when there is nothing to show. */
internal suspend fun fetchBadges(context: Context, userId: String): BadgeState? {
    if (userId.isBlank()) return null
    val now = System.currentTimeMillis()
    val cached = BadgeManager.cache[userId]
    // An entry fetched at 1,000 ms is reused through 60,999 ms; from 61,000 ms the difference
    // reaches 60,000 and it is refetched.
    if (cached != null && now - cached.fetchedAtMs < 60_000L) return cached.state
    val baseUrl = BadgeManager.getApiBaseUrl()
    if (baseUrl.isBlank()) return null

    val endpoint = "$baseUrl/api/v1/badges/${Uri.encode(userId)}"
    val request = Request.Builder().apply {
        url(endpoint)
        method("GET", null)
    }
    val body: String? = runCatching {
        BadgeManager.httpClient.value.newCall(request.build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    }.getOrNull()
    // Failed or non-2xx responses fall back to any cached state, even an expired one, or null
    // without one.
    if (body == null) return cached?.state
    val state = BadgeManager.parseBadges(body, userId)
    BadgeManager.cache[userId] = BadgeCacheEntry(state = state, fetchedAtMs = now)
    return state
}
