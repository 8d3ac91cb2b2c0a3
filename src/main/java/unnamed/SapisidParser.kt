package unnamed

/** Reads the SAPISID cookie that YouTube Music's Authorization hash is made from. */
object SapisidParser {
    /**
     * The value of SAPISID in a Cookie header ("a=1; SAPISID=xyz; b=2" gives "xyz"), falling back
     * to __Secure-3PAPISID, which carries the same value; null when neither is there or blank.
     */
    @JvmStatic
    fun fromCookie(cookie: String): String? {
        val values = cookie.split(';').mapNotNull {
            val name = it.substringBefore('=').trim()
            if ('=' in it) name to it.substringAfter('=').trim() else null
        }.toMap()
        return (values["SAPISID"] ?: values["__Secure-3PAPISID"])?.takeIf { it.isNotBlank() }
    }
}
