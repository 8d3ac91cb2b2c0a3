package unnamed

import kotlinx.serialization.json.Json

/** How the web player's client presents itself (its user agent, browser version, client hints, language), as the watch copies it. */
class ClientConfig(
    val userAgent: String,
    val browserVersion: String,
    val clientHints: Map<String, String>,
    val acceptLanguage: String,
) {
    companion object {
        /** The JSON the watch's answers are written with. */
        val JSON = Json { encodeDefaults = true }
    }
}

object ClientConfigLoader {
    /** [web]'s presentation: the Chrome version its user agent names, and the sec-ch-ua hint made from it. */
    fun load(web: SpotifyWebClient): ClientConfig {
        val version = Regex("Chrome/([\\d.]+)").find(web.userAgent)?.groupValues?.get(1).orEmpty()
        val major = version.substringBefore('.')
        val hints = if (major.isEmpty()) emptyMap()
        else mapOf("sec-ch-ua" to "\"Chromium\";v=\"$major\", \"Google Chrome\";v=\"$major\", \"Not?A_Brand\";v=\"99\"")
        return ClientConfig(web.userAgent, version, hints, web.acceptLanguage)
    }
}
