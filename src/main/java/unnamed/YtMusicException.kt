package unnamed

/** YouTube Music refused the account's credentials (HTTP 401/403, or no SAPISID cookie). */
class YtMusicException(val service: String) : Exception("$service: not signed in")
