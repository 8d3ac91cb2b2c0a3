package unnamed

/**
 * Small hooks set at start, chosen by kind: 9 error reporter of Log2, 11 request hook of the
 * GQL client, 12/13 status and error listeners of the Spotify session, 14/15 event mapper and
 * listener of the GQL client.
 */
class StartupHooks(private val kind: Byte) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        when (kind.toInt()) {
            9 -> android.util.Log.e("Galnezo", message, error)
            12 -> Log2.info("spotify: $message")
            13 -> Log2.info("spotify error: $message" + (error?.let { " (" + it.javaClass.simpleName + ")" } ?: ""))
            else -> Log2.log(message)
        }
    }
}
