package unnamed

import app.galnezo.host.android.PlaybackService
import kotlinx.coroutines.launch

/**
 * The playback state every part reads: the current track and whether it plays. The engines (in
 * PlaybackEngines) set it; the transport calls are not in this file yet.
 */
object PlaybackController {
    /** The id of the track now playing, "" when none. */
    @JvmField
    @Volatile
    var currentTrackId: String = ""

    @JvmField
    @Volatile
    var playing = false

    @JvmStatic
    val isPlaying: Boolean
        get() = playing

    /** Whether the item now shown by the playback service is a podcast episode. */
    @JvmStatic
    fun isEpisodePlaying(): Boolean = PlaybackService.currentState?.episode == true

    /** The length of the item now playing in ms (a YouTube Music song's own while its watch page plays it); 0 when unknown. */
    @JvmStatic
    fun duration(): Long = YtMusicManager.positionMs()?.let { durationMs } ?: PlaybackService.player?.duration?.takeIf { it > 0L } ?: 0L

    /** The position of the attached player in ms (the watch page's while it plays the now-playing song); 0 without one. */
    @JvmStatic
    fun position(): Long = YtMusicManager.positionMs() ?: PlaybackService.player?.currentPosition ?: 0L

    /** Mutes the attached player (volume 0) or gives it back its full volume. */
    fun setMuteState(muted: Boolean) {
        PlaybackService.player?.volume = if (muted) 0f else 1f
    }

    /**
     * Skips to the next item; reason names who asked (for the log). While the watch page plays the
     * now-playing song, the queue player plays the item it goes to, if any (which stops the page).
     */
    fun next(reason: String) {
        Log2.log("$reason: next")
        // A pick still loading (the car's, a song link's) does not start after a skip; at the queue's end autoplay's lookup goes on.
        if (PlaybackService.player?.hasNextMediaItem() == true) pickLoad?.cancel()
        val page = YtMusicManager.positionMs() != null && isPlayingFlow.value
        PlaybackService.player?.run { val moves = hasNextMediaItem(); seekToNext(); ConfigFlow.reload(this); if (page && moves) play() }
    }

    /** Goes back to the previous item (or the start of this one); reason names who asked. As [next] over the watch page. */
    fun previous(reason: String) {
        Log2.log("$reason: previous")
        pickLoad?.cancel()
        val page = YtMusicManager.positionMs() != null && isPlayingFlow.value
        PlaybackService.player?.run { seekToPrevious(); ConfigFlow.reload(this); if (page) play() }
    }

    /** The player artwork swiped left: on to the next item; reason names who asked. */
    fun onSwipeLeft(reason: String) = next(reason)

    /** The player artwork swiped right: back to the previous item. */
    fun onSwipeRight() = previous("swipe")

    /** Moves the position by offsetMs, not below 0 (the watch page's video while it plays the now-playing song). */
    @JvmStatic
    fun seekBy(offsetMs: Long) {
        if (YtMusicManager.seekWatchPage(offsetMs)) return
        val player = PlaybackService.player ?: return
        player.seekTo(maxOf(0L, player.currentPosition + offsetMs))
    }

    /** Whether playback runs now (the check play/pause toggles on): the watch page's while it plays the now-playing song, else the attached player's answer, else the engines' flag. */
    @JvmStatic
    fun L(): Boolean = YtMusicManager.positionMs()?.let { isPlayingFlow.value } ?: PlaybackService.player?.isPlaying ?: isPlaying

    /** Pauses; reason names who asked (for the log). */
    @JvmStatic
    fun pausePlayback(reason: String) {
        Log2.log("$reason: pause")
        // A pick still loading (the car's, a song link's) does not start after the pause.
        pickLoad?.cancel()
        if (YtMusicManager.pauseWatchPage(true)) return
        PlaybackService.player?.pause()
    }

    /** The person stopped playback: the player stops at once and lets its media go. */
    @JvmStatic
    fun stopByUser() {
        Log2.log("user: stop")
        // A pick still loading does not start after the stop.
        pickLoad?.cancel()
        PlaybackService.player?.stop()
    }

    /** The person asked playback to stop: it pauses where it stands. */
    @JvmStatic
    fun stopByUserRequest() = pausePlayback("user")

    /**
     * Plays on from where it stands; reason names who asked. A player left idle by an item that did
     * not play (a file deleted or unreadable) is prepared again, as Media3's own play button does.
     */
    @androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
    fun play(reason: String) {
        Log2.log("$reason: play")
        if (YtMusicManager.pauseWatchPage(false)) return
        // After an error or a stop the player prepares again; once the queue has ended it plays its last item again.
        PlaybackService.player?.let(androidx.media3.common.util.Util::handlePlayButtonAction)
    }

    @JvmStatic
    fun g0(reason: String) = pausePlayback(reason)

    @JvmStatic
    fun l0(reason: String) = play(reason)

    @JvmStatic
    fun c0(reason: String) = previous(reason)

    @JvmStatic
    fun t0(reason: String) = next(reason)

    /** The id of the song now playing ("" when none); the music video follows it. */
    @JvmStatic
    val i: String
        get() = currentTrackId

    @JvmStatic
    fun c1(offsetMs: Long) = seekBy(offsetMs)

    @JvmStatic
    fun D(): Long = position()

    /** Whether the app's own engine (the playback service's player) plays. */
    @JvmStatic
    fun J(): Boolean = PlaybackService.player != null

    /** Whether the UI is away (stopped); the activity clears it on each start. */
    @Volatile
    @JvmField
    var uiAway = false

    @JvmStatic
    fun A0(away: Boolean) {
        uiAway = away
    }

    /** Plays a spotify:track:/spotify:episode: uri. */
    @JvmStatic
    fun p0(uri: String) {
        Log2.log("play $uri")
        pickLoad?.cancel()
        // While an audio-source extension runs, it is asked for the track first.
        if (ExtensionStreams.play(uri)) return
        currentTrackId = uri.substringAfterLast(':')
        ServiceLocator.c().a.value = currentTrackId
        PlaybackService.player?.let { player ->
            // The app's queue player opens files and streams only: a Spotify uri is for the
            // Spotify engines, so the queue player stops and gives up the current item.
            if (player === ConfigFlow.player) {
                ConfigFlow.state.value = false
                val giveUp = Runnable {
                    player.stop()
                    player.clearMediaItems()
                    ConfigFlow.clearAll()
                    playing = false
                    isPlayingFlow.value = false
                    currentItemFlow.value = NowPlayingItem()
                    // The session, the notification and the widget show that the given-up item no longer plays.
                    PlaybackService.currentState?.let { s ->
                        PlaybackService.syncPlaybackService(ServiceLocator.application(), PlaybackState(s.id, s.title, s.artist, s.album,
                            s.artUrl, s.duration, s.position, false, false, s.liked, s.shuffle, s.episode, s.explicit, s.speed))
                        com.music.spotui.widget.NowPlayingWidget.publish(ServiceLocator.context(), NowPlayingInfo(s.title, s.artist, false, s.artUrl))
                    }
                }
                // A voice search calls this from the service's worker; the player is used on its own thread.
                if (android.os.Looper.myLooper() == player.applicationLooper) giveUp.run()
                else android.os.Handler(player.applicationLooper).post(giveUp)
                return
            }
            player.setMediaItem(androidx.media3.common.MediaItem.Builder().setMediaId(uri).build())
            player.prepare()
            player.play()
        }
    }

    /** Plays the song at url within queue (the rows before it come first when going back); contextName names where it came from. */
    fun play(url: String, contextName: String, queue: List<com.music.spotui.data.entity.SongsModel>) {
        Log2.log("play $url in $contextName")
        pickLoad?.cancel()
        // Hidden songs are skipped, unless it is the one asked for.
        @Suppress("NAME_SHADOWING")
        val queue = queue.filter { it.url == url || !HiddenSongs.isHidden(it.spotifyTrackId) }
        val start = queue.indexOfFirst { it.url == url }
        if (start < 0) {
            p0(url)
            return
        }
        if (queue[start].url.startsWith("spotify:") || queue[start].url.startsWith("episode:")) {
            // While an audio-source extension runs, the list plays on from its streams.
            if (!ExtensionStreams.play(url, queue, contextName)) p0(url)
            return
        }
        // A YouTube Music song plays on its watch page (the ytmusic engine), so the queue player pauses.
        if (queue[start].url.startsWith("https://music.youtube.com/watch") && YtMusicManager.playWatchUrl(queue[start], contextName)) {
            ConfigFlow.player?.pause()
            return
        }
        YtMusicManager.stopWatchPage()
        currentTrackId = queue[start].spotifyTrackId
        ServiceLocator.c().a.value = currentTrackId
        // The app's own queue player plays the rows from their uris.
        for (song in queue) ConfigFlow.songCache[song.url] = song
        ConfigFlow.playQueue(
            queue.map(StreamResolver::toPlayable), start,
            name = contextName, uri = contextUriOf(contextName),
        )
    }

    /** Plays queue row [item]: the app's queue player goes to it. */
    fun playQueueItem(item: TrackItem) {
        val player = ConfigFlow.player ?: return
        val index = synchronized(ConfigFlow.queue) {
            ConfigFlow.queue.indexOfFirst { (it as AudioTrack2).uri.toString() == item.uri }
        }
        if (index < 0) return
        Log2.log("queue: plays ${item.song.title}")
        // A later pick: a pick still loading gives way.
        pickLoad?.cancel()
        player.seekTo(index, 0L)
        ConfigFlow.reload(player)
        player.play()
    }

    /** Reports why queue row [item] does not play: the player's error while the row is the current one. */
    @JvmStatic
    fun lastError(item: TrackItem) {
        val error = ConfigFlow.player?.playerError ?: return
        if (ConfigFlow.currentTrack()?.uri?.toString() != item.uri) return
        Log2.log("queue: ${item.song.title} does not play: ${error.errorCodeName} ${error.message.orEmpty()}")
    }

    /** The context playing now, its uri and name, as the media browser set it; null when none. */
    @JvmField
    @Volatile
    var contextMeta: Pair<String, String>? = null

    @JvmStatic
    fun setContextMeta(uri: String, name: String) {
        contextMeta = uri to name
    }

    /** The uri of the context named [name], as setContextMeta set it; null for another name. */
    fun contextUriOf(name: String?): String? = contextMeta?.takeIf { it.second == name }?.first

    /** The track uris of contexts the app hands over itself (liked songs), by context uri. */
    @JvmField
    val contextTracks: MutableMap<String, List<String>> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun setTracksForContext(contextUri: String, trackUris: List<String>) {
        contextTracks[contextUri] = trackUris
    }

    /**
     * Plays trackUri; with playlistModel the rest of that list follows it, named after the context
     * set by setContextMeta (or contextUri), otherwise the track alone.
     */
    @JvmStatic
    fun playTrack(trackUri: String, contextUri: String? = null, playlistModel: List<com.music.spotui.data.entity.SongsModel>? = null) {
        if (playlistModel == null) {
            // An artist's song (the car's artist page): the artist's top songs, the list its uri plays, play on from it.
            if (contextUri?.startsWith("spotify:artist:") == true) {
                pickLoad?.cancel()
                pickLoad = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                    val artist = runCatching { ServiceLocator.artistRepository().artistOverview("", contextUri) }.getOrNull()
                    val songs = artist?.topTracks?.map { it.song }.orEmpty()
                    // On the main thread, after a later play (which cancels this load) or before it, never over it.
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                        if (songs.any { it.url == trackUri }) play(trackUri, artist!!.name, songs) else p0(trackUri)
                    }
                }
                return
            }
            p0(trackUri)
            return
        }
        val name = contextMeta?.takeIf { it.first == contextUri }?.second ?: contextUri.orEmpty()
        play(trackUri, name, playlistModel)
    }

    /** The car's pick whose list still loads (an artist's songs, a page's tracks, a radio, a voice search; autoplay's radio); a later play or pick, a skip, a pause, the session's stop or a sign-out, cancels it. */
    @JvmField
    @Volatile
    var pickLoad: kotlinx.coroutines.Job? = null

    private var mediaCache: androidx.media3.datasource.cache.SimpleCache? = null

    /** The disk cache of streamed media (cacheDir/media, 256 MB, least recently used out first). */
    @JvmStatic
    @Synchronized
    @androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
    fun getMediaCache(context: android.content.Context): androidx.media3.datasource.cache.SimpleCache =
        mediaCache ?: androidx.media3.datasource.cache.SimpleCache(
            java.io.File(context.cacheDir, "media"),
            androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024),
            androidx.media3.database.StandaloneDatabaseProvider(context),
        ).also { mediaCache = it }

    /** The main-thread handler the transport and the ticker post on. */
    @JvmField
    val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Counters bumped to make pending skips, events and requests of an older session stale. */
    @JvmField
    val pendingSkips = java.util.concurrent.atomic.AtomicInteger()

    @JvmField
    val eventCounter = java.util.concurrent.atomic.AtomicInteger()

    @JvmField
    val requestCounter = java.util.concurrent.atomic.AtomicInteger()

    /** The title of the song now playing; null when none. */
    @JvmField
    val currentSongTitle = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)

    @JvmField
    @Volatile
    var fallbackTrackList: List<Any?>? = null

    /** The job driving the Spotify player; the queue job; the sleep timer. */
    @JvmField
    @Volatile
    var spotifyPlayer: kotlinx.coroutines.Job? = null

    @JvmField
    @Volatile
    var queueFlow: kotlinx.coroutines.Job? = null

    @JvmField
    @Volatile
    var sleepTimer: kotlinx.coroutines.Job? = null

    /** The sleep timer's fade, posted on [mainHandler]. */
    @JvmField
    val sleepFadeRunnable = Runnable { fadeActive.value = null }

    @JvmField
    @Volatile
    var sleepTimerUri: String? = null

    @JvmField
    @Volatile
    var currentTrackId2: String? = null

    @JvmField
    @Volatile
    var currentContextUri: String? = null

    @JvmField
    @Volatile
    var contextUri: String? = null

    @JvmField
    @Volatile
    var currentOwnerUri = ""

    @JvmField
    @Volatile
    var lastNotifiedUri = ""

    @JvmField
    @Volatile
    var lastContextUri = ""

    /** Times in ms (0 when unset). */
    @JvmField
    @Volatile
    var deadline = 0L

    @JvmField
    @Volatile
    var lastProgressTime = 0L

    @JvmField
    @Volatile
    var blockedUntil = 0L

    @JvmField
    @Volatile
    var lastEndTime = 0L

    @JvmField
    @Volatile
    var elapsedBase = 0L

    @JvmField
    @Volatile
    var lastCheckTime = 0L

    @JvmField
    @Volatile
    var durationMs = 0L

    @JvmField
    @Volatile
    var positionMs = 0L

    @JvmField
    @Volatile
    var pendingQueueIndex = 0

    @JvmField
    @Volatile
    var isBuffering = false

    @JvmField
    @Volatile
    var isLoading = false

    @JvmField
    @Volatile
    var isLocalSource = false

    /** The store the player's account lives in ("spotify"). */
    @JvmField
    @Volatile
    var localPath = "spotify"

    @JvmField
    val isPlayingFlow = kotlinx.coroutines.flow.MutableStateFlow(false)

    @JvmField
    val currentTrackFlow = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The fade now running; null when none. */
    @JvmField
    val fadeActive = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)

    /** Cover urls by track uri; durations; artwork; availability by uri. */
    @JvmField
    val loadedCovers: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val durationCache: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val artworkCache: MutableMap<String, Any> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val availabilityCache: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Saves ([liked]) or removes [uri] (a track, album, playlist, show, episode or artist) in the
     * library: [availabilityCache] shows it at once, the library outbox sends it (LibrarySyncJob).
     */
    /**
     * Which of [uris] (tracks, albums, artists, shows, episodes) the library holds, asked of Spotify
     * (the Web API's contains lists); each answer is kept in [availabilityCache] while its account is signed in.
     */
    suspend fun resolveItems(uris: List<String>): Set<String> {
        val client = AppServices.spotifyClient ?: return emptySet()
        val account = accountId()
        val saved = LinkedHashSet<String>()
        for ((type, group) in uris.groupBy { it.split(':').getOrNull(1).orEmpty() }) {
            val path = when (type) {
                "track", "album", "show", "episode" -> "me/${type}s/contains?ids="
                "artist" -> "me/following/contains?type=artist&ids="
                else -> continue
            }
            val ids = group.joinToString(",") { it.substringAfterLast(':') }
            val answers = client.fetchJson("https://api.spotify.com/v1/$path$ids") as? kotlinx.serialization.json.JsonArray ?: continue
            group.forEachIndexed { i, uri ->
                val held = (answers.getOrNull(i) as? kotlinx.serialization.json.JsonPrimitive)?.content == "true"
                // An answer for the account before, come after another signed in, is not kept as this one's.
                if (accountId() == account) availabilityCache[uri] = held
                if (held) saved += uri
            }
        }
        return saved
    }

    @JvmStatic
    fun setTrackLiked(uri: String, liked: Boolean) {
        availabilityCache[uri] = liked
        val queue = LibraryOutbox.queue ?: return
        queue.book.edits.add(kotlinx.serialization.json.buildJsonObject { put("uri", kotlinx.serialization.json.JsonPrimitive(uri)); put("saved", kotlinx.serialization.json.JsonPrimitive(liked)) })
        queue.changes.trySend(Unit)
    }

    /** Track uris waiting for their download; guarded by the set itself. */
    @JvmField
    val pendingDownloads: MutableSet<String> = LinkedHashSet()

    /** Where the last track and its position are kept (uri, position). */
    @JvmStatic
    fun getPreferences(): android.content.SharedPreferences =
        ServiceLocator.context().getSharedPreferences("galnezo_last_track", android.content.Context.MODE_PRIVATE)

    /** The item the Spotify player has now; an empty item when none. */
    @JvmField
    val currentItemFlow = kotlinx.coroutines.flow.MutableStateFlow(NowPlayingItem())

    /** The queue rows the session showed last (at most 50, queued ones first). */
    @JvmField
    @Volatile
    var pendingIds: List<TrackItem> = emptyList()

    /** The Spotify player's queue as last reported. */
    @JvmField
    val queueStateFlow = kotlinx.coroutines.flow.MutableStateFlow(PlayerStateCopy())

    /** The queue the app handed the Spotify player last; null when none. */
    @JvmField
    @Volatile
    var currentQueue: List<Any?>? = null

    /** Whether an ad is about to play. */
    @JvmField
    @Volatile
    var adPending = false

    /** The Spotify Connect device playback is on; null while it plays here. */
    @JvmField
    val connectedDeviceFlow = kotlinx.coroutines.flow.MutableStateFlow<ConnectDeviceInfo?>(null)

    /** What the player screen shows of the Spotify player; null until the player is set up. */
    @JvmField
    @Volatile
    var audioManager: PlayerHost2? = null

    /** The last seek asked for: the track uri and the position in ms; null when none waits. */
    @JvmField
    @Volatile
    var lastSeek: Pair<String, Long>? = null

    /** Forgets the last seek: the one on trackUri, or any when trackUri is null. */
    @JvmStatic
    fun clearLastSeek(trackUri: String?) {
        if (trackUri == null || lastSeek?.first == trackUri) lastSeek = null
    }

    /** Forgets the track now playing: its ids and title. */
    @JvmStatic
    fun clearTrackState() {
        currentTrackId = ""
        ServiceLocator.c().a.value = ""
        currentTrackId2 = null
        currentSongTitle.value = null
    }

    /** Whether a Spotify session is signed in (the downloads wait while its player streams on this device). */
    val isLoggedIn: Boolean get() = AppServices.spotifyClient?.hasCachedToken() == true

    /** Whether the Spotify player is ready to play here (its web player page; not in the build, so never). */
    val isReady: Boolean get() = false
}
