package unnamed

/** A page of the web player's WebView started loading ([loaded] false) or finished ([loaded] true). */
data class PageLoad(@JvmField val url: String, @JvmField val loaded: Boolean)
