package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Picks the engine that mirrors playback for the current player channel and
 * builds the now-playing state reported for the current track.
 */
public abstract class PlaybackEngines {
    /** When set, newly created engines are started right away. */
    public static boolean debugEnabled;

    /** The engine key chosen on the previous call to {@link #selectEngine()}. */
    public static String lastEngineKey;
    /**
     * Volatile so a snapshot published on one thread is seen by the next reader. getCurrentState
     * reads it once, so value and anchor always come from the same snapshot.
     */
    public static volatile TimedValue snapshot;

    /** Engines created so far, by engine key. */
    public static final LinkedHashMap engines = new LinkedHashMap<>();

    /** Recently built foreign track references, oldest first. */
    public static final LinkedHashSet recentSessions = new LinkedHashSet<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ServiceRecreationGuard handler = new ServiceRecreationGuard((byte) 0);

    /**
     * True when the Spotify engine is ready, or when the channel is Spotify and
     * the native engine is ready.
     */
    public static boolean isNativeEngineReady() {
        if (isSpotifyActive()) {
            return true;
        }
        if (!Equality.areEqual(PlayerChannel.currentChannel(), "spotify")) {
            return false;
        }
        // Once the channel is "spotify", the native engine's readiness decides the result.
        PlaybackEngine engine = (PlaybackEngine) engines.get("spotify:engine");
        return engine != null && engine.isReady();
    }

    public static boolean isSpotifyActive() {
        if (!Equality.areEqual(PlayerChannel.currentChannel(), "spotify")) {
            return false;
        }
        PlaybackEngine engine = (PlaybackEngine) engines.get("spotify");
        return engine != null && engine.isReady();
    }

    /**
     * Returns the engine for the current engine key, creating it on first use.
     * When the key changed since the last call, the previous engine is told where
     * the mirror moves.
     */
    public static PlaybackEngine selectEngine() {
        // The key is recorded before any engine is built, so the next call compares against this
        // key even if construction below fails.
        String key = resolveEngineKey();
        String previous = lastEngineKey;
        lastEngineKey = key;
        if (previous != null && !previous.equals(key)) {
            PlaybackEngine drop = (PlaybackEngine) engines.get(previous);
            if (drop != null) {
                // The notice wording depends only on whether the new key is the native engine.
                drop.showNotice(Equality.areEqual(key, "spotify:engine") ? "the mirror moves to the native engine" : "the mirror moves to the page (the native engine is off or left aside)", true);
            }
        }

        PlaybackEngine engine = (PlaybackEngine) engines.get(key);
        if (engine == null) {
            ComposeKeys policy = ComposeKeys.INSTANCE;
            PlaybackEngine created;
            if (key.equals("spotify:engine")) {
                FetchScope scope = ApiProvider.scope;
                CompanionMarker marker = new CompanionMarker((byte) 4);
                SwitchSupplier supplier = new SwitchSupplier((byte) 1);
                SwitchEngine link = new SwitchEngine(scope, marker, supplier);
                SpotifyHandler spotifyHandler = SpotifyHandler.INSTANCE;
                ItemPolicy[] policies = {PolicyFactory.defaultPolicy(), policy};
                PolicyChain chain = new PolicyChain(policies, (byte) 5);
                created = new DualSwitchEngine(link, scope, spotifyHandler, chain);
            } else if (key.equals("ytmusic")) {
                YtMusicSessions sessions = YtMusicManager.sessions();
                FetchScope scope = ApiProvider.scope;
                SyncSettings settings = SyncSettings.INSTANCE;
                ItemPolicy[] policies = {PolicyFactory.defaultPolicy(), policy};
                PolicyChain chain = new PolicyChain(policies, (byte) 5);
                PlayerController controller = sessions.controller;
                ObservableState state = ObservableState.INSTANCE;
                StateObserver observer = new StateObserver(state);
                created = new PlaybackSyncController(controller, scope, settings, observer, chain);
            } else if (key.equals("none")) {
                created = NoneEngine.INSTANCE;
            } else {
                // Any other key, such as the channel itself when native playback is not allowed,
                // gets the page-based engine.
                SwitchSupplier first = new SwitchSupplier((byte) 2);
                SwitchSupplier second = new SwitchSupplier((byte) 3);
                CompanionMarker marker = new CompanionMarker((byte) 5);
                BaseSessionComponent source = new BaseSessionComponent(first, second, marker);
                FetchScope scope = ApiProvider.scope;
                ElapsedRealtimeClock clock = ElapsedRealtimeClock.INSTANCE;
                ItemPolicy[] policies = {PolicyFactory.defaultPolicy(), policy};
                PolicyChain chain = new PolicyChain(policies, (byte) 5);
                created = new DualSwitchEngine(source, scope, clock, chain);
            }
            // Cached by key, so later calls return this same instance. "none" always maps to the
            // shared NoneEngine.
            engines.put(key, created);
            // Without debugEnabled the engine is stored unstarted and the caller decides when to
            // start it.
            if (debugEnabled) {
                created.start();
            }
            engine = created;
        }

        if (previous != null && !previous.equals(key)) {
            engine.stop();
        }

        return engine;
    }

    /** A track reference carrying only the given Spotify key, or null for a blank key. */
    public static TrackRef toSpotifyMap(String key) {
        String spotifyKey = Texts.isBlank(key) ? null : key;
        return spotifyKey != null ? new TrackRef(MapBuilder.singletonMap(new ValuePair("spotify", spotifyKey)), (String) null, (List) null, 0L, 30) : null;
    }

    /**
     * The engine key for the current channel: the native engine unless the channel
     * is YouTube Music or none, or the native engine does not allow playback.
     */
    public static String resolveEngineKey() {
        String channel = PlayerChannel.currentChannel();
        // Every channel other than "ytmusic" and "none" goes to the native engine while it allows
        // playback. Otherwise the channel name itself is the key.
        if (!Equality.areEqual(channel, "ytmusic") && !Equality.areEqual(channel, "none") && NativeAudioEngine.INSTANCE.isPlaybackAllowed()) {
            return "spotify:engine";
        }
        return channel;
    }

    /**
     * Builds the [NowState] for {@code audioTrack} at the given position, with the
     * queue neighbours, buffering, speed and repeat state taken from the player.
     */
    public static NowState buildPlaybackState(LocalTrack audioTrack, boolean paused, long positionMs, long durationMs) {
        QueuePlayer player = ConfigFlow.player;
        ValuePair neighbours;
        if (player != null) {
            int index = player.currentIndex();
            ArrayList queue = ConfigFlow.queue;
            // Neighbours are the queue entries at index - 1 and index + 1, looked up through
            // ListOps.getAt.
            String previousKey = ConfigFlow.keyOf((LocalTrack) ListOps.getAt(index - 1, queue));
            String nextKey = ConfigFlow.keyOf((LocalTrack) ListOps.getAt(index + 1, queue));
            neighbours = new ValuePair(previousKey, nextKey);
        } else {
            // Without a player both neighbour keys are empty, which toSpotifyMap below treats as
            // blank.
            neighbours = new ValuePair("", "");
        }

        String previousKey = (String) neighbours.component1();
        String nextKey = (String) neighbours.component2();
        CachedItem cached = OfflineCache.findByHash(audioTrack.hash);
        String scheme = audioTrack.uri.getScheme();
        String cachedId = cached != null ? cached.id : null;
        boolean podcast = cached != null && Equality.areEqual(cached.type, "PODCAST");
        boolean online = OfflineCache.hasInternet(ServiceLocator.context());
        // Spotify-backed when the URI scheme is "galnezo-ext", or when a cached, non-podcast id
        // matches IdPatterns.PATTERN while online.
        boolean spotifyBacked = Equality.areEqual(scheme, "galnezo-ext") || cachedId != null && !podcast && online && IdPatterns.PATTERN.matches(cachedId);

        TrackRef session = buildSession(audioTrack);
        Long duration = ConfigFlow.knownLengthMs();
        boolean buffering;
        // While PlaybackStatus is active, a "BUFFERING" state or bufferedTo differing from target
        // both count as buffering. Otherwise the queue player decides, through state 2.
        if (PlaybackStatus.active) {
            if (!Equality.areEqual(PlaybackStatus.stateName, "BUFFERING") && (!PlaybackStatus.active || PlaybackStatus.bufferedTo == PlaybackStatus.target)) {
                buffering = false;
            } else {
                buffering = true;
            }
        } else {
            QueuePlayer current = ConfigFlow.player;
            buffering = current != null && current.getPlaybackState() == 2;
        }

        boolean playerPaused = ConfigFlow.isPaused();
        float speed = ConfigFlow.speed();
        QueuePlayer repeatPlayer = ConfigFlow.player;
        boolean replay;
        // Repeat is only evaluated with a player, a true page state and PlaybackStatus inactive.
        // In every other case replay is false.
        if (repeatPlayer != null && (Boolean) ConfigFlow.pageState.getValue() && !PlaybackStatus.active) {
            int curMode = ConfigFlow.repeatMode;
            int size = repeatPlayer.queueSize();
            LocalTrack current = ConfigFlow.currentTrack;
            boolean onFirst = current != null && current == ConfigFlow.firstTrack();
            // Mode 3 replays unless on the first track. Mode 2 always replays. Mode 1 replays only
            // for a one-track queue, so mode 1 with 1 track gives true and with 3 tracks gives
            // false.
            RepeatDecision decision = curMode == 3 ? (onFirst ? RepeatDecision.ONCE_DONE : RepeatDecision.REPLAY) : (curMode != 2 && (curMode != 1 || size != 1) ? RepeatDecision.NEXT : RepeatDecision.REPLAY);
            replay = decision == RepeatDecision.REPLAY;
        } else {
            replay = false;
        }

        TrackRef prev = toSpotifyMap(previousKey);
        TrackRef next = toSpotifyMap(nextKey);
        String contextId = ConfigFlow.sessionId();
        return new NowState(session, spotifyBacked, paused, positionMs, durationMs, duration, buffering, playerPaused, speed, replay, prev, next, contextId);
    }

    /**
     * Builds the track reference for {@code audioTrack}. Foreign tracks without an
     * id for the current channel are also kept in {@link #recentSessions}, which
     * holds at most 64 entries.
     */
    public static TrackRef buildSession(LocalTrack audioTrack) {
        String queueKey = ConfigFlow.keyFor(audioTrack);
        String spotifyKey = Texts.isBlank(queueKey) ? null : queueKey;
        // A blank queue key yields the empty EmptyBody map rather than null.
        Map ids = spotifyKey != null ? MapBuilder.singletonMap(new ValuePair("spotify", spotifyKey)) : null;
        if (ids == null) {
            ids = EmptyBody.INSTANCE;
        }

        Iterable tags = IterableOps.asIterable(audioTrack.tags);
        ArrayList filtered = new ArrayList<>();
        for (Object tag : tags) {
            if (!Texts.isBlank((String) tag)) {
                filtered.add(tag);
            }
        }

        TrackRef track = new TrackRef(ids, audioTrack.contextUri, filtered, audioTrack.durationMs, 2);
        CharSequence channelId = (CharSequence) track.getMap().get(PlayerChannel.currentChannel());
        // Only "galnezo-ext" tracks with no non-blank id for the current channel are remembered.
        // All others return without touching recentSessions.
        if (channelId != null && !Texts.isBlank(channelId) || !Equality.areEqual(audioTrack.uri.getScheme(), "galnezo-ext")) {
            return track;
        }
        synchronized (recentSessions) {
            // Removing first and then adding moves an existing entry to the end, because re-adding
            // to a LinkedHashSet keeps its old position.
            recentSessions.remove(track);
            recentSessions.add(track);
            // Evicts oldest first. At 65 entries the first one is dropped, leaving 64.
            while (recentSessions.size() > 64) {
                recentSessions.remove(ListOps.firstOf(recentSessions));
            }
            return track;
        }
    }

    /**
     * The last snapshot; while playing, its position is advanced by the time since
     * its anchor and capped at the track duration.
     */
    public static NowState getCurrentState() {
        TimedValue current = snapshot;
        if (current != null) {
            NowState snap = (NowState) current.value;
            // A paused snapshot is returned unchanged, with no time added.
            if (!snap.getPlaying()) {
                return snap;
            }
            long position = snap.getPositionMs();
            // For example, position 10000 with the anchor 5000 ms ago gives 15000. With a duration
            // of 12000 it is capped to 12000.
            long elapsed = SystemClock.elapsedRealtime() - current.timestamp + position;
            long length = snap.getDurationMs();
            // A duration of zero or less counts as unknown, and the position then grows without a
            // cap.
            Long duration = length > 0L ? length : null;
            long limit = duration != null ? duration : Long.MAX_VALUE;
            return NowState.withPositionMs(snap, elapsed > limit ? limit : elapsed);
        }
        return null;
    }

    public static String findContent(JsonNode node, String key) {
        // node must be a Map. A missing key or a non-scalar value gives null.
        Object value = ((Map) node).get((Object) key);
        JsonScalar scalar;
        if (value instanceof JsonScalar) {
            scalar = (JsonScalar) value;
        } else {
            scalar = null;
        }

        return scalar != null ? scalar.getContent() : null;
    }
}
