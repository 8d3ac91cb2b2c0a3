package unnamed

import org.json.JSONObject

/** The accounts service's answer to a token request: its HTTP status (-1 when the call failed) and the tokens it gave. */
class TokenResponse(
    val status: Int,
    val accessToken: String?,
    val refreshToken: String?,
    val error: String?,
) {
    fun isSuccessful(): Boolean = status == 200 && !accessToken.isNullOrBlank()

    /** What may be logged of the answer: the status, which tokens came, or the error; never a token. */
    fun summary(): String = buildString {
        append("HTTP ").append(status)
        if (accessToken != null) append(", access token")
        if (refreshToken != null) append(", refresh token")
        if (error != null) append(", error ").append(error.take(40))
    }

    companion object {
        fun parse(status: Int, body: String): TokenResponse {
            val json = runCatching { JSONObject(body) }.getOrNull()
            fun field(name: String) = json?.optString(name)?.takeIf { it.isNotEmpty() }
            return TokenResponse(status, field("access_token"), field("refresh_token"), field("error"))
        }
    }
}
