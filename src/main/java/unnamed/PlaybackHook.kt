package unnamed

/** What the playback service reports (15): logged. */
class PlaybackHook(private val kind: Byte) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        Log2.log("service: $message" + (error?.let { " (" + it.javaClass.simpleName + ")" } ?: ""))
    }
}
