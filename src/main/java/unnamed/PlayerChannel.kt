package unnamed

import android.content.Context

/** Which service plays: "spotify" (default) or "ytmusic", kept in "galnezo_prefs".player_channel. */
object PlayerChannel {
    @Volatile
    private var channel: String? = null

    @JvmStatic
    fun current(): String = channel
        ?: runCatching { ServiceLocator.context().getSharedPreferences("galnezo_prefs", 0).getString("player_channel", null) }
            .getOrNull()
        ?: "spotify"

    @JvmStatic
    fun currentChannel(): String = current()

    @JvmStatic
    fun set(context: Context, value: String) {
        channel = value
        context.getSharedPreferences("galnezo_prefs", 0).edit().putString("player_channel", value).apply()
    }
}
