package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject

/** A song the person hid: its Spotify track id, title and artists, as the hidden songs list shows it. */
data class HiddenSong(val id: String, val title: String, val artist: String)

/**
 * The songs hidden with "Hide song" (a track's menu), kept on the phone ("hidden_songs".songs,
 * newest first): a list that plays skips them, and Settings > Library > Hidden songs shows each
 * again on a tap ("Show song again").
 */
object HiddenSongs {
    /** The hidden songs, newest first; read from the phone on first use. */
    @JvmField
    val songs = MutableStateFlow<List<HiddenSong>>(emptyList())

    @Volatile
    private var loaded = false

    private fun prefs(context: Context) = context.getSharedPreferences("hidden_songs", Context.MODE_PRIVATE)

    @Synchronized
    private fun load(context: Context): List<HiddenSong> {
        if (!loaded) {
            val stored = JSONArray(prefs(context).getString("songs", "[]"))
            songs.value = (0 until stored.length()).map { i ->
                stored.getJSONObject(i).let { HiddenSong(it.getString("id"), it.optString("title"), it.optString("artist")) }
            }
            loaded = true
        }
        return songs.value
    }

    @Synchronized
    private fun save(context: Context, list: List<HiddenSong>) {
        songs.value = list
        val stored = JSONArray()
        list.forEach { stored.put(JSONObject().put("id", it.id).put("title", it.title).put("artist", it.artist)) }
        prefs(context).edit().putString("songs", stored.toString()).apply()
    }

    /** The hidden songs, read from the phone on first use. */
    @JvmStatic
    fun all(context: Context): List<HiddenSong> = load(context)

    /** Whether the song with Spotify track id [trackId] is hidden (a song without an id never is). */
    @JvmStatic
    fun isHidden(trackId: String): Boolean =
        trackId.isNotEmpty() && load(ServiceLocator.context()).any { it.id == trackId }

    /** Hides [song]: lists that play skip it from now on. */
    @JvmStatic
    fun hide(context: Context, song: SongsModel) {
        if (song.spotifyTrackId.isEmpty()) return
        val list = load(context).filter { it.id != song.spotifyTrackId }
        save(context, listOf(HiddenSong(song.spotifyTrackId, song.title, song.singer)) + list)
        Log2.log("hidden songs: ${song.title} hidden")
    }

    /** Shows the song with track id [trackId] again. */
    @JvmStatic
    fun show(context: Context, trackId: String) {
        save(context, load(context).filter { it.id != trackId })
    }
}

/**
 * Settings > Library's rows that SettingsCatalog names besides the switches: New releases (the
 * notices' switch, NewReleasesNotifier) and Hidden songs, each hidden song with a tap that shows
 * it again.
 */
@Composable
fun LibraryReleaseAndHiddenRows() {
    val context = LocalContext.current
    val notices by NewReleasesNotifier.enabled.collectAsState()
    j(stringResource(R.string.settings_release_notify), notices, { NewReleasesNotifier.setEnabled(context, it) },
        subtitle = stringResource(R.string.settings_release_notify_detail))
    HiddenSongs.all(context)
    val hidden by HiddenSongs.songs.collectAsState()
    h(stringResource(R.string.hidden_songs_title), subtitle = stringResource(R.string.hidden_songs_detail))
    val again = stringResource(R.string.show_song_again)
    for (song in hidden) {
        h(song.title, subtitle = song.artist, value = again, onClick = { HiddenSongs.show(context, song.id) })
    }
}
