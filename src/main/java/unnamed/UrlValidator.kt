package unnamed

import java.net.URI

/** Checks for the catalog script addresses and file names. */
object UrlValidator {
    /** A script file name: letters, digits, '_' and '-', no path. */
    @JvmField
    val pattern = Regex("[A-Za-z0-9_-]{1,64}")

    /** An https address with a host; http passes too when [allowHttp]. */
    @JvmStatic
    fun isValid(url: String, allowHttp: Boolean): Boolean = runCatching {
        val uri = URI(url)
        (uri.scheme == "https" || (allowHttp && uri.scheme == "http")) && !uri.host.isNullOrEmpty()
    }.getOrDefault(false)
}
