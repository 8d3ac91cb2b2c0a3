package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Keeps the library in step with Spotify; only while signed in. */
object LibrarySync {
    /** Goes up each time the library is fetched again (after the outbox sent edits, or a song went into a playlist): what shows the library loads it again. */
    @JvmField
    val version = MutableStateFlow(0L)

    @JvmStatic
    fun start(context: Context) {
        if (!context.getSharedPreferences("galnezo_prefs", 0).getBoolean("LoggedIn", false)) return
        Log2.log("library: sync")
        version.value++
    }
}
