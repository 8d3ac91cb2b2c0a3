/*
 * Turns command-line broadcasts into app actions: onReceive checks the broadcast, takes the "cmd"
 * and "req" extras and launches a CliRequest on the shared companion scope, and execute maps each
 * parsed CliCommand to one action and a JSON result. Extension commands go through
 * ExtensionManager, and any extension text that leaves the app (errors, status details, hook
 * output, logs) is first passed through CliRedaction with that extension's secretsOf list.
 * Anything touching UI state runs on the main thread through onMain. Failures are reported by
 * throwing CliFailure, and navigation reaches the open screen through the navRequests flow.
 */
package com.music.spotui.cli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.Setting
import com.music.spotui.data.entity.ContextPageModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import unnamed.AppQuery
import unnamed.AutomixFilesCommand
import unnamed.AutomixPlayCommand
import unnamed.AutomixStatusCommand
import unnamed.BrowseCommand
import unnamed.ClickCommand
import unnamed.CliCommand
import unnamed.CliFailure
import unnamed.CliRedaction
import unnamed.CliRequest
import unnamed.CommandTask
import unnamed.CompareCommand
import unnamed.ContextPlayTask
import unnamed.CrossfadeCommand
import unnamed.DebugCommand
import unnamed.DevicesCommand
import unnamed.EngineCheckCommand
import unnamed.EngineStatusCommand
import unnamed.ExtCallCommand
import unnamed.ExtEnableCommand
import unnamed.ExtInstallCommand
import unnamed.ExtListCommand
import unnamed.ExtLogsCommand
import unnamed.ExtPressCommand
import unnamed.ExtSettingCommand
import unnamed.ExtStorageCommand
import unnamed.ExtUninstallCommand
import unnamed.ExtUpdateCommand
import unnamed.ExtensionManager
import unnamed.InstallConsent
import unnamed.JamJoinCommand
import unnamed.JamLeaveCommand
import unnamed.JamManager
import unnamed.JamSession
import unnamed.JamStartCommand
import unnamed.LocalSongs
import unnamed.NavigateCommand
import unnamed.NowPlayingCommand
import unnamed.PageLoader
import unnamed.PageLoaders
import unnamed.PlayContextCommand
import unnamed.PlaybackEngine
import unnamed.PlayerStateCommand
import unnamed.QueueCommand
import unnamed.QueueStateCommand
import unnamed.SearchTimingCommand
import unnamed.ServiceLocator
import unnamed.SnapshotCommand
import unnamed.SnapshotLoader
import unnamed.SnapshotReport
import unnamed.SongListTask
import unnamed.StateTask
import unnamed.TransferCommand
import unnamed.UiCommand

/**
 * Broadcast entry point for driving the app from the command line. It only answers on beta
 * builds; each request is handled asynchronously on [scope].
 */
class CliReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The command bridge is only active on beta builds.
        if (!"1.0.6".contains("-beta")) return
        val cmd = intent.getStringExtra("cmd") ?: ""
        /** Request ids must be short and safe to use in a file name; anything else falls back. */
        val requestId = intent.getStringExtra("req")
            ?.takeIf { Regex("[A-Za-z0-9_-]{1,64}").matches(it) }
        // A missing or rejected id falls back to "last", so "a/b" or a 65-character id both map to
        // "last", and so does an absent extra.
        val reqId = requestId ?: "last"
        val appContext = context.applicationContext
        // goAsync lets the broadcast outlive this method; the returned PendingResult travels with
        // the request launched on the background scope.
        val pending = goAsync()
        scope.launch(block = CliRequest(cmd, intent, this, appContext, reqId, pending))
    }

    /** Loads the page behind a Spotify context URI, or null if it is unsupported or too slow. */
    suspend fun loadContextPage(uri: String): ContextPageModel? {
        val loader = PageLoaders.shared()
        // The two-argument substringAfterLast returns the whole uri when it has no colon;
        // "spotify:album:abc" gives "abc". The liked-songs branch ignores the id.
        val id = uri.substringAfterLast(':', uri)
        val pages = when {
            uri.startsWith("spotify:album:") -> loader.album(id)
            uri == "spotify:collection:tracks" -> loader.likedSongs()
            uri.startsWith("spotify:playlist:") -> loader.playlist(id)
            else -> return null
        }
        var page: ContextPageModel? = null
        // A page that does not load within 15 seconds is treated as missing.
        runCatching {
            // runCatching swallows the timeout, so a page that never emits a non-null value within
            // the limit leaves page null and the method returns null.
            withTimeout(15_000L) { pages.filterNotNull().first().also { page = it } }
        }
        return page
    }

    /** Runs one command and returns its output payload. */
    suspend fun execute(context: Context, command: CliCommand): JsonElement = when (command) {

        SnapshotCommand -> {
            // The snapshot is loaded on the main thread first, then the report is built from it,
            // also on the main thread.
            val snapshot = withContext(Dispatchers.Main, SnapshotLoader())
            onMain(SnapshotReport(context, snapshot, 14))
        }

        // -- Extensions ------------------------------------------------------------------------

        ExtListCommand -> {
            // Checked before reading the registry, so a call during startup fails with a clear
            // message instead of listing an incomplete set.
            if (!ExtensionManager.isLoaded()) throw CliFailure("extensions are not loaded yet")
            JsonArray(ExtensionManager.registry.value.extensions.map { ext ->
                val manifest = ExtensionManager.manifestOf(ext.id)
                buildJsonObject {
                    put("id", ext.id)
                    put("name", ext.name)
                    put("version", ext.version)
                    put("enabled", ext.enabled)
                    put("running", ExtensionManager.running.containsKey(ext.id))
                    put("source", ext.source)
                    ext.disabledReason?.let { put("disabledReason", it) }
                    ExtensionManager.errors.value[ext.id]?.let {
                        put("error", CliRedaction.redact(secretsOf(ext.id), it))
                    }
                    val status = ExtensionManager.statusOf(ext.id)
                    // A status that was never probed is reported as not inactive and as "not
                    // probed".
                    put("inactive", status?.state == "inactive")
                    put("status", status?.state ?: "not probed")
                    status?.detail?.let {
                        put("statusDetail", CliRedaction.redact(secretsOf(ext.id), it))
                    }
                    put("actions", JsonArray(
                        manifest?.actionSet()?.map { JsonPrimitive(it.key) } ?: emptyList()))
                    put("settings", CliRedaction.settingsJson(
                        manifest?.settings ?: emptyList(), ExtensionManager.settingValues(ext.id)))
                }
            })
        }

        is ExtInstallCommand -> {
            val path = command.path
            val file = File(path)
            if (!file.isFile) {
                throw CliFailure("ext.install: no file at " + path +
                    " (push it under the app's external files folder)")
            }
            // Order matters: the file is checked and read on the IO dispatcher and parsed before
            // the loaded check, so a bad path or package fails even while extensions are still
            // loading.
            val bytes = withContext(Dispatchers.IO) { file.readBytes() }
            val pkg = runCatching { ExtensionPackage.read(bytes) }.getOrElse {
                throw CliFailure("ext.install: not an extension package: " + it.message)
            }
            val manifest = pkg.manifest
            if (!ExtensionManager.isLoaded()) throw CliFailure("extensions are not loaded yet")
            // The plan is computed before install so it describes what the install will do against
            // the current registry, not the state afterwards; only its class name is reported.
            val plan = ExtensionManager.installPlan(pkg)
            // The set of asked keys comes from the manifest and is passed as the install's granted
            // set, together with the "file" source.
            val asked = manifest.asks().map { it.key }.toSet()
            ExtensionManager.install(bytes, pkg, asked, "file",
                ExtensionManager.requestedPermissions(manifest), InstallConsent(17), null)
            buildJsonObject {
                put("id", manifest.id)
                put("version", manifest.version)
                put("plan", plan::class.simpleName)
                put("running", ExtensionManager.running.containsKey(manifest.id))
                ExtensionManager.errors.value[manifest.id]?.let {
                    put("error", CliRedaction.redact(secretsOf(manifest.id), it))
                }
            }
        }

        is ExtUninstallCommand -> {
            val id = command.id
            requireInstalled(id)
            ExtensionManager.uninstall(id)
            JsonNull
        }

        is ExtEnableCommand -> {
            val id = command.id
            requireInstalled(id)
            val manifest = ExtensionManager.manifestOf(id)
            val enable = command.enable
            // Permissions are only requested when enabling and the manifest is known; join waits
            // for the change so the registry and running state read below already reflect it.
            ExtensionManager.setEnabled(id, enable,
                if (enable && manifest != null) ExtensionManager.requestedPermissions(manifest)
                else emptyList()).join()
            val ext = ExtensionManager.registry.value.find(id)
            buildJsonObject {
                // Null when the extension has disappeared from the registry by the time it is
                // read.
                put("enabled", ext?.enabled)
                put("running", ExtensionManager.running.containsKey(id))
            }
        }

        is ExtSettingCommand -> {
            val value = command.value
            val id = command.id
            val key = command.key
            // requireSetting also checks installation, so a missing extension or key fails before
            // the type check.
            if (requireSetting(id, key).type == "button") {
                throw CliFailure("ext.setting: " + key + " is a button, use ext.press")
            }
            ExtensionManager.setSetting(id, key, value)
            // A null value resets the setting, reported as "reset"; any other value is reported as
            // "set".
            JsonPrimitive(if (value == null) "reset" else "set")
        }

        is ExtPressCommand -> {
            val id = command.id
            val key = command.key
            if (requireSetting(id, key).type != "button") {
                throw CliFailure("ext.press: " + key + " is not a button")
            }
            ExtensionManager.pressButton(id, key)
            JsonPrimitive("pressed")
        }

        is ExtCallCommand -> {
            requireInstalled(command.id)
            val result = runCatching {
                ExtensionManager.callHook(command.id, command.hook, command.argument)
            }
            // Any exception from the hook becomes a CliFailure carrying its message, or the
            // throwable itself when the message is null.
            result.exceptionOrNull()?.let { throw CliFailure("ext.call: " + (it.message ?: it)) }
            val output = result.getOrNull()
            if (output != null) {
                /** Output that is not JSON is reported as a plain string. */
                val parsed = runCatching { Json.parseToJsonElement(output) }
                    .getOrElse { JsonPrimitive(output) }
                // A hook result that redacts to null is still returned as JsonNull.
                CliRedaction.redactJson(parsed, secretsOf(command.id)) ?: JsonNull
            } else {
                JsonNull
            }
        }

        is ExtLogsCommand -> {
            val id = command.id
            requireInstalled(id)
            val secrets = secretsOf(id)
            val logs = ExtensionManager.logs(id)
            // takeLast returns every line when fewer are stored than requested, and throws
            // IllegalArgumentException for a negative count.
            JsonArray(logs.takeLast(command.lines)
                .map { JsonPrimitive(CliRedaction.redact(secrets, it)) })
        }

        is ExtUpdateCommand -> throw CliFailure("disabled in this build")

        is ExtStorageCommand -> {
            val id = command.id
            requireInstalled(id)
            val storage = ExtensionManager.storage(id)
            buildJsonObject {
                put("keys", JsonArray(storage.keys.sorted().map { JsonPrimitive(it) }))
                // Counts characters of keys and values, not encoded bytes: a single entry "a" to
                // "xyz" gives 4.
                put("bytes", storage.entries.sumOf { it.key.length + it.value.length })
            }
        }

        // -- Playback ------------------------------------------------------------------------

        is PlayContextCommand -> {
            val contextUri = command.contextUri
            // The context page is loaded off the main thread before the play task runs, so the
            // task receives the page and its non-empty track list, or null for either.
            val page = if (contextUri != null) loadContextPage(contextUri) else null
            val tracks = page?.tracks?.takeIf { it.isNotEmpty() }
            onMain(ContextPlayTask(page, command, tracks, 10))
            // "spotify:track:X" yields "X", which is matched against each loaded track's id below.
            val trackId = command.trackUri.substringAfterLast(':')
            if (command.contextUri == null) {
                JsonNull
            } else {
                buildJsonObject {
                    /** Zero when the requested track is not part of the loaded context. */
                    put("songs", tracks
                        ?.takeIf { list -> list.any { it.spotifyTrackId == trackId } }
                        ?.size ?: 0)
                }
            }
        }

        is ClickCommand -> onMain(CommandTask(command, 3))

        is BrowseCommand -> onMain(CommandTask(command, 4))

        // -- Jam ------------------------------------------------------------------------------

        is JamJoinCommand ->
            jamJson((ServiceLocator.core().jam() as JamManager).join(command.code))

        JamStartCommand -> {
            (ServiceLocator.core().jam() as JamManager).start()
            // start is called first so session.value holds the newly started session when it is
            // converted.
            jamJson((ServiceLocator.core().jam() as JamManager).session.value)
        }

        JamLeaveCommand -> {
            (ServiceLocator.core().jam() as JamManager).leave()
            JsonNull
        }

        EngineStatusCommand -> PlaybackEngine.status()

        is SearchTimingCommand -> {
            val start = SystemClock.elapsedRealtime()
            // The readiness check short-circuits, so spotify() is not touched at start when the
            // locator is not ready yet; both flags then read false.
            val pageReadyAtStart =
                ServiceLocator.isReady() && ServiceLocator.spotify().pageReady().value
            val tokenAtStart =
                ServiceLocator.isReady() && ServiceLocator.spotify().auth.hasToken()
            val steps = ArrayList<String>()
            // Stays -1 when the search emits no steps; otherwise it is the elapsed time at the
            // first step, measured on the monotonic elapsedRealtime clock.
            var firstResultsMs = -1L
            // collect suspends until the search flow completes, so totalMs covers the whole search
            // and steps holds every emitted step in order.
            PageLoader(context).search(command.query).collect { step ->
                if (firstResultsMs < 0) firstResultsMs = SystemClock.elapsedRealtime() - start
                steps += step
            }
            buildJsonObject {
                put("pageReadyAtStart", pageReadyAtStart)
                put("tokenAtStart", tokenAtStart)
                put("firstResultsMs", firstResultsMs)
                put("totalMs", SystemClock.elapsedRealtime() - start)
                put("steps", JsonArray(steps.map { JsonPrimitive(it) }))
                put("httpFellBack", ServiceLocator.spotify().http.fallbackCount.get())
            }
        }

        EngineCheckCommand -> {
            // check runs before status is read, so the reported status reflects the outcome of
            // this check.
            val outcome = PlaybackEngine.check()
            buildJsonObject {
                put("result", outcome.toString())
                put("status", PlaybackEngine.status())
            }
        }

        is DebugCommand -> throw CliFailure("disabled in this build")

        CrossfadeCommand -> onMain(AppQuery(27))

        is CompareCommand -> onMain(CommandTask(command, 0))

        AutomixStatusCommand -> onMain(AppQuery(28))

        is AutomixFilesCommand -> {
            // Every requested name must match before anything plays: a name that matches no song
            // aborts the whole command with CliFailure.
            val songs = LocalSongs.load(context, true)
            val picked = command.names.map { name ->
                songs.firstOrNull { (it.directory + it.fileName).contains(name, ignoreCase = true) }
                    ?: throw CliFailure("automix.files: no phone song matches " + name)
            }
            onMain(SongListTask(picked, 0))
        }

        is AutomixPlayCommand -> onMain(CommandTask(command, 1))

        PlayerStateCommand -> onMain(AppQuery(29))

        // -- Devices --------------------------------------------------------------------------

        DevicesCommand -> {
            val devices = ServiceLocator.spotify().devices
            // A failed refresh still reports the last known device list.
            runCatching { devices.refresh() }
            JsonArray(devices.current.value.map { device ->
                buildJsonObject {
                    put("id", device.id)
                    put("name", device.name)
                    put("type", device.type)
                    put("active", device.isActive)
                    put("local", device.isLocal)
                    // The volume is scaled by 100 and truncated, so 0.5 gives 50 and 0.999 gives
                    // 99; devices without a volume omit the field.
                    device.volume?.let { put("volume", (it.toDouble() * 100.0).toInt()) }
                }
            })
        }

        is TransferCommand -> {
            ServiceLocator.spotify().devices.transferTo(command.deviceId)
            JsonNull
        }

        is UiCommand -> onMain(CommandTask(command, 2))

        QueueStateCommand -> onMain(StateTask(0))

        NowPlayingCommand -> onMain(StateTask(1))

        QueueCommand -> onMain(StateTask(2))

        is NavigateCommand -> {
            // A zero subscriber count means no screen is collecting routes, so an emitted route
            // would go unhandled; the message tells how to open the app.
            if (navRequests.subscriptionCount.value == 0) {
                throw CliFailure("nav: the app's screen is not open (adb shell monkey -p " +
                    context.packageName + " 1)")
            }
            // With a subscriber present and one slot of extra buffer, emit does not wait for the
            // screen to process the route.
            navRequests.emit(command.route)
            JsonPrimitive(command.route)
        }
    }

    companion object {
        @JvmField
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /** Navigation routes for the open screen; it reports itself through the subscriber count. */
        @JvmField
        val navRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)

        @JvmStatic
        @Throws(CliFailure::class)
        fun requireInstalled(id: String) {
            // The loaded check comes first, so during startup every caller gets "not loaded yet"
            // rather than a false "not installed".
            if (!ExtensionManager.isLoaded()) throw CliFailure("extensions are not loaded yet")
            if (ExtensionManager.registry.value.find(id) == null) {
                throw CliFailure(id + " is not installed")
            }
        }

        @JvmStatic
        fun jamJson(session: JamSession?): JsonElement {
            if (session == null) return JsonNull
            return buildJsonObject {
                put("id", session.id)
                // A missing token is sent as an empty string rather than omitted.
                put("token", session.token ?: "")
                put("host", session.isHost)
                put("queueOnly", session.queueOnly)
                put("listensHere", session.listensHere)
                put("members", JsonArray(session.members.map {
                    // A host member named Ana is listed as "Ana (host)"; other members appear by
                    // name alone.
                    JsonPrimitive(it.name + if (it.isHost) " (host)" else "")
                }))
            }
        }

        @JvmStatic
        suspend fun onMain(block: () -> JsonElement): JsonElement =
            withContext(Dispatchers.Main) { block() }

        /**
         * Every secret value of an extension, plus the strings inside secrets that hold JSON,
         * so output can be redacted before it leaves the app.
         */
        @JvmStatic
        fun secretsOf(id: String): List<String> {
            val settings = ExtensionManager.manifestOf(id)?.settings ?: emptyList()
            // Plain settings count as secret when their type is "secret" or their key matches the
            // secret-key pattern; stored secrets are all included.
            val values = ExtensionManager.settingsStore(id).snapshot()
            val secrets = ExtensionManager.secretsStore(id).snapshot()
            val secretSettingValues = settings
                .filter { it.type == "secret" || CliRedaction.secretKeyPattern.containsMatchIn(it.key) }
                .mapNotNull { values[it.key] }
            val found = ArrayList<String>()
            for (value in secrets.values + secretSettingValues) {
                // A value that does not parse as JSON contributes only itself; a parsed value adds
                // the strings CliRedaction finds inside it after the raw value.
                val parsed = runCatching { Json.parseToJsonElement(value) }.getOrNull()
                found += if (parsed == null) listOf(value)
                         else listOf(value) + CliRedaction.stringsIn(parsed)
            }
            // distinct removes repeats, so a secret also stored as a setting appears once.
            return found.distinct()
        }

        @JvmStatic
        @Throws(CliFailure::class)
        fun requireSetting(id: String, key: String): Setting {
            // Installation is checked first, so an unknown extension reports "not installed"
            // rather than a missing setting.
            requireInstalled(id)
            return ExtensionManager.manifestOf(id)?.settings?.firstOrNull { it.key == key }
                ?: throw CliFailure(id + " has no setting '" + key + "'")
        }
    }
}
