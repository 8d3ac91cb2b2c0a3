package unnamed

/** An access token got for a LAN speaker's sign-in, with the client it was granted to and the user agent to use with it. */
data class AccessTokenResult(
    val accessToken: String,
    val clientId: String,
    val shouldSpoofUserAgent: Boolean,
    val userAgent: String,
)
