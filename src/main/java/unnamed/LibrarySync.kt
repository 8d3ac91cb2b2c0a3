package unnamed

import android.content.Context

/** Keeps the library in step with Spotify; only while signed in. */
object LibrarySync {
    @JvmStatic
    fun start(context: Context) {
        if (!context.getSharedPreferences("galnezo_prefs", 0).getBoolean("LoggedIn", false)) return
        Log2.log("library: sync")
    }
}
