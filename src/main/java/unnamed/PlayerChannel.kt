package unnamed

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Which service plays: "spotify" (default) or "ytmusic", kept in "galnezo_prefs".player_channel.
 * A snapshot state, so a screen showing the choice (the setup account cards) follows a new one.
 */
object PlayerChannel {
    private var channel: String? by mutableStateOf(null)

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
