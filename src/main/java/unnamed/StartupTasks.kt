package unnamed

import android.content.Context

/** Work that waits for a signed-in session. */
object StartupTasks {
    /** The session is made: keeps when this sign-in began ("web_player".signed_in_since; sign-out removes it). */
    @JvmStatic
    fun c(context: Context) {
        val prefs = context.getSharedPreferences("web_player", 0)
        if (!prefs.contains("signed_in_since")) {
            prefs.edit().putLong("signed_in_since", System.currentTimeMillis()).apply()
        }
        // The signed-in user's id (PlayerConfigCache): the menus tell your own playlists by it.
        PlayerConfigCache.startFetch(context)
        // Signed in, listen sync starts when its setting is on.
        ListenSync.apply()
    }
}
