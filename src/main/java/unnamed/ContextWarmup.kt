/*
 * Reads the cache's config flow, then starts its fetch with the held context.
 */
package unnamed

import android.content.Context

class ContextWarmup(
    private val context: Context,
) {

    fun run() {
        PlayerConfigCache.configFlow
        PlayerConfigCache.startFetch(context)
    }
}
