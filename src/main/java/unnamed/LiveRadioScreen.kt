package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** What the live radio plays: the station and whether its stream plays, failed or still opens. */
data class RadioNowPlaying(val station: Station, val state: Int)

/**
 * Plays a station's stream: a directory station's stream address comes from its /json/url
 * answer (StationLookup, which the directory counts as a click), a curated one's from the station.
 */
object LiveRadioPlayer {
    const val OPENING = 0
    const val PLAYING = 1
    const val FAILED = 2

    @JvmField
    val nowPlaying = MutableStateFlow<RadioNowPlaying?>(null)
    private var player: ExoPlayer? = null

    suspend fun play(context: Context, station: Station) {
        nowPlaying.value = RadioNowPlaying(station, OPENING)
        // One thing plays at a time: the queue player (or a YouTube Music watch page) pauses.
        PlaybackController.pausePlayback("radio")
        // A song's stream an audio source still loads (ExtensionStreams) gives way: the station counts as a queue started.
        ConfigFlow.started++
        val url = if (station.uuid.startsWith("curated-")) station.streamUrl else {
            // The lookup asks the directory on the calling thread: off the main thread, as the client's searches do.
            val answer = withContext(Dispatchers.IO) { StationLookup(station.uuid)() }.getOrNull() as? JsonObject
            ((answer?.get("url") as? JsonPrimitive)?.contentOrNull)?.takeIf(RadioBrowserClient::isValidStreamUrl) ?: station.streamUrl
        }
        // Stopped, or another station tapped, while this one opened: it does not play.
        if (nowPlaying.value?.station != station) return
        val p = player ?: ExoPlayer.Builder(context.applicationContext).build().also { created ->
            created.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    val now = nowPlaying.value ?: return
                    if (state == Player.STATE_READY) nowPlaying.value = now.copy(state = PLAYING)
                    // A live stream that ends has stopped sending: the station no longer plays.
                    if (state == Player.STATE_ENDED) nowPlaying.value = now.copy(state = FAILED)
                }

                override fun onPlayerError(error: PlaybackException) {
                    nowPlaying.value = nowPlaying.value?.copy(state = FAILED)
                }
            })
            player = created
        }
        p.setMediaItem(MediaItem.Builder().setMediaId(station.uuid).setUri(url)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(station.name).setStation(station.name).build()).build())
        p.prepare()
        p.play()
    }

    fun stop() {
        player?.stop()
        nowPlaying.value = null
    }
}

/** The library's built-in entries: Downloads while songs are downloaded, Local files and Live radio as their switches say; then the local playlists. */
@Composable
fun libraryBuiltIns(): List<LibraryEntry> {
    val localShown by LocalFiles.shown.collectAsState()
    val radioShown by LiveRadio.enabled.collectAsState()
    val playlists by LocalPlaylists.playlists.collectAsState()
    val local = stringResource(R.string.local_files_title)
    val radio = stringResource(R.string.live_radio_settings_title)
    val downloads = stringResource(R.string.aa_downloads)
    return listOfNotNull(
        LibraryEntry("downloads", downloads, "", "", false).takeIf { OfflineCache.songs.isNotEmpty() },
        LibraryEntry("local-files", local, "", "", false).takeIf { localShown },
        LibraryEntry("live radio", radio, "", "", false).takeIf { radioShown },
    ) + playlists.map { LibraryEntry("local-playlist:" + LocalPlaylists.idOf(it), LocalPlaylists.nameOf(it), "", "", true) }
}

/** Settings > Library's switches (SettingsCatalog's Library rows): live radio, local files. */
@Composable
fun LibrarySwitches() {
    val context = LocalContext.current
    val radio by LiveRadio.enabled.collectAsState()
    val local by LocalFiles.shown.collectAsState()
    SwitchRow(stringResource(R.string.live_radio_settings_title), stringResource(R.string.live_radio_settings_detail), radio) {
        LiveRadio.enabled.value = it
        context.getSharedPreferences("live_radio_prefs", 0).edit().putBoolean("live_radio_enabled", it).apply()
    }
    SwitchRow(stringResource(R.string.settings_local_files_shown), stringResource(R.string.settings_local_files_shown_detail), local) {
        LocalFiles.shown.value = it
        context.getSharedPreferences("library_prefs", 0).edit().putBoolean("local_files_shown", it).apply()
    }
}

@Composable
private fun SwitchRow(title: String, detail: String, on: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onChange(!on) }.padding(20.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(AppColors.textPrimary.toULong()), fontSize = 16.sp)
            Text(detail, color = Color(AppColors.textSecondary.toULong()), fontSize = 13.sp)
        }
        Switch(on, onChange)
    }
}

/**
 * The live radio page (liveradio route): a search over the directory by name; without a query
 * the favourites, the top voted stations and the curated ones. A station's name plays it; the
 * line under it adds it to or removes it from the favourites.
 */
@Composable
fun LiveRadioScreen(navController: NavController) {
    val context = LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val found = remember { mutableStateOf<List<Station>?>(null) }
    val failed = remember { mutableStateOf(false) }
    val favorites by RadioFavorites.stations.collectAsState()
    val playing by LiveRadioPlayer.nowPlaying.collectAsState()
    LaunchedEffect(query.value) {
        failed.value = false
        found.value = null
        // Typed queries wait 400 ms first.
        if (query.value.isNotBlank()) delay(400)
        // A search the next words overtook ends at its cancellation: the directory did not fail it.
        found.value = runCatching {
            if (query.value.isBlank()) RadioBrowserClient.fetchTopVoted(20) else RadioBrowserClient.searchStations(query.value.trim()).stations
        }.onFailure { if (it is CancellationException) throw it else failed.value = true }.getOrDefault(emptyList())
    }
    val white = Color(AppColors.textPrimary.toULong())
    val grey = Color(AppColors.textSecondary.toULong())
    Column(Modifier.fillMaxSize().background(Color(AppColors.background().toULong()))) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = white) }
            Text(stringResource(R.string.live_radio_settings_title), color = white, fontSize = 22.sp)
        }
        TextField(query.value, { query.value = it }, Modifier.fillMaxWidth().padding(16.dp, 4.dp), singleLine = true,
            placeholder = { Text(stringResource(R.string.radio_search_hint)) })
        playing?.let { now ->
            val line = when (now.state) {
                LiveRadioPlayer.PLAYING -> R.string.radio_playing
                LiveRadioPlayer.FAILED -> R.string.radio_failed
                else -> R.string.radio_opening
            }
            Row(Modifier.fillMaxWidth().padding(20.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(line, now.station.name), Modifier.weight(1f), color = white)
                Text(stringResource(R.string.radio_stop), Modifier.clickable { LiveRadioPlayer.stop() }.padding(8.dp), color = white)
            }
        }
        val favoriteStations = remember(favorites) { RadioFavorites.asStations() }
        val sections = if (query.value.isBlank()) listOf(
            R.string.radio_favorites to favoriteStations,
            R.string.radio_top to found.value.orEmpty(),
            R.string.radio_curated to RadioBrowserClient.curatedStations,
        ) else listOf(R.string.radio_results to found.value.orEmpty())
        // A plain scrolling column: the lists are short, and every station stays composed.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            for ((title, stations) in sections) {
                if (stations.isEmpty()) continue
                Text(stringResource(title), Modifier.padding(20.dp, 12.dp, 20.dp, 4.dp), color = white, fontSize = 18.sp)
                for (station in stations) key("$title/${station.uuid}") {
                    val favorite = favorites.any { (it["uuid"] as? JsonPrimitive)?.contentOrNull == station.uuid }
                    Column(Modifier.fillMaxWidth().padding(20.dp, 6.dp)) {
                        // Started in the app's scope: the station still opens when the page closes (back) meanwhile.
                        Text(station.name, Modifier.clickable { AppState.scope.launch(Dispatchers.Main) { LiveRadioPlayer.play(context, station) } },
                            color = white, fontSize = 16.sp)
                        Text(listOf(station.countryCode, station.tags.joinToString(", ")).filter(String::isNotBlank).joinToString(" · "), color = grey, fontSize = 13.sp)
                        Text(stringResource(if (favorite) R.string.radio_favorite_remove else R.string.radio_favorite_add, station.name),
                            Modifier.clickable { scope.launch(kotlinx.coroutines.Dispatchers.IO) { RadioFavorites.toggle(station) } }, color = grey, fontSize = 13.sp)
                    }
                }
            }
            if (query.value.isNotBlank() && found.value?.isEmpty() == true) {
                Text(stringResource(if (failed.value) R.string.radio_failed_directory else R.string.radio_none), Modifier.padding(20.dp), color = grey)
            }
        }
    }
}
