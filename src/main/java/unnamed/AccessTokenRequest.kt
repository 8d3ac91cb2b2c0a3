package unnamed

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class AccessTokenRequest(
    private val form: String,
    private val userAgent: String,
    private val web: Boolean,
) {
    /**
     * Non-2xx replies are not treated as failures here: their code and body go to TokenResponse.parse
     * like any other.
     */
    suspend fun run(): TokenResponse {
        // Web clients also send the open.spotify.com origin and referer.
        val req =
            Request.Builder().url("https://accounts.spotify.com/api/token")
                .post(form.toRequestBody(SpotifyTokenManager.formContentType))
                .header("user-agent", userAgent)
                .header("accept", "application/json").apply {
                    if (web) {
                        header("origin", "https://open.spotify.com")
                        header("referer", "https://open.spotify.com/")
                    }
                }.build()
        // An exception from the call or from parsing its reply falls through to the -1 answer. The
        // response is closed either way.
        return runCatching {
            SpotifyTokenManager.lazyDefaults.value.newCall(req).execute().use { r ->
                TokenResponse.parse(r.code, r.body!!.string())
            }
        }.getOrElse { e ->
            // A failed call is logged by its exception type only and answered as code -1.
            SpotifyTokenManager.log("token call failed: ${e::class.java.simpleName}")
            TokenResponse.parse(-1, "")
        }
    }
}
