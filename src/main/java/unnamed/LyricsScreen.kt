package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.revera.R
import com.music.spotui.data.entity.Lyrics
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The full-screen lyrics (the "lyrics" route) and the player's lyrics card, in their plainest form:
 * the app's own screen is absent from the tree. The lines come from LyricsViewModel (the same
 * lookups as the player strip), the sung one lit and tapped to seek; the actions are the lyrics
 * menu's (TrackContextMenu's lyrics items): share, translate or hide the translation, romanized
 * lyrics, another source (LyricsSourceCoroutine says when it found nothing) and the song's meaning.
 */
object LyricsRoute {
    /** The route the player's card and lyric strip open. */
    const val ROUTE = "lyrics"

    /** Set by the song menu's Try another lyrics source: the route opens with the source picker. */
    @JvmField
    val pickOnOpen = mutableStateOf(false)

    /** The index of the line sung at [positionMs] (the last one started), or -1 before the first. */
    @JvmStatic
    fun sungLine(lyrics: Lyrics, positionMs: Long): Int =
        if (!lyrics.synced) -1 else lyrics.lines.indexOfLast { it.timeMs <= positionMs }

    @Composable
    private fun rememberPosition(): Long {
        val position = remember { mutableLongStateOf(0L) }
        LaunchedEffect(Unit) {
            while (true) {
                position.longValue = PlaybackController.position()
                delay(250)
            }
        }
        return position.longValue
    }

    /** The route: the playing song's lyrics over the whole screen. */
    @Composable
    @JvmStatic
    fun Screen(navController: NavController) {
        val item by PlaybackController.currentItemFlow.collectAsState()
        val song = item.song
        val title = song?.title.orEmpty()
        val artist = song?.singer.orEmpty()
        val context = LocalContext.current
        val vm: LyricsViewModel = viewModel()
        val state = ScrollInteractions.rememberLyricsState(vm, item.uri, title)
        val position = rememberPosition()
        val scope = rememberCoroutineScope()
        // Keep the screen on while lyrics show (the setting's KeepScreenOnLoop).
        val view = LocalView.current
        val keepAwake = LyricsKeepAwakeSettings.state.value as Boolean
        DisposableEffect(keepAwake) {
            view.keepScreenOn = keepAwake
            onDispose { view.keepScreenOn = false }
        }
        val picking = remember { mutableStateOf(pickOnOpen.value.also { pickOnOpen.value = false }) }
        val meaning = remember { mutableStateOf<String?>(null) }
        val asked = remember { mutableStateOf<String?>(null) }
        val sources = remember(vm) { vm.sources }
        val trying = vm.trying.value
        // The pick is asked for at once: a source that answers fast has ended before the next frame.
        LaunchedEffect(trying, asked.value) { LyricsSourceCoroutine(vm, sources, context, { picking.value = false }, vm.trying, asked).run() }
        val data = state as? LyricsData
        val romanized = RomanizationSettings.state.value as Boolean

        Column(Modifier.fillMaxSize().background(Color.Black).padding(horizontal = 16.dp)) {
            Row {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(R.string.lyrics_close), tint = Color.White)
                }
                Column(Modifier.padding(top = 4.dp)) {
                    Text(title, color = Color.White, style = TextStyle(fontSize = 18.sp))
                    Text(artist, color = Color.White.copy(alpha = 0.7f))
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                if (data != null) {
                    TextButton(onClick = {
                        NowPlayingUtils.shareLyrics(context, data.lyrics, data.lyrics.lines.indices, title, artist)
                    }) { Text(stringResource(R.string.lyrics_share), color = Color.White) }
                }
                // Translate: not for lyrics already in the language asked (lyric_translate_lang, else the
                // phone's), and only while the translate button is shown (settings).
                val language = context.getSharedPreferences("settings_prefs", 0).getString("lyric_translate_lang", "").orEmpty().trim().ifBlank { Locale.getDefault().language.ifBlank { "en" } }
                val sameLanguage = data?.language?.substringBefore('-').equals(language.substringBefore('-'), ignoreCase = true)
                if (data != null && !sameLanguage && LyricsSettings.lyricsTranslateButtonVisible.value as Boolean) {
                    TextButton(onClick = { vm.toggleTranslation() }) {
                        Text(stringResource(if (data.translationShown) R.string.lyrics_hide_translation else R.string.lyrics_fullscreen_context_menu_main_page_translate_lyrics_action), color = Color.White)
                    }
                }
                if (data != null && data.lyrics.hasRomanization) {
                    TextButton(onClick = { RomanizationSettings.setEnabled(context, !romanized) }) {
                        Text(stringResource(R.string.lyrics_romanization), color = if (romanized) Color.White else Color.Gray)
                    }
                }
                if (state !is Unsynced) {
                    TextButton(onClick = { picking.value = true }) { Text(stringResource(R.string.lyrics_other_source), color = Color.White) }
                }
                // The meaning (Genius' description of the song): not for episodes, with the Genius setting on.
                if (song != null && !song.url.startsWith("episode:") && GeniusSettings.isGeniusEnabled()) {
                    TextButton(onClick = {
                        scope.launch {
                            val text = withContext(Dispatchers.IO) { LyricsFetcher2.fetchGeniusMeaning(LyricsFetcher2.normalizeTitle(title), artist.substringBefore(",").trim()) }
                                ?: context.getString(R.string.lyrics_meaning_none)
                            // An answer that comes after the song changed is not shown over the next one.
                            if (PlaybackController.currentItemFlow.value.song?.url == song.url) meaning.value = text
                        }
                    }) { Text(stringResource(R.string.lyrics_meaning_title), color = Color.White) }
                }
            }
            when (state) {
                is LyricsLoading -> Text(stringResource(R.string.lyrics_loading), color = Color.White)
                is LyricsMissing -> Text(stringResource(R.string.lyrics_none), color = Color.White)
                else -> if (data != null) Lines(data.lyrics, sungLine(data.lyrics, position), romanized)
            }
        }
        if (picking.value) {
            AlertDialog(
                onDismissRequest = { picking.value = false },
                confirmButton = { TextButton(onClick = { picking.value = false }) { Text(stringResource(android.R.string.cancel)) } },
                title = { Text(stringResource(R.string.lyrics_other_source)) },
                text = {
                    Column {
                        for (source in sources) {
                            TextButton(onClick = { asked.value = source.id; vm.selectSource(source.id) }, enabled = trying == null) { Text(source.name) }
                        }
                    }
                },
            )
        }
        meaning.value?.let { text ->
            AlertDialog(
                onDismissRequest = { meaning.value = null },
                confirmButton = { TextButton(onClick = { meaning.value = null }) { Text(stringResource(android.R.string.ok)) } },
                title = { Text(stringResource(R.string.lyrics_meaning_title)) },
                text = { Text(text) },
            )
        }
    }

    /** The lines, the sung one lit and kept in view; a synced line seeks there when tapped. */
    @Composable
    private fun Lines(lyrics: Lyrics, sung: Int, romanized: Boolean) {
        val list = rememberLazyListState()
        LaunchedEffect(sung) { if (sung > 0) list.animateScrollToItem(sung - 1) }
        LazyColumn(Modifier.fillMaxSize(), list) {
            itemsIndexed(lyrics.lines) { i, line ->
                val seek = if (lyrics.synced) Modifier.clickable { PlaybackController.seekBy(line.timeMs - PlaybackController.position()) } else Modifier
                Column(seek.fillMaxWidth().padding(vertical = 6.dp)) {
                    Text(line.text, color = if (i == sung || sung < 0) Color.White else Color.Gray, style = TextStyle(fontSize = 22.sp))
                    line.background?.let { Text(it, color = Color.Gray) }
                    if (romanized) line.romanization?.takeIf { it != line.text }?.let { Text(it, color = Color.White.copy(alpha = 0.7f)) }
                    line.translation?.let { Text(it, color = Color.White.copy(alpha = 0.7f)) }
                }
            }
        }
    }

    /**
     * The player's lyrics card (player.lyrics-card; the Lyrics card setting, and no extension that
     * took the part over): the sung line and the next two; a tap opens the lyrics route.
     */
    @Composable
    @JvmStatic
    fun Card(trackId: String, title: String, onOpen: () -> Unit) {
        if (!LyricsCardSettings.isLyricsCardEnabled()) return
        val vm: LyricsViewModel = viewModel()
        val state = ScrollInteractions.rememberLyricsState(vm, trackId, title)
        val lyrics = (state as? LyricsLoaded)?.lyrics ?: return
        val sung = sungLine(lyrics, rememberPosition()).coerceAtLeast(0)
        Column(
            Modifier.fillMaxWidth().padding(vertical = 8.dp).clip(RoundedCornerShape(12.dp)).background(Color(0xFF303036))
                .clickable(onClick = onOpen).padding(12.dp),
        ) {
            Text(stringResource(R.string.lyrics_title), color = Color.White, style = TextStyle(fontSize = 16.sp))
            for (line in lyrics.lines.drop(sung).take(3)) Text(line.text, color = Color.White.copy(alpha = 0.8f), maxLines = 1)
        }
    }
}
