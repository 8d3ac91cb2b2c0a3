package unnamed

import android.content.Context

/** The web client's tokens, kept in the "spotify_tokens" preferences. */
class PrefsTokenStore(context: Context) : TokenStore {
    private val prefs = context.getSharedPreferences("spotify_tokens", Context.MODE_PRIVATE)

    override fun store(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override fun load(key: String): String? = prefs.getString(key, null)?.ifEmpty { null }
}
