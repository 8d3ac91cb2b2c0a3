/*
 * Sets up the app process when Android creates the Application. It installs a crash handler and
 * reads stored preferences into shared singleton state. It builds the Spotify GQL client and the
 * playback bridge, the library outbox, offline storage and the extension registry, then starts
 * background coroutines, threads and system callbacks. Most blocks check a null field or a flag on
 * a singleton first, so each runs at most once per process. Order matters: network and data-saver
 * state is set before it is read, and the Spotify scope and client exist before the bridge and
 * outbox use them. The TV tweaks run last, so they override settings loaded earlier.
 */
package app.galnezo

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.galnezo.host.android.PlaybackService
import app.galnezo.spotify.gql.GqlOps
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.AccentIconSettings
import unnamed.Log2
import unnamed.AudioMode
import unnamed.AudioModeListener
import unnamed.AudioModeWatch
import unnamed.Automixer
import unnamed.BackgroundJob
import unnamed.BackgroundWork
import unnamed.BadgeManager
import unnamed.BrowseTree
import unnamed.BridgeHook
import unnamed.Clips
import unnamed.Connectors
import unnamed.Coroutines
import unnamed.CrashHandler
import unnamed.CrossfadeSettings
import unnamed.DelayedLoginTask
import unnamed.DeviceInfo
import unnamed.EnergySaver
import unnamed.ExtensionCleanupJob
import unnamed.ExtensionIndexJob
import unnamed.ExtensionJson
import unnamed.ExtensionLoadJob
import unnamed.ExtensionMainJob
import unnamed.ExtensionMaintenanceJob
import unnamed.ExtensionNetworkCallback
import unnamed.ExtensionRestoreJob
import unnamed.ExtensionUiJob
import unnamed.ExtensionUpdateJob
import unnamed.ExtensionUpdates
import unnamed.GqlClient
import unnamed.GqlContextHook
import unnamed.GqlErrorHook
import unnamed.GqlOpsCache
import unnamed.GqlOpsRefreshJob
import unnamed.ImageLoaderSetup
import unnamed.IntentJob
import unnamed.LibraryFetchJob
import unnamed.LibraryHooks
import unnamed.LibraryOutbox
import unnamed.LibraryRefreshJob
import unnamed.LibrarySortOrder
import unnamed.LibrarySync
import unnamed.LibrarySyncJob
import unnamed.ListenHistory
import unnamed.LiveRadio
import unnamed.LocalFiles
import unnamed.LocalPlaylists
import unnamed.LocalPlaylistsLoadJob
import unnamed.MainThreadTask
import unnamed.NetworkStateCallback
import unnamed.NetworkCallbackAdapter
import unnamed.DeviceCheck
import unnamed.NewReleasesNotifier
import unnamed.NewReleasesJob
import unnamed.NoisyAudio
import unnamed.OfflineCache
import unnamed.OfflineCollections
import unnamed.OfflineEncryptTask
import unnamed.OfflineKeys
import unnamed.OfflineStore
import unnamed.OutboxBook
import unnamed.OutboxHook
import unnamed.OutboxJob
import unnamed.OutboxPrefsHook
import unnamed.OutboxQueue
import unnamed.PassWatchTask
import unnamed.PlaybackBridge
import unnamed.PlaybackHook
import unnamed.PlayerHub
import unnamed.PlayerHubAdapter
import unnamed.PlayerHubJob
import unnamed.RadioFavorites
import unnamed.RadioFavoritesLoadJob
import unnamed.ScheduleJob
import unnamed.SortOrder
import unnamed.SpotifyIntegration
import unnamed.SpotifyResumeJob
import unnamed.SpotifySession
import unnamed.SpotifyStartJob
import unnamed.SpotifySyncJob
import unnamed.SpotifyWarmUpJob
import unnamed.SpotifyWatchJob
import unnamed.StartupHooks
import unnamed.StartupTuning
import unnamed.ThemeColor
import unnamed.AccentOption
import unnamed.AppState
import unnamed.ExtensionsState
import unnamed.PlayerChannel
import unnamed.ServiceLocator

/**
 * Everything happens in onCreate, which runs on the main thread before any activity or service.
 * Slow work is handed off to coroutines or threads, so this method only reads preferences and
 * small files.
 */
class GalnezoApplication : Application() {
    /**
     * The steps run in a fixed order, and several later steps read state that earlier ones set, so
     * reordering them can leave later readers with unset fields.
     */
    override fun onCreate() {
        super.onCreate()
        val context = applicationContext

        // Wraps the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), context),
        )

        // Both device calls are wrapped in runCatching, so a failure in either one cannot stop the
        // rest of startup.
        runCatching { DeviceInfo.init(context) }
        runCatching { DeviceInfo.tune(context) }

        // Energy saver: settings read once, then followed on change.
        if (EnergySaver.app == null) {
            // The null check on EnergySaver.app makes this block run once; later calls skip it
            // because app is already set.
            val app = applicationContext as Application
            EnergySaver.app = app
            val prefs = app.getSharedPreferences("energy_settings", MODE_PRIVATE)
            EnergySaver.prefs = prefs
            prefs?.registerOnSharedPreferenceChangeListener(EnergySaver.prefsListener)
            EnergySaver.load()
        }
        // ServiceLocator.application is set before any of the jobs below that may look it up
        // through ServiceLocator.
        ServiceLocator.application = this
        // Network monitor: data-saver flag and metered state, then the OS callback.
        if (DeviceCheck.context == null) {
            val appContext = applicationContext
            DeviceCheck.context = appContext
            // The stored DataSaver flag defaults to false when the key was never written.
            DeviceCheck.dataSaver.value = appContext.getSharedPreferences("galnezo_prefs", MODE_PRIVATE)
                .getBoolean("DataSaver", false)
            val connectivity = appContext.getSystemService(ConnectivityManager::class.java)
            if (connectivity != null) {
                // The metered state is seeded from the active network now; the registered callback
                // keeps it current afterwards.
                DeviceCheck.meteredState.value = connectivity.isActiveNetworkMetered
                DeviceCheck.saving = DeviceCheck.isSaving()
                runCatching {
                    // Registration failures are swallowed, so the metered state stays at this
                    // first reading if the callback cannot be added.
                    connectivity.registerDefaultNetworkCallback(NetworkStateCallback(appContext, connectivity))
                }
            }
        }
        // This is read after the DeviceCheck block, so it sees the stored flag and metered state
        // set above.
        val dataSaverOn = DeviceCheck.isSaving()
        // Automatic Spotify login only on the Spotify backend with data saver off.
        val ooviaTv = !dataSaverOn && PlayerChannel.current() == "spotify"
        // The whole client setup is skipped when SpotifyIntegration is already initialized. The
        // bridge below still uses the existing client.
        if (!SpotifyIntegration.isInitialized()) {
            SpotifyIntegration.context = applicationContext
            val gql = GqlOpsCache(SpotifyIntegration.http, File(filesDir, "spotify/gql-ops.json"))
            SpotifyIntegration.session = SpotifySession(this)
            // Audio mode (calls and the like) is watched once per process.
            val appContext = applicationContext
            if (!AudioModeWatch.started) {
                AudioModeWatch.started = true
                // addOnModeChangedListener exists only from API 31, so older releases post a
                // main-thread task instead.
                if (Build.VERSION.SDK_INT < 31) {
                    Handler(Looper.getMainLooper()).post(MainThreadTask(appContext, 2.toByte()))
                } else {
                    runCatching {
                        // A missing AudioManager makes the !! throw inside runCatching, and only
                        // the exception class name is logged.
                        val audioManager = appContext.getSystemService(AudioManager::class.java)!!
                        audioManager.addOnModeChangedListener(appContext.mainExecutor, AudioModeListener())
                        // Modes 1 to 6 count as in a call, and any other value, such as 0, counts
                        // as not in a call. The first value is pushed to the listener at once
                        // rather than waiting for the first change.
                        val inCall = when (audioManager.mode) {
                            1, 2, 3, 4, 5, 6 -> true
                            else -> false
                        }
                        AudioMode.inCall = inCall
                        AudioMode.onChange?.invoke(inCall)
                    }.exceptionOrNull()?.let {
                        Log2.info("audio mode not watched: " + it.javaClass.simpleName)
                    }
                }
            }
            val session = SpotifyIntegration.session
            val scope = SpotifyIntegration.scope
            val http = SpotifyIntegration.http
            val language = Locale.getDefault().language
            // Cached GQL operations first, the bundled ones as fallback.
            val ops = runCatching { GqlOpsCache.parse(gql.opsFile.readText()) }.getOrNull()
                ?: BufferedReader(
                    InputStreamReader(
                        GqlOps::class.java.getResourceAsStream("/spotify/gql-ops.json")!!,
                        Charsets.UTF_8,
                    ),
                    8192,
                ).use { it.readText() }.let { text ->
                    GqlOps(
                        Json.parseToJsonElement(text).jsonObject["operations"]!!.jsonObject
                            .mapValues { (_, operation) -> operation.jsonObject["hash"]!!.jsonPrimitive.content },
                    )
                }
            // The client receives the session, the shared scope, HTTP, the device language, the
            // operation hashes, the resolved account and a snapshot of the session store. It must
            // exist before the config, events and bridge lines below touch it.
            SpotifyIntegration.client = GqlClient(
                session,
                scope,
                http,
                language,
                ops,
                SpotifyIntegration.resolveAccount(this, SpotifyIntegration.session.account.state.value.id),
                SpotifyIntegration.session.store.snapshot(),
                GqlContextHook(this, 8.toByte()),
            )
            SpotifyIntegration.client.config.errorMapper = GqlErrorHook(22.toByte())
            // The debug flag follows FLAG_DEBUGGABLE in the installed app's info, so it is on only
            // in debuggable builds.
            SpotifyIntegration.client.config.debug =
                (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            SpotifyIntegration.lowData = dataSaverOn
            SpotifyIntegration.client.config.requestHook = StartupHooks(11.toByte())
            SpotifyIntegration.session.statusListener = StartupHooks(12.toByte())
            SpotifyIntegration.session.errorListener = StartupHooks(13.toByte())
            // The hooks and listeners are assigned around the launches. A launched job may start
            // before the later assignments, depending on the scope's dispatcher.
            SpotifyIntegration.client.events.watcher = SpotifyWatchJob(null)
            SpotifyIntegration.scope.launch(block = SpotifyStartJob(null))
            SpotifyIntegration.client.events.mapper = StartupHooks(14.toByte())
            SpotifyIntegration.client.events.listener = StartupHooks(15.toByte())
            SpotifyIntegration.scope.launch(block = SpotifySyncJob(null))
            SpotifyIntegration.scope.launch(block = SpotifyWarmUpJob(null))

            // ooviaTv was computed before the client block, so it reflects data saver and the
            // current channel at startup.
            if (ooviaTv) {
                SpotifyIntegration.autoLogin = true
                val loginSession = SpotifyIntegration.session
                // The login is posted on the session's handler with a 4,000 ms delay rather than
                // run inline.
                loginSession.handler.post(DelayedLoginTask(loginSession, 4_000L))
                val now = System.currentTimeMillis()
                // The stamp file holds the fetch time in epoch milliseconds. A missing file or
                // non-numeric text gives null, which forces a refresh.
                val fetchedAt = runCatching { gql.stampFile.readText().trim().toLong() }.getOrNull()
                // Operations of unknown age or older than 6 hours are fetched again.
                if (fetchedAt == null || now - fetchedAt !in 0L until 21_600_000L) {
                    SpotifyIntegration.scope.launch(block = GqlOpsRefreshJob(this, gql, null))
                }
            }
        }
        // The bridge is built outside the initialization guard, so it is recreated on every
        // onCreate from whichever client SpotifyIntegration holds.
        SpotifyIntegration.bridge = PlaybackBridge(
            SpotifyIntegration.client,
            PlayerHubAdapter(PlayerHub),
            BridgeHook(23.toByte()),
        )
        PlayerHub.scope.launch(block = PlayerHubJob(null))
        StartupTuning.run()
        ImageLoaderSetup.install(this)

        // Player: the stored crossfade, clamped to 0..12 seconds.
        CrossfadeSettings.set(
            getSharedPreferences("settings_prefs", MODE_PRIVATE)
                .getInt("crossfade_seconds", 0).coerceIn(0, 12),
        )
        // Own listen history.
        ListenHistory.historyFile = File(filesDir, "listen_history.jsonl")
        // Support reminder: last stored level, NONE when missing or unknown.
        val supportPrefs = getSharedPreferences("support_reminder", MODE_PRIVATE)
        AccentIconSettings.noneState.value = runCatching {
            // An unknown stored name makes valueOf throw, and runCatching turns that into NONE.
            AccentOption.valueOf(supportPrefs.getString("level", "NONE")!!)
        }.getOrDefault(AccentOption.NONE)
        // Migration of the single accent key to classic + immersive.
        if ("accent" in supportPrefs && "accent_classic" !in supportPrefs &&
            "accent_immersive" !in supportPrefs) {
            val accent = supportPrefs.getString("accent", "green")
            supportPrefs.edit()
                .putString("accent_classic", accent)
                .putString("accent_immersive", accent)
                .apply()
        }
        // A stored key that matches no ThemeColor entry falls back to GREEN, just as a missing key
        // does.
        AccentIconSettings.classicAccent.value = ThemeColor.entries
            .firstOrNull { it.key == supportPrefs.getString("accent_classic", "green") } ?: ThemeColor.GREEN
        AccentIconSettings.immersiveAccent.value = ThemeColor.entries
            .firstOrNull { it.key == supportPrefs.getString("accent_immersive", "green") } ?: ThemeColor.GREEN
        // This is true whenever the immersive key exists, including right after the migration
        // above.
        AccentIconSettings.immersiveAccentSet.value = "accent_immersive" in supportPrefs
        AccentIconSettings.currentIcon.value = ThemeColor.entries
            .firstOrNull { it.key == supportPrefs.getString("icon", "green") } ?: ThemeColor.GREEN
        // Badges: cached record of the last user.
        val badgesPrefs = getSharedPreferences("badges_prefs", MODE_PRIVATE)
        // A blank stored user id is treated like a missing one, so no badge lookup happens.
        val cachedBadgeUser = badgesPrefs.getString("last_user_id", null)?.takeUnless { it.isBlank() }
        val cachedBadges = cachedBadgeUser?.let {
            // The raw badge record is stored under "raw_" plus the user id; for user u1 the key is
            // raw_u1.
            badgesPrefs.getString("raw_" + cachedBadgeUser, null)
                ?.let { raw -> BadgeManager.parseBadges(raw, cachedBadgeUser) }
        }
        BadgeManager.badgeStateFlow.value = cachedBadges
        // The reminder is enabled only when a cached badge record parsed and its perks flag is
        // true. No cached user, no record or a failed parse all disable it.
        AccentIconSettings.setReminderEnabled(this, cachedBadges != null && cachedBadges.perks)
        // The downloads' index is loaded (OfflineStorageInitCoroutine's start-up load, which isStorageReady does).
        OfflineCache.isStorageReady(this)
        // Offline files still in the plain offline folder are encrypted on a low priority thread.
        if (OfflineStore.instance == null) {
            OfflineStore.keys = OfflineKeys.load(this)
            // Only files whose direct parent is the offline directory are kept, so anything
            // returned from nested folders is not encrypted here.
            val unencrypted = OfflineStore.listFiles(File(filesDir, "offline"))
                .filter { it.parentFile == OfflineStore.offlineDir() }
            val version = OfflineStore.version
            // No new thread starts while encryption is already running or when nothing is left
            // unencrypted. MIN_PRIORITY keeps the work from competing with startup.
            if (!OfflineStore.isEncrypting() && unencrypted.isNotEmpty()) {
                val thread = Thread(OfflineEncryptTask(unencrypted, version, this, 6.toByte()))
                thread.name = "offline-encrypt"
                thread.priority = Thread.MIN_PRIORITY
                thread.start()
            }
        }
        // Offline collections cache.
        if (OfflineCollections.file == null) {
            val file = File(filesDir, "offline/collections.json")
            OfflineCollections.file = file
            // A missing or unreadable collections file is ignored, and the path stays set so later
            // writes know where to go.
            runCatching { OfflineCollections.load(file.readText()) }
        }
        // The library outbox: stored book, pending changes merged into it once.
        val outboxScope = SpotifyIntegration.scope
        val syncJob = LibrarySyncJob(null)
        val fetchJob = LibraryFetchJob(this, null)
        val changeHook = LibraryHooks(13.toByte())
        val networkHook = LibraryHooks(14.toByte())
        // Locking on LibraryOutbox makes the null check and the assignment of the queue one step,
        // so two callers cannot both build a queue.
        synchronized(LibraryOutbox) {
            if (LibraryOutbox.queue == null) {
                val outboxPrefs = applicationContext.getSharedPreferences("library_outbox", MODE_PRIVATE)
                val book = OutboxBook(outboxPrefs.getString("book", null))
                val pending = outboxPrefs.getString("pending", null)
                if (pending != null) {
                    // Pending changes are merged together with the stored LoggedIn flag. The book
                    // is then written back and "pending" removed in one edit, so the merge is not
                    // repeated on the next start.
                    book.importPending(
                        pending,
                        applicationContext.getSharedPreferences("galnezo_prefs", MODE_PRIVATE)
                            .getBoolean("LoggedIn", false),
                    )
                    outboxPrefs.edit().putString("book", book.serialize()).remove("pending").apply()
                }
                val queue = OutboxQueue(
                    book,
                    OutboxPrefsHook(outboxPrefs, 25.toByte()),
                    syncJob,
                    fetchJob,
                    changeHook,
                    OutboxJob(null),
                    OutboxHook(26.toByte()),
                    outboxScope,
                )
                // trySend does not suspend. It queues a first change signal so the outbox
                // processes the loaded book without waiting for a new edit.
                queue.changes.trySend(Unit)
                LibraryOutbox.queue = queue
                val connectivity = getSystemService(ConnectivityManager::class.java)
                if (connectivity != null) {
                    runCatching {
                        // A second default-network callback feeds connectivity changes to the
                        // outbox through networkHook; registration failures are ignored.
                        connectivity.registerDefaultNetworkCallback(NetworkCallbackAdapter(networkHook, 0.toByte()))
                    }
                }
            }
        }
        SpotifyIntegration.scope.launch(block = LibraryRefreshJob(this, null))
        OfflineCollections.sync(this, false)
        // Local playlists.
        if (LocalPlaylists.file == null) {
            LocalPlaylists.file = File(filesDir, "local_playlists.json")
            // Each of these fire-and-forget loads gets its own IO scope with a SupervisorJob,
            // which is not tied to any lifecycle and is never cancelled here.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = LocalPlaylistsLoadJob(null))
        }
        LibrarySortOrder.appContext = applicationContext
        // Stored sort order, CUSTOM when missing or unknown.
        val sort = runCatching {
            // A missing key and an unknown name both make valueOf fail, so either case yields
            // CUSTOM.
            SortOrder.valueOf(LibrarySortOrder.getPreferences()?.getString("sort", null) ?: "")
        }.getOrDefault(SortOrder.CUSTOM)
        LibrarySortOrder.sortModeState.value = sort
        runCatching { Coroutines.setUp(this) }
        BackgroundWork.scope.launch(block = BackgroundJob(null))
        Connectors.init()
        // Extensions: registry from disk, then the background jobs.
        if (!AppState.isReady()) {
            AppState.context = this
            AppState.dir = File(filesDir, "extensions")
            val registryFile = File(AppState.dataDir(), "registry.json")
            // A missing, unreadable or undecodable registry file yields an empty
            // ExtensionsState(); migrated() is applied only to a decoded one.
            var registry = runCatching {
                // The registry file lives under AppState.dataDir(), so dir has to be set first.
                ExtensionJson.format.decodeFromString(ExtensionsState.serializer(), registryFile.readText())
                    .migrated()
            }.getOrDefault(ExtensionsState())
            // Once any extension holds a too-broad grant, every extension sheds its too-broad grants.
            if (registry.extensions.any { extension -> extension.rawGrants.any { it.tooBroad } }) {
                // The loop walks the list read when the loop began while registry is reassigned on
                // each put. Every put therefore builds on the previous one, and none of the
                // cleaned entries is lost.
                for (extension in registry.extensions) {
                    if (extension.rawGrants.any { it.tooBroad }) {
                        registry = registry.put(extension.copy(rawGrants = extension.rawGrants.filter { !it.tooBroad }))
                    }
                }
            }
            // The cleaned registry is published before any extension job starts, so the jobs never
            // see the too-broad grants.
            AppState.extensionsState.value = registry
            // Each job gets its own scope with a SupervisorJob on the named dispatcher. One job
            // failing does not cancel the others, and launch order does not fix run order.
            CoroutineScope(Dispatchers.Default + SupervisorJob()).launch(block = ExtensionCleanupJob(null))
            AppState.scope.launch(block = ExtensionLoadJob(null))
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(block = ExtensionUiJob(null))
            AppState.scope.launch(block = ExtensionIndexJob(null))
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(block = ExtensionRestoreJob(null))
            val connectivity = AppState.context.getSystemService(ConnectivityManager::class.java)
            if (connectivity != null) {
                runCatching { connectivity.registerDefaultNetworkCallback(ExtensionNetworkCallback()) }
                    .exceptionOrNull()?.let { Log2.info("ext: no network callback: " + it.message) }
            }
            CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(block = ExtensionMainJob(null))
            // The started flag keeps the update job to one launch per process, even if this block
            // were reached again.
            if (!ExtensionUpdates.started) {
                ExtensionUpdates.started = true
                CoroutineScope(Dispatchers.Default + SupervisorJob()).launch(block = ExtensionUpdateJob(null))
            }
            AppState.scope.launch(block = ExtensionMaintenanceJob(null))
        }
        // Live radio is off unless it was turned on, while local files are shown unless they were
        // hidden.
        LiveRadio.enabled.value = getSharedPreferences("live_radio_prefs", MODE_PRIVATE)
            .getBoolean("live_radio_enabled", false)
        LocalFiles.shown.value = getSharedPreferences("library_prefs", MODE_PRIVATE)
            .getBoolean("local_files_shown", true)
        if (getSharedPreferences("pass_watch_link", MODE_PRIVATE).contains("secret")) {
            // The thread starts only when the pass_watch_link preferences contain that key.
            Thread(PassWatchTask(this, 14.toByte())).start()
        }
        // Radio favorites, loaded once.
        if (!RadioFavorites.loaded) {
            RadioFavorites.loaded = true
            val file = File(filesDir, "radio_favorites.json")
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = RadioFavoritesLoadJob(file, null))
        }
        // IntentJob runs on the main dispatcher inside the Spotify scope, so it follows that
        // scope's lifetime.
        SpotifyIntegration.scope.launch(Dispatchers.Main, block = IntentJob(null))
        LibrarySync.start(ServiceLocator.context())
        // Headphones pulled while playing.
        val noisyFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // RECEIVER_EXPORTED exists only from API 33, so older releases use the two-argument
        // registerReceiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(NoisyAudio.receiver, noisyFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(NoisyAudio.receiver, noisyFilter)
        }
        // Obsolete file of older builds.
        runCatching { File(filesDir, "wrapped_queue.json").delete() }
        PlaybackService.callback = PlaybackHook(15.toByte())
        PlaybackService.catalog = BrowseTree
        // From here on, Log2 error reports go to this hook; errors logged earlier in onCreate do
        // not reach it.
        Log2.errorReporter = StartupHooks(9.toByte())
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = ScheduleJob(this, null))
        // New releases: stored switch, on by default.
        val releasesContext = applicationContext
        // Release notices default to on when the switch was never stored.
        NewReleasesNotifier.enabled.value = releasesContext.getSharedPreferences("new_releases", MODE_PRIVATE)
            .getBoolean("on", true)
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch(block = NewReleasesJob(releasesContext, null))
        if (SpotifyIntegration.isInitialized()) {
            // The resume job launches only if SpotifyIntegration reports initialized at this
            // point.
            SpotifyIntegration.scope.launch(block = SpotifyResumeJob(this, null))
        }

        // Android TV: AutoMix, clips, Canvas and release notices off; energy saver on for weak boxes.
        val manager = getSystemService("uimode") as? UiModeManager
        // Since && binds tighter than ||, either a television UI mode or the leanback feature is
        // enough. A null or non-UiModeManager service still counts when leanback is present.
        val onTv = manager != null && manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
            packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        if (onTv) {
            // An unreadable device spec skips all TV changes, including the feature switches.
            val spec = runCatching { DeviceInfo.read(this) }.getOrNull()
            if (spec != null) {
                val cores = spec.cores
                val arm64 = spec.is64Bit
                val mem = spec.memoryMb
                val lowRam = spec.lowRam
                // Each switch is turned off only when currently on, so no redundant setter calls
                // or writes happen.
                if (Automixer.isEnabled()) Automixer.setEnabled(false)
                if (Clips.isEnabled()) Clips.setEnabled(this, false)
                val energySettings = EnergySaver.settings
                if (energySettings.state.value.canvas) EnergySaver.setCanvas(false)
                if (NewReleasesNotifier.enabled.value) NewReleasesNotifier.setEnabled(this, false)
                // A box counts as weak if any one test fails. For example, 2,048 MB, 4 cores and
                // 64-bit is weak by memory, and 4,096 MB, 8 cores and 32-bit is weak by
                // architecture. Energy saver is switched on only if it was off.
                if ((lowRam || mem < 2500 || !arm64 || cores < 4) && !energySettings.state.value.enabled)
                    EnergySaver.setEnabled(true)
                // The log repeats the weak test so the message matches what was changed.
                Log2.info(
                    "tv: ${mem} MB${if (lowRam) " (low RAM)" else ""}, " +
                        "$cores cores, ${if (arm64) "64" else "32"}-bit, Android ${spec.androidRelease}: " +
                        "AutoMix, clips, Canvas and release notices off" +
                        if (lowRam || mem < 2500 || !arm64 || cores < 4)
                            ", energy saver on (weak)" else "",
                )
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
