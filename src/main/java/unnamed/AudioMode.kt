package unnamed

/** Whether a call (or call-like audio mode) is going on; read by "music during calls". */
object AudioMode {
    @JvmStatic
    @Volatile
    var inCall = false

    @JvmStatic
    var onChange: ((Boolean) -> Unit)? = null

    /** Modes 1..6 (ringtone, in call, in communication, call screening, redirects) are a call. */
    @JvmStatic
    fun isCallMode(mode: Int): Boolean = mode in 1..6
}
