package unnamed

/** What the playback bridge reports (23): logged. */
class BridgeHook(private val kind: Byte) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        Log2.log("bridge: $message" + (error?.let { " (" + it.javaClass.simpleName + ")" } ?: ""))
    }
}
