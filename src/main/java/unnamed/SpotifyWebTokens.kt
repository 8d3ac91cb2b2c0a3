package unnamed

/** A web-player access token; [isAnonymous] when no one is signed in, [fetchedAtMs] 0 for a stored copy. */
data class AccessToken(
    val token: String,
    val expiresAtMs: Long,
    val fetchedAtMs: Long,
    val clientId: String,
    val appVersion: String,
    val isAnonymous: Boolean,
)

/** A client token from the client-token service, bound to the client id it was granted for. */
data class ClientToken(val token: String, val expiresAtMs: Long, val clientId: String)

/** What a caller needs to sign its own requests as the web player. */
data class AuthResult(
    val accessToken: String,
    val expiresAtMs: Long,
    val clientId: String,
    val appVersion: String,
    val clientToken: String,
    val deviceId: String,
)

/** The answer to a request sent with the caller's own headers. */
class ApiResponse(val status: Int, val headers: Map<String, List<String>>, val body: String)

/** Spotify hosts that get the session's credentials, and public CDN hosts that get none. */
enum class HostKind { ACCOUNT, PUBLIC }

/** The web player could not give a token or an answer (not ready, reloaded, timed out, refused). */
class TokenException(message: String) : Exception(message)

class ClientTokenException(val endpoint: String, message: String) : Exception("$endpoint: $message")

class HttpStatusException(val status: Int, val body: String) : Exception("HTTP $status: $body")

/** Where the web client keeps its tokens between runs, as text under a key. */
interface TokenStore {
    fun store(key: String, value: String)

    fun load(key: String): String?
}
