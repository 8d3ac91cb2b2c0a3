package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's own queue player (local files and streams it plays itself, beside the Spotify player).
 * Only the members the sign-out reaches are here so far.
 */
object ConfigFlow {
    /** Whether this player, not the Spotify one, has the current item. */
    @JvmField
    val state = MutableStateFlow(false)

    /** The queue it plays; emptied at sign-out. */
    @JvmField
    val queue = ArrayList<Any?>()

    /** Sign-out: the queue is dropped and the player no longer has the current item. */
    @JvmStatic
    fun clearAll() {
        synchronized(queue) { queue.clear() }
        state.value = false
    }
}
