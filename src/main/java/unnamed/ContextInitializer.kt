/*
 * Starts the player configuration fetch in PlayerConfigCache with the given Android context.
 */
package unnamed

import android.content.Context

class ContextInitializer(private val context: Context) {
    fun run() {
        PlayerConfigCache.startFetch(context)
    }
}
