package unnamed

/** The shuffle session of the app's own shuffle: the item it was started for and the one it waits to start. */
object PlaybackSession {
    @JvmField
    @Volatile
    var uri: String? = null

    @JvmField
    @Volatile
    var pendingUri: String? = null

    /** Ends the session: it no longer stands for any item. */
    fun reset() {
        uri = null
    }
}
