package unnamed

import android.content.Context
import android.os.PowerManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import androidx.navigation.NavController
import app.galnezo.extensions.Album
import app.galnezo.extensions.Artist
import app.galnezo.extensions.TrackInfo
import app.galnezo.host.android.PlaybackService
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The phone's now playing (the "player" route): the immersive player, PlayerComposablesKt.PlayerContent,
 * over the app's queue player. Its state comes from PlaybackController (the current item, the queue) and
 * the player itself (position, shuffle, repeat, the stream's format); its hooks call the same.
 */
object PlayerScreen {
    /** The route: builds the state each tick (position every 500 ms) and shows PlayerContent. */
    @Composable
    @JvmStatic
    fun Route(navController: NavController) {
        val item by PlaybackController.currentItemFlow.collectAsState()
        val playing by PlaybackController.isPlayingFlow.collectAsState()
        val queue by PlaybackController.queueStateFlow.collectAsState()
        val liked by PlayerStore.liked.collectAsState()
        val tick = remember { mutableLongStateOf(0L) }
        // The position, read every 500 ms on the main thread's clock and kept by the second.
        LaunchedEffect(Unit) {
            withContext(Dispatchers.Main) {
                while (true) {
                    val position = PlaybackController.position() / 1000 * 1000
                    if (position != tick.longValue) tick.longValue = position
                    delay(500)
                }
            }
        }
        LaunchedEffect(queue) { publishQueue(queue) }
        // A Spotify song shows as liked when the account has saved it.
        LaunchedEffect(item.uri) {
            val id = item.song?.spotifyTrackId.orEmpty()
            if (id.isNotBlank() && runCatching { "spotify:track:$id" in PlaybackController.resolveItems(listOf("spotify:track:$id")) }.getOrDefault(false)) {
                PlayerStore.liked.value += item.uri
                // The session's Like follows (the car, the lock screen), as after the player's Like.
                ConfigFlow.player?.let(ConfigFlow::publish)
            } else if (id.isNotBlank() && PlaybackController.availabilityCache["spotify:track:$id"] == false) {
                // Liked on an earlier play and taken back since (a page's song menu): no longer shown liked.
                PlayerStore.liked.value -= item.uri
            }
        }
        val context = LocalContext.current
        val song = item.song
        val player = PlaybackService.player
        val state = PlayerScreenState(
            song = song,
            title = song?.title.orEmpty(),
            artist = song?.singer.orEmpty(),
            artworkUrl = item.coverUrl,
            trackUri = item.uri,
            contextName = item.contextName,
            isPlaying = playing,
            isLoading = player?.playbackState == Player.STATE_BUFFERING,
            positionMs = tick.longValue,
            durationMs = PlaybackController.duration(),
            liked = item.uri in liked,
            explicit = song?.explicit == true,
            shuffleOn = player?.shuffleModeEnabled == true,
            repeatMode = player?.repeatMode ?: Player.REPEAT_MODE_OFF,
            quality = qualityOf(player),
        )
        val hooks = remember(navController) { hooks(navController, context) }
        activeHooks = hooks
        openLyrics = { navController.navigate(LyricsRoute.ROUTE) { launchSingleTop = true } }
        if (song == null) {
            Box(Modifier.fillMaxSize().background(Color.Black))
        } else {
            PlayerComposablesKt.PlayerContent(state, hooks, Modifier, navController, currentComposer, 0)
        }
    }

    /**
     * The mini player (its state and callbacks from SpotifyUiUtils.createLibraryViewModelState): the
     * playing song's title and artist (a file with no artist tag: the title alone), which open the
     * player, and play or pause.
     */
    @Composable
    @JvmStatic
    fun MiniPlayer(navController: NavController) {
        val model = SpotifyUiUtils.createLibraryViewModelState(navController, currentComposer)
        val player = model.player
        if (!player.isActive) return
        Row(
            Modifier.fillMaxWidth().background(Color(0xFF202024)).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                listOf(player.title, player.artistName).filter(String::isNotBlank).joinToString(" · "),
                Modifier.weight(1f).clickable { model.callbacks.onOpenPlayer.invoke() },
                color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
            IconButton(onClick = { model.callbacks.onPlayPause.invoke() }) {
                Icon(
                    if (player.isPlaying) PlayerIcons.pause else androidx.compose.material.icons.Icons.Filled.PlayArrow,
                    stringResource(if (player.isPlaying) R.string.immersive_player_pause else R.string.immersive_player_play),
                    tint = Color.White,
                )
            }
        }
    }

    /** The stream's format as the quality badge names it: the container or codec, and the sample rate ("" while the watch page plays, not [player]). */
    @JvmStatic
    fun qualityOf(player: Player?): String {
        if (YtMusicManager.positionMs() != null) return ""
        val format = (player as? androidx.media3.exoplayer.ExoPlayer)?.audioFormat ?: return ""
        val mime = format.codecs ?: format.containerMimeType ?: format.sampleMimeType
        // Decoded samples (a WAV file's) are named by their bit depth.
        val codec = if (mime == androidx.media3.common.MimeTypes.AUDIO_RAW) {
            "PCM " + when (format.pcmEncoding) {
                androidx.media3.common.C.ENCODING_PCM_8BIT -> "8-bit"
                androidx.media3.common.C.ENCODING_PCM_24BIT -> "24-bit"
                androidx.media3.common.C.ENCODING_PCM_32BIT, androidx.media3.common.C.ENCODING_PCM_FLOAT -> "32-bit"
                else -> "16-bit"
            }
        } else {
            mime.orEmpty().substringAfter('/').removePrefix("x-").uppercase()
        }
        val rate = if (format.sampleRate > 0) " · " + "%.1f kHz".format(java.util.Locale.ROOT, format.sampleRate / 1000f) else ""
        return codec + rate
    }

    /** The queue as the player's panes read it: the items after the current one and the neighbours. */
    private fun publishQueue(queue: PlayerStateCopy) {
        val next = queue.nextUp.mapIndexed { i, it -> PlayerQueueItem(it.song, i) }
        val queued = queue.queued.mapIndexed { i, it -> PlayerQueueItem(it.song, i) }
        PlayerStore.queue.value = QueueSnapshot(queued, next)
        val previous = (queue.previousTracks.lastOrNull() as? TrackItem)?.song
        PlayerStore.playback.value = PlaybackSnapshot(previous, next.firstOrNull()?.song)
    }

    /** The queue player's media item index of the queue's row [i] (the songs after the current one, in play order), or -1. */
    private fun indexOf(i: Int): Int {
        val player = ConfigFlow.player?.takeIf { !it.currentTimeline.isEmpty } ?: return -1
        var index = player.currentMediaItemIndex
        // By place, not by song: a song queued twice (Play next of one in the list) has two rows.
        repeat(i + 1) { if (index >= 0) index = player.currentTimeline.getNextWindowIndex(index, Player.REPEAT_MODE_OFF, player.shuffleModeEnabled) }
        return index
    }

    /** Opens the page of the list the queue plays (its context uri, as the queue was played from it); a list with no page opens none. */
    private fun openContext(navController: NavController) {
        val item = PlaybackController.currentItemFlow.value
        val uri = item.contextUri
        val id = uri.substringAfterLast(':')
        navController.navigate(when {
            uri == "local-files" -> "localfiles"
            uri.startsWith("local-playlist:") -> SpotifyUiUtils.localPlaylistUri(uri.removePrefix("local-playlist:"))
            uri == "spotify:collection:tracks" -> "liked"
            uri.startsWith("spotify:playlist:") -> SpotifyUiUtils.playlistUri(id, item.contextName)
            uri.startsWith("spotify:album:") -> SpotifyUiUtils.albumUri(item.contextName, "", id)
            uri.startsWith("spotify:artist:") -> SpotifyUiUtils.artistUri(item.contextName, id)
            uri.startsWith("spotify:show:") -> SpotifyUiUtils.showUri(id, item.contextName)
            else -> return
        })
    }

    private fun hooks(navController: NavController, context: Context) = PlayerHooks(
        header = HeaderActions(onClose = { navController.popBackStack() }, onOpenContext = { openContext(navController) }),
        playback = PlaybackActions {
            if (PlaybackController.L()) PlaybackController.pausePlayback("player") else PlaybackController.play("player")
        },
        shuffle = ShuffleActions { PlaybackService.player?.let { it.shuffleModeEnabled = !it.shuffleModeEnabled } },
        repeat = RepeatActions {
            val mode = when (PlaybackService.player?.repeatMode) {
                Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
                Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
                else -> Player.REPEAT_MODE_OFF
            }
            PlayerSettings.repeatMode.intValue = mode
            PlaybackService.player?.repeatMode = mode
        },
        onToggleLike = {
            if (PlayerStore.toggleLike()) Toast.makeText(context, R.string.immersive_player_added_to_liked, Toast.LENGTH_SHORT).show()
        },
        onSeek = { PlaybackController.seekBy(it - PlaybackController.position()) },
        // The artist under the song opens its (first) artist's page as the song menu's Go to artist does; a phone file has none.
        onArtist = { PlaybackController.currentItemFlow.value.song?.takeIf { it.artistIds.isNotEmpty() }?.let { BrowseArtistAction({}, ApiProvider.scope, it, navController, 0).invoke() } },
        onQueueItem = { i ->
            val index = indexOf(i)
            // A later pick: a pick still loading (the car's) gives way.
            if (index >= 0) ConfigFlow.player?.let { PlaybackController.pickLoad?.cancel(); it.seekTo(index, 0L); ConfigFlow.reload(it); it.play() }
        },
        onRemoveQueueItem = { i ->
            val index = indexOf(i)
            if (index >= 0) {
                synchronized(ConfigFlow.queue) { ConfigFlow.queue.removeAt(index) }
                ConfigFlow.player?.removeMediaItem(index)
            }
        },
        onMoveQueueItem = { from, to ->
            val a = indexOf(from)
            val b = indexOf(to)
            val player = ConfigFlow.player
            if (a >= 0 && b >= 0 && player?.shuffleModeEnabled == true) {
                ConfigFlow.moveInShuffledOrder(player, a, b)
            } else if (a >= 0 && b >= 0) {
                synchronized(ConfigFlow.queue) { ConfigFlow.queue.add(b, ConfigFlow.queue.removeAt(a)) }
                ConfigFlow.player?.moveMediaItem(a, b)
            }
        },
    )

    /** The plain layout (pane 0): header, cover, title row, position, transport and actions; pane 1 or 2 the side panel. */
    @Composable
    @JvmStatic
    fun Layout(
        state: PlayerScreenState, hooks: PlayerHooks, palette: PageModel, transition: ArtworkTransition?, heldPalette: PageModel,
        artworkUrl: String?, pane: MutableIntState, collapse: State<*>, tint: State<*>, volume: SystemVolumeController,
        artwork: ScaleState, previousCover: String?, nextCover: String?, showTimer: MutableState<Boolean>,
        showSongSheet: MutableState<Boolean>, showSpeed: MutableState<Boolean>, showEqualizer: MutableState<Boolean>,
    ) {
        val tintValue = colorValue(tint.value!!)
        PlayerComposablesKt.ArtworkBackdrop(palette, heldPalette, transition, artworkUrl, state.trackUri, state.isAd, currentComposer, 0)
        val onPrevious = { PlaybackController.previous("player") }
        val onNext = { PlaybackController.next("player") }
        val onShuffle = { hooks.shuffle.onToggle() }
        val onRepeat = { hooks.repeat.onCycle() }
        val onTimer = { showTimer.value = true }
        val onMenu = { showSongSheet.value = true }
        // A wide screen opens a pane beside the player (the side panel); a phone shows it in the cover's place.
        if (pane.intValue != 0 && androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp >= 600) {
            PlayerComposablesKt.PlayerSidePanel(
                state, hooks, tintValue, pane.intValue, collapse, volume, artwork, 0, state.title, "", "", 1f, onPrevious,
                onNext, onShuffle, onRepeat, onTimer, { pane.intValue = 0 }, onMenu, { pane.intValue = 1 }, true, currentComposer, 0,
            )
            return
        }
        // A short screen scrolls the player, the cover (or the pane in its place) at a fixed height; a taller
        // one gives the cover what the controls leave.
        val short = androidx.compose.ui.platform.LocalConfiguration.current.screenHeightDp < 600
        val scroll = if (short) Modifier.verticalScroll(rememberScrollState()) else Modifier
        Column(Modifier.fillMaxSize().then(scroll).statusBarsPadding().padding(horizontal = PlayerComposablesKt.horizontalPadding.dp)) {
            val coverArea = if (short) Modifier.fillMaxWidth().height(240.dp) else Modifier.fillMaxWidth().weight(1f)
            PlayerWidgets.header(state, hooks.header, null, onMenu)
            if (pane.intValue != 0) {
                Box(coverArea) { SidePane(pane.intValue, hooks) }
            } else Box(coverArea, contentAlignment = Alignment.Center) {
                val cover = artworkUrl ?: state.artworkUrl
                val swipe = PlayerComposablesKt.withTrackPointer(
                    Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)), state.swipeEnabled, hooks,
                    artwork, cover, previousCover, nextCover, currentComposer, 0,
                )
                if (cover.isNotBlank()) PlayerWidgets.image(cover, swipe) else Box(swipe.background(Color.DarkGray))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                PlayerComposablesKt.PlayerInfoRow(state, hooks, tintValue, true, { }, artwork, onMenu, currentComposer, 0)
            }
            // The lyric strip (the line being sung), the progress section and the quality badge, then the transport.
            PlayerComposables.PlayerLyricStrip(state, true, { openLyrics() }, Modifier, currentComposer, 0, 0)
            PlayerComposables.PlayerProgressSection(state, hooks.onSeek, null, null, currentComposer, 0, 12)
            PlayerComposables.QualityBadge(state, {}, {}, Modifier, currentComposer, 0, 0)
            PlayerComposables.TransportControls(state.isPlaying, state.isLoading, onPrevious, hooks.playback, onNext, false, currentComposer, 0)
            // The volume row, as PlayerControls shows it, while the Volume slider setting is on.
            if (VolumeSettings.state.value == true) PlayerComposables.VolumeRow(volume, currentComposer, 0)
            LyricsRoute.Card(state.trackUri, state.title) { openLyrics() }
            PlayerWidgets.actionRow(
                true, true, state.shuffleOn || state.smartShuffle, state.smartShuffle, state.repeatMode, state.sleepTimer != null,
                onShuffle, onRepeat, hooks.shuffle, hooks.repeat, onTimer,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // SwitchTask kind 0: the queue pane, closed again when it is open.
                TextButton(onClick = { SwitchTask(pane.intValue == 1, pane, 0.toByte()).invoke() }) { Text(stringResource(R.string.immersive_queue_title), color = Color.White) }
                TextButton(onClick = { showSpeed.value = true }) { Text(stringResource(R.string.playback_speed), color = Color.White) }
                TextButton(onClick = { showEqualizer.value = true }) { Text(stringResource(R.string.equalizer_title), color = Color.White) }
            }
            PlayerComposablesKt.PlayerHandle(tintValue, { hooks.header.onClose() }, currentComposer, 0)
        }
    }

    @Composable
    @JvmStatic
    fun ArtworkPane(state: PlayerScreenState, hooks: PlayerHooks, artwork: ScaleState) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            val cover = artwork.getCurrentArtwork() ?: state.artworkUrl
            if (cover.isNotBlank()) PlayerWidgets.image(cover, Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(8.dp)))
            Row(verticalAlignment = Alignment.CenterVertically) {
                PlayerComposablesKt.PlayerInfoRow(state, hooks, WHITE, false, { }, artwork, null, currentComposer, 0)
            }
        }
    }

    @Composable
    @JvmStatic
    fun ControlsPane(
        state: PlayerScreenState, hooks: PlayerHooks, volume: SystemVolumeController, onPrevious: () -> Unit, onNext: () -> Unit,
        onShuffle: () -> Unit, onRepeat: () -> Unit, onTimer: () -> Unit, onBack: () -> Unit, onMenu: () -> Unit,
    ) {
        // PlayerControls emits its rows one after another: the pane stacks them.
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            PlayerComposablesKt.PlayerControls(
                state, hooks, volume, true, true, VolumeSettings.state.value == true, onPrevious, onNext, onShuffle, onRepeat, onTimer, onBack, onMenu, true,
                currentComposer, 0, 0, 0,
            )
        }
    }

    /** The pane (1 the queue: play, move up or remove a song; 2 nothing more to show). */
    @Composable
    @JvmStatic
    fun SidePane(pane: Int, hooks: PlayerHooks?) {
        if (pane != 1) return
        val queue by PlayerStore.queue.collectAsState()
        val items = queue.userQueue + queue.contextQueue
        Column(Modifier.fillMaxSize()) {
            Text(stringResource(R.string.immersive_queue_title), color = Color.White, style = TextStyle(fontSize = 18.sp))
            if (items.isEmpty()) Text(stringResource(R.string.queue_list_none), color = Color.White)
            LazyColumn {
                itemsIndexed(queue.contextQueue) { i, item ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            item.song.title, Modifier.weight(1f).clickable { PlayerScreen.activeHooks?.onQueueItem?.invoke(i) },
                            color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        )
                        IconButton(onClick = { PlayerScreen.activeHooks?.onMoveQueueItem?.invoke(i, i - 1) }, enabled = i > 0) {
                            Icon(Icons.Filled.KeyboardArrowUp, stringResource(R.string.player_queue_move_up, item.song.title), tint = Color.White)
                        }
                        IconButton(onClick = { PlayerScreen.activeHooks?.onRemoveQueueItem?.invoke(i) }) {
                            Icon(Icons.Filled.Delete, stringResource(R.string.player_queue_remove, item.song.title), tint = Color.White)
                        }
                    }
                }
            }
        }
    }

    /** Opens the lyrics route from the player on screen (its lyric strip and lyrics card). */
    @JvmField @Volatile var openLyrics: () -> Unit = {}

    /** The hooks of the player on screen, for the side pane (the Crossfade content gets only the pane). */
    @JvmField @Volatile var activeHooks: PlayerHooks? = null
}

/** The side panel's crossfaded pane content. */
object PlayerSingletons {
    @JvmField
    val sidePaneContent: Function3<Any?, Composer, Int, Unit> = sidePane()

    @Suppress("UNCHECKED_CAST")
    private fun sidePane(): Function3<Any?, Composer, Int, Unit> {
        val body: @Composable (Any?) -> Unit = { pane -> PlayerScreen.SidePane(pane as Int, PlayerScreen.activeHooks) }
        return PlayerFlags.content(body)
    }
}

/** The player's dialogs: sleep timer, speed, equalizer; and the power-saving check. */
object PlayerDialogs {
    @JvmStatic
    fun isPowerSaving(context: Context): Boolean = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    /** Stops playback after 15, 30 or 60 minutes. */
    @Composable
    @JvmStatic
    fun timerDialog(onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(stringResource(R.string.context_menu_sleep_timer)) },
            text = {
                Column {
                    for (minutes in listOf(15, 30, 60)) {
                        TextButton(onClick = { SleepTimer.start(minutes * 60_000L); onDismiss() }) {
                            Text(stringResource(R.string.player_timer_minutes, minutes))
                        }
                    }
                }
            },
        )
    }

    /** The playback speed, 0.5x to 2x. */
    @Composable
    @JvmStatic
    fun speedDialog(onDismiss: () -> Unit) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(stringResource(R.string.playback_speed)) },
            text = {
                Row {
                    for (speed in listOf(0.5f, 1f, 1.5f, 2f)) {
                        TextButton(onClick = { AudioEffects.setLevel(context, speed) }) {
                            Text(stringResource(R.string.player_speed_chip, speed.toString()))
                        }
                    }
                }
            },
        )
    }

    /** The equalizer: the effects of the player's audio session. */
    @Composable
    @JvmStatic
    fun equalizerDialog(onDismiss: () -> Unit) = EqualizerDialog(onDismiss)

    /** The equalizer on or off, its preset, spatial audio and skip silences (AudioEffects, on the player's session). */
    @Composable
    private fun EqualizerDialog(onDismiss: () -> Unit) {
        val context = LocalContext.current
        val tick = remember { androidx.compose.runtime.mutableIntStateOf(0) }
        tick.intValue
        val changed = { AudioEffects.applyProfile(context, AudioEffects.defaultProfile(), false); tick.intValue++ }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(stringResource(R.string.equalizer_title)) },
            text = {
                Column {
                    SwitchRow(stringResource(R.string.equalizer_enable), AudioEffects.isEnabled()) {
                        AudioEffects.setEnabled(context, it); changed()
                    }
                    Text(stringResource(R.string.equalizer_preset))
                    Row {
                        for (preset in EqualizerPreset.entries.filter { it.gains != null }) {
                            val selected = AudioEffects.selectedPreset() == preset
                            TextButton(onClick = { AudioEffects.applyPreset(context, preset); tick.intValue++ }) {
                                Text(stringResource(preset.label), color = if (selected) Color.Unspecified else Color.Gray)
                            }
                        }
                    }
                    SwitchRow(stringResource(R.string.spatial_enable), AudioEffects.isSpatialEnabled()) {
                        AudioEffects.setSpatialEnabled(context, it); changed()
                    }
                    SwitchRow(stringResource(R.string.equalizer_skip_silence), AudioEffects.isSkipSilenceEnabled()) {
                        AudioEffects.setSkipSilence(context, it); tick.intValue++
                    }
                }
            },
        )
    }

    @Composable
    private fun SwitchRow(label: String, on: Boolean, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth().clickable { onChange(!on) }, verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f))
            androidx.compose.material3.Switch(on, onChange)
        }
    }
}

/**
 * Stops playback when its time is up. The timer is PlaybackController.sleepTimer, which the song
 * menus and the player read (their timer entry is tinted, the player's button undimmed, while it runs)
 * and the sign-out cancels.
 */
object SleepTimer {
    /** When the last timer started pauses playback (elapsed realtime); the player shows it while the timer runs (a state, so it does while paused too). */
    var endsAt: Long? by androidx.compose.runtime.mutableStateOf(null)

    @JvmStatic
    fun start(ms: Long) {
        PlaybackController.sleepTimer?.cancel()
        endsAt = android.os.SystemClock.elapsedRealtime() + ms
        val timer = ApiProvider.scope.launch(Dispatchers.Main) {
            delay(ms)
            PlaybackController.pausePlayback("sleep timer")
        }
        // Ended or cancelled (the sign-out cancels it), the timer no longer shows as running.
        timer.invokeOnCompletion { if (PlaybackController.sleepTimer === timer) { PlaybackController.sleepTimer = null; endsAt = null } }
        PlaybackController.sleepTimer = timer
    }
}

/** The song's menu from the player: the first commit's track menu (TrackMenuSheet); go to queue runs the player's [onCollapse]. */
object PlayerSheets {
    /** Where what an entry starts after the sheet has closed runs (song radio's lookup). */
    private val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main)

    @Composable
    @JvmStatic
    fun songOptionsSheet(
        song: SongsModel, navigator: NavController, context: Context, onDismiss: () -> Unit, fromPlayer: Boolean,
        onCollapse: () -> Unit, extra: Any? = null, extra2: Any? = null, queueOpen: Boolean,
    ) {
        TrackMenuSheet(song, onDismiss, navigator, scope, null, null, fromPlayer, onCollapse)
    }
}

/** The track's details line under the controls. */
object TrackInfoViews {
    @Composable
    @JvmStatic
    fun divider() = HorizontalDivider(color = Color.White.copy(alpha = 0.2f))

    @Composable
    @JvmStatic
    fun details(info: TrackInfo?) {
        if (info == null) return
        val line = listOfNotNull(info.album?.name, info.date).filter { it.isNotBlank() }.joinToString(" · ")
        if (line.isNotEmpty()) Text(line, color = Color.White.copy(alpha = 0.7f), style = TextStyle(fontSize = 12.sp))
    }
}

/** The playing track as an extension's TrackInfo (title, artists, album, length). */
object TrackInfoProvider {
    @JvmStatic
    fun current(): TrackInfo? {
        val song = PlaybackController.currentItemFlow.value.song ?: return null
        return TrackInfo(song.title, listOf(Artist(song.singer)), Album(song.album), song.releaseDate.ifBlank { null }, song.durationMs)
    }
}
