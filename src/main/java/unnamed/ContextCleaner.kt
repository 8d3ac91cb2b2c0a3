package unnamed

import android.content.Context

/** Starts the [PlayerConfigCache] fetch for a [Context]. */
internal class ContextCleaner(private val context: Context) {

    /**
     * Holds only the Context; the fetch itself is left to PlayerConfigCache.
     */
    suspend fun fetchPlayerConfig() {
        PlayerConfigCache.startFetch(context)
    }
}
