package unnamed

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.galnezo.host.android.PlaybackService
import com.music.spotui.data.entity.SongsModel
import com.music.spotui.widget.NowPlayingWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * The app's own queue player (local files and streams it plays itself, beside the Spotify player).
 * It plays [queue] on one ExoPlayer, which it attaches to the playback service, and publishes what
 * that player does to the service (state, metadata, queue) and to the screens (the current item
 * and queue flows of PlaybackController).
 */
object ConfigFlow {
    /** Whether this player, not the Spotify one, has the current item. */
    @JvmField
    val state = MutableStateFlow(false)

    /** The queue it plays; emptied at sign-out. */
    @JvmField
    val queue = ArrayList<Any?>()

    /** Sign-out: the queue is dropped and the player no longer has the current item. */
    @JvmStatic
    fun clearAll() {
        synchronized(queue) { queue.clear() }
        state.value = false
    }

    /** The player it plays the queue on; null until playback starts. */
    @JvmField
    var player: ExoPlayer? = null

    /** The index in [queue] of the item playing; negative when none is. */
    @JvmField
    var currentIndex = -1

    /** Items already played, most recent last. */
    @JvmField
    val history = ArrayList<AudioTrack2>()

    /** Items handed to the player ahead of time. */
    @JvmField
    val preloaded = ArrayList<AudioTrack2>()

    /** The queue in its unshuffled order while shuffle is on; null otherwise. */
    @JvmField
    var pendingQueue: List<AudioTrack2>? = null

    /** The next-item mix planned against the current indices; cleared when the queue changes. */
    @JvmField
    var pendingMix: Any? = null

    /** Song rows by the uri the queue plays them from. */
    @JvmField
    val songCache = HashMap<String, SongsModel>()

    @JvmStatic
    fun currentTrack(): AudioTrack2? = queue.getOrNull(currentIndex) as AudioTrack2?

    /** The Spotify id of queue item [track] ("" when it has none): the key the playback engines match it by. */
    @JvmStatic
    fun keyFor(track: AudioTrack2): String = songOf(track).spotifyTrackId

    /** [keyFor] of a queue neighbour, "" when there is none. */
    @JvmStatic
    fun keyOf(track: AudioTrack2?): String = track?.let(::keyFor).orEmpty()

    /** The current item's length as the player knows it, null while unknown. */
    @JvmStatic
    fun knownLengthMs(): Long? = player?.duration?.takeIf { it != androidx.media3.common.C.TIME_UNSET }

    @JvmStatic
    fun isPaused(): Boolean = player?.playWhenReady == false

    @JvmStatic
    fun speed(): Float = player?.playbackParameters?.speed ?: 1f

    @JvmStatic
    fun repeatMode(): Int = player?.repeatMode ?: Player.REPEAT_MODE_OFF

    /** The item the queue plays first (in shuffled order when shuffle is on). */
    @JvmStatic
    fun firstTrack(): AudioTrack2? {
        val p = player ?: return null
        val timeline = p.currentTimeline
        if (timeline.isEmpty) return null
        return synchronized(queue) { queue.getOrNull(timeline.getFirstWindowIndex(p.shuffleModeEnabled)) as AudioTrack2? }
    }

    @JvmStatic
    fun log(message: String) = Log2.log("local player: $message")

    @JvmStatic
    fun toMediaItem(track: AudioTrack2): MediaItem = MediaItem.Builder()
        .setMediaId(track.uri.toString())
        .setUri(track.uri)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(track.title)
                .setArtist(track.artist)
                .setAlbumTitle(track.album)
                .setArtworkUri(track.coverUri)
                .build()
        )
        .build()

    /** Plays queue item [index] from [track] (the same song from another source), keeping its place. */
    @JvmStatic
    fun replaceSource(player: ExoPlayer, index: Int, track: AudioTrack2) {
        queue[index] = track
        player.replaceMediaItem(index, toMediaItem(track))
    }

    /** After a queue edit: this player keeps the current item only while it still has items. */
    @JvmStatic
    fun refresh(player: ExoPlayer) {
        state.value = player.mediaItemCount > 0
    }

    /** After a queue edit or a skip: prepares the player again when it was left idle (an error, a stop) with items to play. */
    @JvmStatic
    fun reload(player: Player) {
        if (player.playbackState == Player.STATE_IDLE && player.mediaItemCount > 0) player.prepare()
    }

    /**
     * Shuffle on: the current item goes first in the shuffled order (the others keep theirs), so the
     * whole rest of the queue plays after it, not only the items the order happens to put after it.
     */
    @JvmStatic
    fun shuffleFromCurrent(p: ExoPlayer) {
        val order = shuffledOrder(p)
        val current = p.currentMediaItemIndex
        if (order.isEmpty() || order[0] == current) return
        order.remove(current)
        order.add(0, current)
        p.setShuffleOrder(androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder(order.toIntArray(), System.nanoTime()))
    }

    /**
     * Shuffle on, the queue shows the shuffled order: item [from] goes to [to]'s place in that order
     * (the queue's own order stays for shuffle off).
     */
    @JvmStatic
    fun moveInShuffledOrder(p: ExoPlayer, from: Int, to: Int) {
        val order = shuffledOrder(p)
        order.add(order.indexOf(to), order.removeAt(order.indexOf(from)))
        p.setShuffleOrder(androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder(order.toIntArray(), System.nanoTime()))
    }

    /**
     * Shuffle on, items just added at [from] (Play next, Add to queue; [count] of them) play right
     * after the current item ([next]) or last, in their order: the player's own order puts them anywhere.
     */
    @JvmStatic
    fun placeInShuffledOrder(p: ExoPlayer, from: Int, count: Int, next: Boolean) {
        val added = (from until from + count).toList()
        val order = shuffledOrder(p).apply { removeAll(added.toSet()) }
        order.addAll(if (next) order.indexOf(p.currentMediaItemIndex) + 1 else order.size, added)
        p.setShuffleOrder(androidx.media3.exoplayer.source.ShuffleOrder.DefaultShuffleOrder(order.toIntArray(), System.nanoTime()))
    }

    /** The queue's indices in the shuffled order the player plays them in. */
    private fun shuffledOrder(p: ExoPlayer): ArrayList<Int> {
        val timeline = p.currentTimeline
        val order = ArrayList<Int>()
        var i = if (timeline.isEmpty) androidx.media3.common.C.INDEX_UNSET else timeline.getFirstWindowIndex(true)
        while (i != androidx.media3.common.C.INDEX_UNSET) {
            order.add(i)
            i = timeline.getNextWindowIndex(i, Player.REPEAT_MODE_OFF, true)
        }
        return order
    }

    /** Drops the mix planned for the next item, whose indices no longer hold. */
    @JvmStatic
    fun clearPending() {
        pendingMix = null
    }

    /** The name and uri of the list the queue was started from ("" when none). */
    @JvmField
    @Volatile
    var contextName = ""

    @JvmField
    @Volatile
    var contextUri = ""

    /** How many times the player began a song (its media item transitions). */
    @Volatile
    private var starts = 0

    /**
     * The player, built on first use with the stored speed, skip-silence setting and effects
     * (AudioEffects puts them on its audio session).
     */
    @JvmStatic
    fun createPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(ServiceLocator.context())
        // Downloads the application encrypted at rest play through OfflineDataSource; queued Spotify
        // songs from an audio-source extension's stream (ExtensionStreams.resolve).
        .setMediaSourceFactory(DefaultMediaSourceFactory(ResolvingDataSource.Factory(
            OfflineDataSource.Factory(DefaultDataSource.Factory(ServiceLocator.context())), ExtensionStreams::resolve)))
        .build().also {
        it.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = publish(player)

            // A song begins: another, or the same one again (played anew, repeated).
            override fun onMediaItemTransition(mediaItem: androidx.media3.common.MediaItem?, reason: Int) {
                starts++
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) continueInRadio()
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                if (shuffleModeEnabled) shuffleFromCurrent(it)
            }

            // A song that plays stops the live radio station and the watch page's video.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) LiveRadioPlayer.stop()
                if (isPlaying) YtMusicManager.stopWatchPage()
            }
        })
        it.setPlaybackSpeed(AudioEffects.getSpeed())
        it.skipSilenceEnabled = AudioEffects.isSkipSilenceEnabled()
        player = it
        PlaybackService.player = it
        AudioEffects.applyProfile(ServiceLocator.context(), AudioEffects.defaultProfile(), false)
    }

    /** How many queues [playQueue] started (and watch-page songs, YtMusicManager.playWatchUrl; stations, LiveRadioPlayer.play): a stream still loading (ExtensionStreams) gives way to one started after it was asked for. */
    @Volatile
    var started = 0

    /**
     * Plays [tracks] from [startIndex] at [positionMs] (paused when [paused]), in shuffled order
     * when [shuffle]; [name] and [uri] name the list they come from.
     */
    @JvmStatic
    @JvmOverloads
    fun playQueue(
        tracks: List<AudioTrack2>,
        startIndex: Int = 0,
        shuffle: Boolean = false,
        name: String? = null,
        uri: String? = null,
        positionMs: Long = 0L,
        paused: Boolean = false,
    ) {
        if (tracks.isEmpty()) return
        val p = createPlayer()
        started++
        log("plays ${tracks.size} items from ${startIndex} (${name.orEmpty()})")
        synchronized(queue) {
            queue.clear()
            queue.addAll(tracks)
        }
        currentIndex = startIndex
        pendingQueue = null
        clearPending()
        contextName = name.orEmpty()
        contextUri = uri.orEmpty()
        p.shuffleModeEnabled = shuffle
        p.setMediaItems(tracks.map(::toMediaItem), startIndex, positionMs)
        if (shuffle) shuffleFromCurrent(p)
        p.prepare()
        p.playWhenReady = !paused
        state.value = true
        PlaybackService.player = p
        publish(p)
    }

    /** The song row of queue item [track]: the one handed with it, else one made from the file. */
    @JvmStatic
    fun songOf(track: AudioTrack2): SongsModel = songCache[track.uri.toString()] ?: SongsModel(
        track.id.toInt(), track.title, track.album, track.artist, track.coverUri.toString(),
        track.uri.toString(), "", false, track.durationMs, "",
    )

    private val publishScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var queueJob: Job? = null

    /**
     * Publishes what [p] plays: the current item and the queue in play order for the screens, the
     * state and the queue for the playback service (its session and notification).
     */
    @JvmStatic
    fun publish(p: Player) {
        if (p !== player || !state.value) return
        // While the watch page has the now-playing song, this paused player's item is not put over it (a like, a shuffle).
        if (!p.isPlaying && YtMusicManager.positionMs() != null) return
        val items = synchronized(queue) { queue.map { it as AudioTrack2 } }
        val index = p.currentMediaItemIndex
        currentIndex = index
        val track = items.getOrNull(index) ?: return
        val song = songOf(track)
        val playing = p.isPlaying
        PlaybackController.playing = playing
        PlaybackController.isPlayingFlow.value = playing
        ServiceLocator.settings().flagEnabled.value = playing
        PlaybackController.durationMs = p.duration.coerceAtLeast(0L)
        PlaybackController.positionMs = p.currentPosition
        PlaybackController.currentTrackId = song.spotifyTrackId
        PlaybackController.currentSongTitle.value = song.title
        // A song with no Spotify id (a file on the phone, a stream) is still what plays: its url.
        ServiceLocator.c().a.value = song.spotifyTrackId.ifBlank { song.url }
        PlaybackController.currentItemFlow.value = NowPlayingItem(
            song.url, contextUri, contextName, song.coverUri, song, start = starts,
        )
        // The items before and after the current one, in the order the player plays them.
        val timeline = p.currentTimeline
        val before = ArrayList<TrackItem>()
        val after = ArrayList<TrackItem>()
        if (!timeline.isEmpty) {
            var i = timeline.getFirstWindowIndex(p.shuffleModeEnabled)
            var seen = false
            while (i != androidx.media3.common.C.INDEX_UNSET) {
                if (i == index) seen = true
                else items.getOrNull(i)?.let { songOf(it) }?.let { (if (seen) after else before).add(TrackItem(it.url, it)) }
                i = timeline.getNextWindowIndex(i, Player.REPEAT_MODE_OFF, p.shuffleModeEnabled)
            }
        }
        val queueState = PlayerStateCopy(song, before, after)
        PlaybackController.queueStateFlow.value = queueState
        PlaybackService.syncPlaybackService(
            ServiceLocator.application(),
            PlaybackState(
                song.url, song.title, song.singer, song.album, song.coverUri, PlaybackController.durationMs,
                p.currentPosition, playing, p.playbackState == Player.STATE_BUFFERING && p.playWhenReady,
                song.url in PlayerStore.liked.value, p.shuffleModeEnabled, track.isAudiobook, song.explicit, p.playbackParameters.speed,
            ),
        )
        NowPlayingWidget.publish(ServiceLocator.context(), NowPlayingInfo(song.title, song.singer, playing, song.coverUri))
        // The queue the session shows; a newer one cancels an apply still waiting.
        queueJob?.cancel()
        queueJob = publishScope.launch { NowPlayingApplier()(queueState to contextName) }
    }

    /**
     * The queue ran out (repeat off), as the engine's session reports the end of its context
     * (CollectorLambda kind 6): with Autoplay on and a Spotify song played last, that song's radio
     * plays on from its first song other than the seed and not hidden (AutoplayRadioContinuation's
     * steps), by the car's play path. A song started or picked meanwhile (one still loading too) is
     * left alone.
     */
    private fun continueInRadio() {
        val last = currentTrack()?.let(::songOf)?.spotifyTrackId?.takeIf { it.isNotBlank() } ?: return
        if (!AutoplaySettings.isAutoplayEnabled()) return
        val ended = SessionInfo("spotify:track:$last", "", "", "", null, 0L, false, 0L, System.currentTimeMillis(),
            contextUri, true, emptyList(), null, 1.0)
        // The radio's lookup is a play's load (pickLoad): a later play or pick cancels it; a pick still loading is left alone.
        if (PlaybackController.pickLoad?.isActive == true) return
        PlaybackController.pickLoad = publishScope.launch(Dispatchers.IO) {
            val (radio, next) = runCatching {
                val spotify = AppServices.session()
                val radio = withTimeout(10_000) { radioUriFetcher(spotify, ended) }
                radio to (withTimeout(10_000) { radioTracksFetcher(spotify, radio) }
                    .map { it.uri }.firstOrNull { it != ended.seedUri && it.startsWith("spotify:track:") && !HiddenSongs.isHidden(it.substringAfterLast(':')) }
                    ?: error("radio returned no next song"))
            }.onFailure { e -> log("autoplay failed: ${e.javaClass.simpleName}") }.getOrNull() ?: return@launch
            // On the main thread, after a later play (which cancels this lookup) or before it, never over it.
            withContext(Dispatchers.Main) {
                if (PlaybackController.currentTrackId != last) return@withContext
                log("autoplay: continuing in song radio")
                BrowseTree.handleCommand("t|$radio|$next")
            }
        }
    }
}
