package unnamed

import android.webkit.WebView
import kotlinx.coroutines.flow.MutableStateFlow

// What PlayerWebViewClient's sign-in mode (1) reads beside SignInController: the client hints it
// sets on the player page, the page relay, the request filter, and where it reports.

/** A browser brand the client hints name (UserAgentMetadata's brand list). */
class BrandEntry(@JvmField val brand: String, @JvmField val majorVersion: String, @JvmField val fullVersion: String)

/** The user agent and client hints the player page is loaded with. */
class UserAgentProfile(val userAgent: String, val brands: List<BrandEntry>, val fullVersion: String, @JvmField val platformVersion: String) {
    companion object {
        /** The desktop Chrome the web player's API requests name (ApiProvider's user agent). */
        @JvmField
        val DESKTOP = UserAgentProfile(
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/141.0.0.0 Safari/537.36",
            listOf(BrandEntry("Chromium", "141", "141.0.0.0"), BrandEntry("Google Chrome", "141", "141.0.0.0")),
            "141.0.0.0",
            "",
        )
    }
}

/**
 * The relay the player page's script talks to the app through, in [host]. Its script is the web
 * player's own page code, outside this tree: no relay is set up here (SignInController.controlRelay
 * stays null).
 */
class RequestRelay(@JvmField val host: WebView) {
    companion object {
        @JvmField
        val injectedScript = ""
    }
}

/** A request filter rule: a host (itself or a subdomain) and a path prefix. */
class BlockRule(private val host: String, private val pathPrefix: String) {
    fun matches(host: String, path: String): Boolean =
        (host == this.host || host.endsWith(".${this.host}")) && path.startsWith(pathPrefix)
}

/** The filter's rules: the primary ones, then the secondary ones. */
class RuleSet(@JvmField val primaryRules: ArrayList<BlockRule> = ArrayList(), @JvmField val secondaryRules: ArrayList<BlockRule> = ArrayList())

/** The player page's request filter: off, with no rules, until a rule list is loaded. */
object BlockRules {
    @JvmField
    val enabled = MutableStateFlow(false)

    @JvmField
    val ruleSet = MutableStateFlow(RuleSet())
}

/** Where the sign-in page's refused requests are reported: the log. */
object ErrorReporter {
    @JvmStatic
    fun report(at: Long, what: String, licencePath: Boolean) {
        Log2.log("sign-in page refused at $at: $what" + if (licencePath) " (licence)" else "")
    }
}

/** String concatenation as the Java callers call it (a null part reads "null"). */
object Concat {
    @JvmStatic
    fun of(vararg parts: String?): String = parts.joinToString("")
}

/** The text of one response header, "name: value" (kind 23). */
class HeaderFormatter(private val kind: Byte) : (Any?) -> CharSequence {
    override fun invoke(entry: Any?): CharSequence {
        val e = entry as Map.Entry<*, *>
        return "${e.key}: ${e.value}"
    }
}
