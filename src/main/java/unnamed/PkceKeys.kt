package unnamed

import android.net.Uri
import java.security.SecureRandom

/** The random values and the redirect parsing of an OAuth sign-in with PKCE. */
object PkceKeys {
    private val random = SecureRandom()

    /** 43 URL-safe characters from 32 random bytes: a code verifier or a state value. */
    fun randomToken(): String {
        val bytes = ByteArray(32).also { random.nextBytes(it) }
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    /** The query parameters of a redirect url, by name; null when the url has none. */
    fun parseQuery(url: String): Map<String, String>? {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
        val names = runCatching { uri.queryParameterNames }.getOrNull()
        if (names.isNullOrEmpty()) return null
        return names.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
