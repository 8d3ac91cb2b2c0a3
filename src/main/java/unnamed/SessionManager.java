/*
 * Drives account sign-in, sign-out, removal and switching through the sign-in controller from
 * ApiProvider and many app-wide singletons. The entry points that change the active account call
 * clearSession, which resets preferences, in-memory caches, background jobs, playback and the
 * listen history file. They then set loggedIn or accountRemoved to true and, on some paths,
 * advance accountVersion so that observers of these flows react. Work for the next account goes to
 * the controller afterwards, either posted to its main handler or done through ensureProfileActive
 * and switchProfile, so it starts only after the clear has been issued.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

import app.galnezo.host.android.PlaybackService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Signs accounts in and out and clears the on-device session state.
 *
 * <p>With multiple profiles enabled, accounts other than the active one are
 * kept on the phone and can be switched to or removed one by one.</p>
 */
public abstract class SessionManager {

    /**
     * Each Mirror field refers to the same flow object as its counterpart, so a value set through
     * one is seen through the other.
     */
    public static final MutableStateFlow<Boolean> loggedIn            = StateFlowKt.MutableStateFlow(false);        public static final MutableStateFlow<Boolean> loggedInMirror    = loggedIn;
    public static final MutableStateFlow<Long> accountVersion      = StateFlowKt.MutableStateFlow(0L);           public static final MutableStateFlow<Long> accountVersionMirror = accountVersion;
    public static final MutableStateFlow<Boolean> accountRemoved      = StateFlowKt.MutableStateFlow(false);        public static final MutableStateFlow<Boolean> accountRemovedMirror = accountRemoved;

    /**
     * "Add an account". Without multiple profiles this is a plain logout.
     * With multiple profiles the session is cleared and the stored active
     * account is activated again.
     */
    public static void addAccount(Application app) {
        Context appContext = app.getApplicationContext();
        // getClass throws NullPointerException for a null context before any state is touched.
        appContext.getClass();
        // The player channel is set before the profile check, so it changes on both the logout
        // path and the multi-profile path.
        PlayerChannel.set(appContext, "spotify");
        SignInController controller = ApiProvider.getSignInController();
        boolean multi = controller.multiProfile;
        if (!multi) {
            logout(app);
            return;
        }
        Log2 log2 = Log2.INSTANCE;
        Log2.info("account: adding an account");
        clearSession(appContext, false);          // the previous account's listen history is kept
        Boolean trueBoolean = Boolean.TRUE;
        MutableStateFlow flag = loggedIn;
        flag.getClass();
        // loggedIn is set to true and accountVersion advances by one; the version is read and
        // written as two separate steps.
        flag.setValue(trueBoolean);
        MutableStateFlow version = SessionManager.accountVersion;
        version.setValue(((Number) version.getValue()).longValue() + 1L);
        if (multi) {
            // The holder collects the active id handed to the read callback; it is read only after
            // read returns and is then passed on to the activation task.
            ValueHolder2 holder = new ValueHolder2();
            holder.element = "";
            AccountStore accountStore = controller.accountStore;
            accountStore.read(state -> {
                holder.element = state.activeId;
                return Unit.INSTANCE;
            });
            String accId = (String) holder.element;
            SignInCallback callback = new SignInCallback(controller, (byte) 2);
            // Activation runs later on the controller's main handler, after the session has
            // already been cleared.
            controller.mainHandler.post(new ActivateAccountTask(controller, accId, callback, (byte) 9));
        }
    }

    /**
     * Resets everything tied to the signed-in user in one pass on the calling thread and launches
     * a few coroutines for the parts done asynchronously; wholeAccount chooses between moving the
     * listen history to its owner and deleting it.
     */
    public static void clearSession(Context context, boolean wholeAccount) {
        // The owner name for kept listen history comes from the decoded cached player value when
        // one is stored; otherwise it is the active account's name, and it stays null when no
        // account is active.
        PageStateHolder stateHolder = PlayerConfigCache.configFlow;
        String cachedValue = PlayerConfigCache.cachedValue;
        String s = null;
        String userId;
        if (cachedValue != null) {
            PlayerUrlCodec codec = PlayerUrlCodec.INSTANCE;
            userId = PlayerUrlCodec.decode(cachedValue);
        }
        else {
            SignInController controller = ApiProvider.getSignInController();
            AccountStore accStore = controller.accountStore;
            MutableStateFlow stateFlow = accStore.accountState;
            AccountState2 state = (AccountState2) stateFlow.getValue();
            AccountEntry active = state.getActive();
            if (active != null) s = active.name;
            userId = s;
        }
        CoroutineScope scope = ApiProvider.scope;
        // The cached value is captured at the start of this method, before PlayerConfigCache.reset
        // runs further down, and is handed to this coroutine as well as used for the owner name.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearPrefsCoroutine(context, cachedValue, null));
        SharedPreferences p = context.getSharedPreferences("galnezo_prefs", 0);
        // apply writes asynchronously, so the logged-in flag and account name are gone from memory
        // at once but reach disk later.
        p.edit().putBoolean("LoggedIn", false).remove("CurrentAccountName").apply();
        PageStateHolder flowState = ConfigFlow.state;
        ConfigFlow.clearAll();
        Platform platform = Platform.INSTANCE;
        // Resets the Platform state and cancels its pending jobs; of its two item caches, only
        // cachedItems is cleared under Platform.lock.
        Platform.M = false;
        Platform.c.setValue(false);
        Job authJob = Platform.i;
        if (authJob != null) authJob.cancel((CancellationException) null);
        Collection platformJobs = Platform.B.values();
        platformJobs.getClass();
        for (Job2 job : (Collection<Job2>) platformJobs) {
            job.getClass();
            job.cancel((CancellationException) null);
        }
        Platform.t = "";
        Object lock = Platform.lock;
        synchronized (lock) {
            Platform.cachedItems.clear();
        }
        Platform.cachedIds.clear();
        Platform.clearCaches();
        ExoPlayer player = Platform.l();
        if (player != null) player.release();
        Platform.p = "";
        Platform.H = null;
        Platform.b.setValue(DefaultState.INSTANCE);
        // The service's static queue and state are reset even when no service instance is running.
        PlaybackService.currentState = null;
        PlaybackService.startState = null;
        PlaybackService.queue = CollectionsKt.emptyList();
        PlaybackService.queueTitle = null;
        PlaybackService.activeQueueId = -1L;

        // Only a running service instance is stopped: its playback is released, its handler's
        // queued callbacks are dropped, it leaves the foreground, its media session is deactivated
        // and the service stops itself.
        PlaybackService service = PlaybackService.instance;
        if (service != null) {
            service.releasePlayback();
            service.handler.removeCallbacksAndMessages(null);
            // Flag 1 also removes the foreground notification.
            service.stopForeground(1);
            service.inForeground = false;
            InputUtils session = service.session;
            // A missing session throws here, so in that case the service is not stopped and the
            // rest of the clear does not run.
            if (session == null) {
                Intrinsics.throwUninit("session");
                throw null;
            }
            session.setActive(false);
            service.stopSelf();
        }

        CoroutineScope appScope = ApiProvider.scope;
        // A failure to launch this coroutine is reported and swallowed, so the remaining steps
        // still run.
        try {
            Object ignored = BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearPlayerCoroutine(null));
        }
        catch (Throwable t) {
            CrashReporter.report(t);
        }
        AccountRegistry.entries.clear();
        Collection registryJobs = AccountRegistry.cache.values();
        registryJobs.getClass();
        // Each loader is cancelled before the map is cleared, because once the map is cleared
        // nothing here refers to them anymore.
        for (DataLoader registryJob : (Collection<DataLoader>) registryJobs) {
            registryJob.getClass();
            registryJob.cancel((CancellationException) null);
        }
        AccountRegistry.cache.clear();
        ArtistRepository.Companion companion = ArtistRepository.Companion;
        // RequestCache entries are cleared under its own lock; the other artist caches are cleared
        // without one.
        synchronized (RequestCache.lock) {
            RequestCache.entries.clear();
        }
        ArtistRepository.current = null;
        ArtistRepository.lastArtistUri = null;
        ArtistRepository.artistToken = null;
        ArtistRepository.pendingArtists.clear();
        ArtistRepository.activeArtist = null;
        ArtistRepository.cachedArtists.clear();
        TrackListHolder trackListHolder = TrackListHolder.INSTANCE;
        TrackListHolder.tracks = null;
        ArtistCache.cache.clear();
        // The page cache is reset asynchronously on its I/O scope, and the call returns without
        // waiting for it.
        CoroutineScope pageCacheScope = PageCacheStore.ioScope;
        BuildersKt.launch(pageCacheScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetPageCacheCoroutine(null));
        TrackListHolder.tracks = null;
        PendingRequests.requests.clear();
        PlayerConfigCache.reset();
        HttpStatusLogger statusLogger = HttpStatusLogger.INSTANCE;
        HttpStatusLogger.clearAside();
        PlaybackController pbCtl = PlaybackController.INSTANCE;
        Handler mainHandler = PlaybackController.mainHandler;
        // Queued main-thread playback callbacks are dropped before the track state is cleared.
        mainHandler.removeCallbacksAndMessages(null);
        PlaybackController.clearTrackState();
        // These counters are incremented rather than reset, so their values keep growing across
        // sessions.
        PlaybackController.pendingSkips.incrementAndGet();
        PlaybackController.eventCounter.incrementAndGet();
        PlaybackController.currentSongTitle.setValue(null);
        PlaybackController.fallbackTrackList = null;
        PlaybackController.requestCounter.incrementAndGet();
        Job2 spotifyPlayer = PlaybackController.spotifyPlayer;
        if (spotifyPlayer != null) spotifyPlayer.cancel((CancellationException) null);
        PlaybackController.currentTrackId2 = null;
        PlaybackController.currentContextUri = null;
        PlaybackController.deadline = 0L;
        PlaybackController.currentOwnerUri = "";
        PlaybackController.lastProgressTime = 0L;
        PlaybackController.blockedUntil = 0L;
        PlaybackController.lastEndTime = 0L;
        // pendingQueueIndex is also advanced rather than reset.
        PlaybackController.pendingQueueIndex++;
        Job queueFlow = PlaybackController.queueFlow;
        if (queueFlow != null) queueFlow.cancel((CancellationException) null);
        if (PlaybackController.pickLoad != null) PlaybackController.pickLoad.cancel((CancellationException) null);
        PlaybackController.elapsedBase = 0L;
        PlaybackController.lastNotifiedUri = "";
        PlaybackController.isBuffering = false;
        PlaybackController.playing = false;
        PageStateHolder isPlayingFlow = PlaybackController.isPlayingFlow;
        isPlayingFlow.setValue(false);
        PlaybackController.currentTrackFlow.setValue(false);
        PlaybackController.durationMs = 0L;
        PlaybackController.positionMs = 0L;
        PlaybackController.currentTrackId = "";
        PlaybackController.loadedCovers.clear();
        PlaybackController.durationCache.clear();
        PlaybackController.artworkCache.clear();
        PlaybackController.availabilityCache.clear();
        Set pending = PlaybackController.pendingDownloads;
        pending.getClass();
        // The pending download set is cleared while the set itself is held as the lock.
        synchronized (pending) {
            pending.clear();
        }
        PlayerStateCopy clearedState = new PlayerStateCopy(null, null, 7);
        PlaybackController.queueStateFlow.setValue(clearedState);
        PlaybackController.currentQueue = null;
        PlaybackController.adPending = false;
        PlaybackController.currentItemFlow.setValue(new NowPlayingItem());
        SharedPreferences prefs = PlaybackController.getPreferences();
        // Every key in the playback controller's preferences is removed.
        prefs.edit().clear().apply();
        PlaybackController.lastContextUri = "";
        PlaybackController.isLoading = false;
        PlaybackController.localPath = "spotify";
        PlaybackController.lastCheckTime = 0L;
        PlaybackController.isLocalSource = false;
        PlaybackController.connectedDeviceFlow.setValue(null);
        ApiProvider api = ApiProvider.INSTANCE;
        // The services are touched only once the provider reports that it is ready.
        if (api.isReady()) {
            AppServices services = api.getServices();
            services.playback.seekPending = false;
        }
        PlaybackController.fadeActive.setValue(null);
        // The sleep timer job is cancelled and its fade runnable is removed from the main handler,
        // so neither fires for the next account.
        Job sleepTimer = PlaybackController.sleepTimer;
        if (sleepTimer != null) sleepTimer.cancel((CancellationException) null);
        mainHandler.removeCallbacks(PlaybackController.sleepFadeRunnable);
        PlaybackController.sleepTimerUri = null;
        PlaybackController.contextUri = null;
        PlaybackController.clearLastSeek(null);
        PlayerHost2 audioManager = PlaybackController.audioManager;
        // An attached audio host is left with an empty queue, a blank track and ready set to
        // false.
        if (audioManager != null) {
            List emptyList = CollectionsKt.emptyList();
            audioManager.setQueue(emptyList);
            audioManager.setTrack("", "", "", false, 0, 0, "");
            audioManager.ready.setValue(false);
        }
        SpotifyTokenManager accMgr = SpotifyTokenManager.INSTANCE;
        SharedPreferences lanPrefs = context.getSharedPreferences("lan_connect_code", 0);
        lanPrefs.edit().clear().apply();
        PlaylistPickerStore pickerStore = PlaylistPickerStore.INSTANCE;
        PlaylistPickerStore.pickerCache.clear();
        PlaylistPickerStore.pickerHistory.clear();
        PlaylistPickerStore.pendingPicker = null;
        // These picker preferences come from the ServiceLocator context, not from the context
        // argument.
        Context ctx = ServiceLocator.getContext();
        SharedPreferences pickerPrefs = ctx.getSharedPreferences("playlist_pickers", 0);
        pickerPrefs.edit().clear().apply();
        // Each of these seven preference files is emptied.
        List prefNames = CollectionUtils.toList(new String[]{"LibraryCache", "RecentItems", "PlaybackState", "LikedSongs", "LikedSongsFromSpotify", "LikedAlbums", "FollowedArtists"});
        Iterator prefIt = prefNames.iterator();
        SharedPreferences userPrefs;
        while (prefIt.hasNext()) {
            String name = (String) prefIt.next();
            userPrefs = context.getSharedPreferences(name, 0);
            userPrefs.edit().clear().apply();
        }
        if (!wholeAccount) {
            // Keep the listen history under the owner's name instead of deleting it.
            Object historyLock = ListenHistory.LOCK;
            synchronized (historyLock) {
                String targetSession = userId;
                File histFile = ListenHistory.historyFile;
                if (histFile != null) {
                    String storedSession = ListenHistory.readOwnerId();
                    // The owner is the id stored with the history file if there is one, otherwise
                    // userId, otherwise an "unclaimed-" name with the current time in
                    // milliseconds; with no stored id and a userId of "abc", the file moves to
                    // ownerFile("abc").
                    if (storedSession == null) {
                        if (targetSession == null) {
                            targetSession = "unclaimed-" + System.currentTimeMillis();
                        }
                    } else
                        targetSession = storedSession;
                    // A failed move is caught and discarded, so the owner marker below is still
                    // deleted and ownerId is still cleared.
                    try {
                        if (histFile.exists()) {
                            File ownerDest = ListenHistory.ownerFile(targetSession);
                            ownerDest.getClass();
                            ListenHistory.moveFile(histFile, ownerDest);
                        }
                        Object wrapped = Unit.INSTANCE;
                    }
                    catch (Throwable t) {
                        Object wrapped = new Result.Failure(t);
                    }
                    // The owner marker is the file listen_history.owner in the history file's
                    // directory.
                    File ownerFilePtr = ListenHistory.historyFile;
                    if (ownerFilePtr != null) {
                        File parentDir = ownerFilePtr.getParentFile();
                        ownerFilePtr = new File(parentDir, "listen_history.owner");
                    }
                    else ownerFilePtr = null;
                    if (ownerFilePtr != null) ownerFilePtr.delete();
                    ListenHistory.ownerId = null;
                }
            }
        }
        else {
            Object historyLock = ListenHistory.LOCK;
            synchronized (historyLock) {
                // The whole-account branch deletes both the history file and the owner marker
                // instead of moving anything.
                ListenHistory.ownerId = null;
                File histFile = ListenHistory.historyFile;
                if (histFile != null) histFile.delete();
                File ownerFilePtr = ListenHistory.historyFile;
                if (ownerFilePtr != null) {
                    File parentDir = ownerFilePtr.getParentFile();
                    ownerFilePtr = new File(parentDir, "listen_history.owner");
                }
                else ownerFilePtr = null;
                if (ownerFilePtr != null) ownerFilePtr.delete();
            }
        }
        BrowseTree.contextCache.clear();
        ApiProvider api2 = ApiProvider.INSTANCE;
        Context apiContext = ApiProvider.appContext;
        // The device id is derived from the context and the active account id; when it differs
        // from the web client's id, the client token is cleared along with the change.
        if (apiContext != null) {
            AppServices apiServices = api2.getServices();
            SpotifyWebClient webClient = apiServices.spotifyClient;
            SignInController apiController = api2.getSignInController();
            AccountStore apiAccStore = apiController.accountStore;
            MutableStateFlow apiAccState = (MutableStateFlow) apiAccStore.accountState;
            AccountState2 apiAccountState = (AccountState2) apiAccState.getValue();
            String newDeviceId = api2.deviceIdFor(apiContext, apiAccountState.activeId);
            String currentDeviceId = webClient.getDeviceId();
            if (!newDeviceId.equals(currentDeviceId)) {
                webClient.setDeviceId(newDeviceId);
                webClient.setClientToken(null);
            }
        }
        AccountState.DEFAULT_PREMIUM_STATE.setValue(null);
        ApiProvider.lastSync = 0L;
        // The final reset coroutine runs on the same ApiProvider.scope that the first coroutine
        // used.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetAppScopeCoroutine(null));
    }

    /** Logs out of the active account. With multiple profiles and other
     * accounts kept on the phone, the active account is removed instead and
     * another one takes over. */
    public static void logout(Context context) {
        SignInController controller = ApiProvider.getSignInController();
        AccountStore accountStore = controller.accountStore;
        MutableStateFlow state = (MutableStateFlow) accountStore.accountState;
        AccountState2 snapshot = (AccountState2) state.getValue();
        Log2 log = Log2.INSTANCE;
        boolean multi = controller.multiProfile;
        // The log line records the profile mode and how many other accounts are kept.
        Log2.info("account: logout (multiProfile=" + multi + ", others=" + snapshot.getOthers().size() + ")");
        if (multi) {
            // With multiple profiles and at least one other account, removeAccount handles the
            // active account, and this method returns without clearing anything itself.
            if (!snapshot.getOthers().isEmpty()) {
                removeAccount(context, snapshot.activeId);
                return;
            }
        }
        Context appContext = context.getApplicationContext();
        appContext.getClass();
        // Otherwise the whole account is cleared, history included; then loggedIn is set,
        // accountVersion advances and a web player task is posted to the main handler.
        clearSession(appContext, true);
        Boolean tmpTrue = Boolean.TRUE;
        MutableStateFlow flag = loggedIn;
        flag.getClass();
        flag.setValue(tmpTrue);
        MutableStateFlow version = SessionManager.accountVersion;
        version.setValue(((Number) version.getValue()).longValue() + 1L);
        controller.mainHandler.post(new WebPlayerTask(controller, (byte) 7));
    }

    /** Opens the Spotify sign-in. */
    public static void signIn(Context context) {
        // The flags are set before the sign-in flow starts, so observers see them without waiting
        // for its result.
        context.getClass();
        Context appContext = context.getApplicationContext();
        appContext.getClass();
        PlayerChannel.set(appContext, "spotify");
        Log2 log2 = Log2.INSTANCE;
        SignInController controller = ApiProvider.getSignInController();
        boolean multi = controller.multiProfile;
        Log2.info("account: opening Spotify sign-in (multiProfile=" + multi + ")");
        Boolean trueBoolean = Boolean.TRUE;
        MutableStateFlow flag = loggedIn;
        flag.getClass();
        flag.setValue(trueBoolean);
        MutableStateFlow version = SessionManager.accountVersion;
        version.setValue(((Number) version.getValue()).longValue() + 1L);
        ApiProvider.getSignInController().startSignIn();
    }

    /** Removes an account. A kept account loses its listen history file;
     * removing the active account clears the session and, with multiple
     * profiles, hands over to the account used last. */
    public static void removeAccount(Context context, String accountId) {
        // A null id throws NullPointerException here.
        accountId.getClass();
        SignInController controller = ApiProvider.getSignInController();
        AccountStore accountStore = controller.accountStore;
        MutableStateFlow accountState = (MutableStateFlow) accountStore.accountState;
        AccountState2 snapshot = (AccountState2) accountState.getValue();
        // A linear search finds the entry with this id; an unknown id returns without any change.
        Iterator it = snapshot.entries.iterator();
        Object found;
        do {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
        } while (!Intrinsics.areEqual(((AccountEntry) found).id, accountId));
        AccountEntry entry = (AccountEntry) found;
        if (entry == null) return;
        if (!accountId.equals(snapshot.activeId)) {
            Log2 log = Log2.INSTANCE;
            Log2.info("account: removing an account kept on the phone");
            String username = entry.name;
            if (username != null) {
                Object lock = ListenHistory.LOCK;
                synchronized (lock) {
                    File h = ListenHistory.historyFile;
                    File accountHistory = null;
                    if (h != null) {
                        File parent = h.getParentFile();
                        // A kept account's history file is listen-history/<name>.jsonl beside the
                        // main history file; nothing is deleted when the name or the history file
                        // is null.
                        String filePath = "listen-history/" + username + ".jsonl";
                        accountHistory = new File(parent, filePath);
                    }
                    if (accountHistory != null) accountHistory.delete();
                }
            }
        }
        else {
            List others = snapshot.getOthers();
            // The successor is the last entry of the list of other accounts.
            AccountEntry successor = (AccountEntry) CollectionsKt.lastOrNull((List) others);
            // Without multiple profiles or without a successor, removal ends like logout (whole
            // clear, flags and a posted web player task), and switchProfile is not called.
            if (!controller.multiProfile || successor == null) {
                Context appContext = context.getApplicationContext();
                appContext.getClass();
                clearSession(appContext, true);
                Boolean tmpTrue = Boolean.TRUE;
                MutableStateFlow flag = loggedIn;
                flag.getClass();
                flag.setValue(tmpTrue);
                MutableStateFlow version = SessionManager.accountVersion;
                version.setValue(((Number) version.getValue()).longValue() + 1L);
                controller.mainHandler.post(new WebPlayerTask(controller, (byte) 7));
                return;
            }
            Log2 log = Log2.INSTANCE;
            Log2.info("account: removing the active account, the one used last takes over");
            Context appContext = context.getApplicationContext();
            appContext.getClass();
            clearSession(appContext, true);
            Boolean tmpTrue = Boolean.TRUE;
            MutableStateFlow removed = accountRemoved;
            removed.getClass();
            removed.setValue(tmpTrue);
            String successorId = successor.id;
            // The successor is activated before switchProfile runs below with the removed
            // account's id.
            controller.ensureProfileActive(successorId);
        }
        // This line is reached both after removing a kept account and after a successor takes
        // over, in both cases with the id that was removed.
        controller.switchProfile(accountId);
    }

    /** Switches to another account kept on the phone; without multiple
     * profiles this logs out instead. */
    public static void switchAccount(Context context, String accountId) {
        accountId.getClass();
        SignInController controller = ApiProvider.getSignInController();
        boolean multi = controller.multiProfile;
        if (!multi) {
            logout(context);
            return;
        }
        AccountState2 state = (AccountState2) ((MutableStateFlow) controller.accountStore.accountState).getValue();
        // Nothing happens when switching to the account that is already active, to an id not in
        // the list, or with an empty list.
        if (!accountId.equals(state.activeId)) {
            List entries = state.entries;
            if (entries == null || !entries.isEmpty()) {
                Iterator it = entries.iterator();
                do {
                    if (!it.hasNext()) {
                        return;
                    }
                } while (!Intrinsics.areEqual(((AccountEntry) it.next()).id, accountId));
                Log2 log = Log2.INSTANCE;
                Log2.info("account: switching to another account kept on the phone");
                Context appContext = context.getApplicationContext();
                appContext.getClass();
                // wholeAccount false keeps the listen history by moving it under its owner's name;
                // then accountRemoved is set and the chosen account is activated.
                clearSession(appContext, false);
                Boolean tmpTrue = Boolean.TRUE;
                MutableStateFlow removed = accountRemoved;
                removed.getClass();
                removed.setValue(tmpTrue);
                controller.ensureProfileActive(accountId);
            }
        }
    }
}
