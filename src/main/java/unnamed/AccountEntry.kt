package unnamed

/** A Spotify account kept on the phone: its id and its user name (null until known). */
data class AccountEntry(@JvmField val id: String, @JvmField val name: String? = null)
