package unnamed

import android.app.Application
import app.galnezo.extensions.ExtensionException
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.ExtensionRuntime
import app.galnezo.extensions.Block
import app.galnezo.extensions.Hook
import app.galnezo.extensions.Manifest
import app.galnezo.extensions.Outcome
import app.galnezo.extensions.Surface
import app.galnezo.extensions.SurfaceGuard.Companion as Guard
import com.music.spotui.data.entity.Lyrics
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The extension host: where extensions live on disk, the registry of installed ones, its scope. */
object AppState {
    /** The application (GalnezoApplication, set by its onCreate). */
    @JvmStatic
    lateinit var context: Application

    @JvmStatic
    lateinit var dir: File

    /** Handlers by name that ActionTask3 (kind 1) hands a value to; nothing registers one yet. */
    @JvmField
    val handlers: MutableMap<String, (String) -> Unit> = ConcurrentHashMap()

    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** The registry of installed extensions, published once read at start. */
    @JvmField
    val extensionsState = MutableStateFlow(ExtensionsState())

    /** Set once the start has pointed the host at its folder. */
    @JvmStatic
    fun isReady(): Boolean = ::dir.isInitialized

    @JvmStatic
    fun extensionsDir(): File = dir

    /** The host's data: registry.json, cache/, inbox/. */
    @JvmStatic
    fun dataDir(): File = dir

    /** The extensions applied in this process, by id. */
    @JvmField
    val running: MutableMap<String, Extension> = ConcurrentHashMap()

    /** Completed once the audio-source extensions are applied at start. */
    @JvmField
    val audioReady = CompletableDeferred<Unit>()

    /** Completed once every enabled extension is applied at start. */
    @JvmField
    val extensionsReady = CompletableDeferred<Unit>()

    /** Ids of the running extensions that may supply audio, in the order they were applied. */
    @JvmField
    val audioSources = MutableStateFlow<List<String>>(emptyList())

    /** Every running extension, by id: a new version or other grants of one is a change too. */
    @JvmField
    val runningExtensions = MutableStateFlow<List<Extension>>(emptyList())

    /** The script runtimes of the running extensions, by id. */
    @JvmField
    val runtimes: MutableMap<String, ExtensionRuntime> = ConcurrentHashMap()

    /** The last error of each extension, by id. */
    @JvmField
    val errors = MutableStateFlow<Map<String, String>>(emptyMap())

    /** How many starts each extension was given: a start another began after gives way to it. */
    private val starts = ConcurrentHashMap<String, Int>()

    /** When each extension was last applied, as a running count: the order the audio sources are asked in. */
    private val applied = ConcurrentHashMap<String, Long>()
    private val applyCount = AtomicLong()

    /** Applies [extension]: its script runs from now on ([restart] replaces a running one). */
    @JvmStatic
    fun applyExtension(extension: Extension, restart: Boolean) {
        if (!restart && running.containsKey(extension.id)) return
        val start = starts.merge(extension.id, 1, Int::plus)
        runtimes.remove(extension.id)?.close()
        val started = runCatching {
            val pkg = ExtensionPackage.read(File(dir, extension.id + "/package.zip").readBytes())
            ExtensionRuntime(extension.id, pkg.manifest, pkg.script)
        }
        // A start begun while this one ran (an update installed, a switch) is the one that counts.
        if (starts[extension.id] != start) {
            started.getOrNull()?.close()
            return
        }
        started.exceptionOrNull()?.let {
            // Stopped as a switch-off stops it: its streams go too, and its callers' refreshes take its audio source and UI parts.
            stop(extension.id)
            // A start the person asked for (switch, update, storage change) that fails (an error, or cut at
            // its time limit) leaves the switch off; at the app's start it stays as it was set.
            if (restart) extensionsState.value.find(extension.id)?.let { ext ->
                extensionsState.value = extensionsState.value.put(ext.copy(enabled = false))
                AppStorage.saveState()
            }
            reportError(extension.id, it.toString())
            return
        }
        installExtension(extension.id, started.getOrThrow())
        applied[extension.id] = applyCount.incrementAndGet()
        // A source whose grant an update took back is stopped as a source: its streams go, as stop's do.
        if (running.put(extension.id, extension)?.granted?.contains("audio-source") == true && "audio-source" !in extension.granted) StreamResolver.streams.clear()
        // Uninstalled (or installed again, off) while its script started: an uninstall does not wait for the start.
        if (extensionsState.value.find(extension.id)?.enabled != true) return stop(extension.id)
        Log2.log("ext: " + extension.id + " applied")
    }

    /** Puts the started [runtime] in place as [id]'s: its hooks answer from now on. */
    @JvmStatic
    fun installExtension(id: String, runtime: ExtensionRuntime) {
        runtimes[id] = runtime
    }

    /** [installExtension] under the name ExtensionCommandRunner calls: [runtime] is put in place as [id]'s. */
    @JvmStatic
    fun runCommand(id: String, runtime: ExtensionRuntime) = installExtension(id, runtime)

    /** The lookup IdLookupCoroutine runs for [id]: its staged update is accepted (AcceptUpdateCoroutine). */
    @JvmStatic
    suspend fun lookupId(id: String) = AcceptUpdateCoroutine(id).run()

    /** The manifest of the installed package of [id], or null. */
    @JvmStatic
    fun getManifest(id: String): Manifest? =
        runCatching { ExtensionPackage.read(File(dir, "$id/package.zip").readBytes()).manifest }.getOrNull()

    /** The registry as the update jobs see it. */
    class Registry(@JvmField val installed: MutableStateFlow<ExtensionsState>) {
        /** The same registry under the name the sync job reads. */
        val state: MutableStateFlow<ExtensionsState> get() = installed
    }

    @JvmField
    val store = Registry(extensionsState)

    /** [store] under the name the sync job reads. */
    val extensionRegistry: Registry get() = store

    /** Changes the registry with [change] and saves it. */
    @JvmStatic
    fun updateInstalled(change: (ExtensionsState) -> ExtensionsState) {
        extensionsState.update(change)
        AppStorage.saveState()
    }

    /** The manifest of the package installed for [id], read from its package.zip. */
    @JvmStatic
    fun storedManifest(id: String): Manifest? = getManifest(id)

    /** The actions an install may grant: those the manifest asks for. */
    @JvmStatic
    fun permissionsOf(manifest: Manifest): List<String> = manifest.asks().map { it.key }

    /**
     * Installs [pkg] ([source] is its ZIP): stores package.zip, lists it in the registry with the
     * asked actions the user approved, and restarts it when it was enabled.
     */
    @JvmStatic
    fun installPackage(
        source: ByteArray,
        pkg: ExtensionPackage,
        approvedKeys: Set<String>,
        origin: String?,
        permissions: List<String>,
        isUpdate: Boolean,
        repoOrigin: String?,
    ) {
        val id = pkg.manifest.id
        File(dir, id).mkdirs()
        File(dir, "$id/package.zip").writeBytes(source)
        val current = extensionsState.value.find(id)
        // An update that reaches a staged one installs over it: its staging.zip goes, and with it the offer.
        val overStaged = isUpdate && (current?.pendingUpdate?.kept?.versionCode ?: 0) <= pkg.manifest.versionCode
        val installed = (current ?: Extension(id)).copy(
            granted = permissions.filter { it in approvedKeys }.toSet(),
            origin = repoOrigin ?: current?.origin,
            source = origin,
            version = pkg.manifest.version,
            versionCode = pkg.manifest.versionCode,
            pendingUpdate = if (overStaged) null else current?.pendingUpdate,
            updateBlocked = if (overStaged) null else current?.updateBlocked,
        )
        if (overStaged) File(dir, "$id/staging.zip").delete()
        extensionsState.value = extensionsState.value.put(installed)
        AppStorage.saveState()
        recordEvent(id, (if (isUpdate) "updated to " else "installed ") + pkg.manifest.version)
        if (installed.enabled) applyExtension(installed, true)
        refreshAudioSources()
        refreshExtensions()
    }

    /** The user accepted what the installed manifest of [id] asks: its asks are granted. */
    @JvmStatic
    fun acceptManifest(id: String) {
        val manifest = getManifest(id) ?: throw ExtensionException("$id is not installed")
        val ext = extensionsState.value.find(id) ?: throw ExtensionException("$id is not installed")
        extensionsState.value = extensionsState.value.put(ext.copy(granted = permissionsOf(manifest).toSet(),
            accepted = AcceptedAsks(id, manifest.version, manifest.versionCode, permissionsOf(manifest))))
        AppStorage.saveState()
    }

    /** Switches [id] on (its script starts) or off (it stops); saved in the registry. */
    @JvmStatic
    @JvmOverloads
    fun setEnabled(id: String, enabled: Boolean, permissions: List<String> = emptyList()): Job = scope.launch(switchOrder) {
        // One switch at a time, in the order asked: a quick on and off must not leave the script running.
        switched {
            val ext = extensionsState.value.find(id) ?: return@switched
            val updated = ext.copy(enabled = enabled, granted = if (enabled) ext.granted + permissions else ext.granted)
            extensionsState.value = extensionsState.value.put(updated)
            AppStorage.saveState()
            if (enabled) applyExtension(updated, true) else stop(id)
            refreshAudioSources()
            refreshExtensions()
        }
    }

    /** Runs [block] in the switches' turn, off the main thread. */
    suspend fun <T> switched(block: suspend () -> T): T = kotlinx.coroutines.withContext(switchOrder) { switching.withLock { block() } }

    private val switching = Mutex()
    private val switchOrder = Dispatchers.Default.limitedParallelism(1)

    /** Stops [id], removes its files and its registry entry. */
    @JvmStatic
    fun uninstall(id: String) {
        extensionsState.value = extensionsState.value.copy(extensions = extensionsState.value.extensions.filter { it.id != id })
        stop(id)
        File(dir, id).deleteRecursively()
        AppStorage.saveState()
        refreshAudioSources()
        refreshExtensions()
    }

    private fun stop(id: String) {
        // The streams audio sources gave are kept by song, not by source: none may play once one stops.
        if (running.remove(id)?.granted?.contains("audio-source") == true) StreamResolver.streams.clear()
        runtimes.remove(id)?.close()
    }

    /** The extension's key/value storage, kept in its storage.json. */
    @JvmStatic
    fun storage(id: String): Map<String, String> = runCatching {
        ExtensionJson.format.decodeFromString<Map<String, String>>(File(dir, "$id/storage.json").readText())
    }.getOrDefault(emptyMap())

    /** Sets [key] to [value] in the storage of [id] (its script's storage.set). */
    @JvmStatic
    @Synchronized
    fun putStorage(id: String, key: String, value: String) {
        File(dir, "$id/storage.json").writeText(ExtensionJson.format.encodeToString<Map<String, String>>(storage(id) + (key to value)))
    }

    /**
     * Removes [key] from the storage of [id]; with [refresh] a running extension is restarted so its
     * script sees the change. ([runes] is passed by the storage view; its use is not visible.)
     */
    @JvmStatic
    fun removeEntry(id: String, key: String, refresh: Boolean, runes: Boolean) {
        val file = File(dir, "$id/storage.json")
        synchronized(AppState::class.java) { file.writeText(ExtensionJson.format.encodeToString<Map<String, String>>(storage(id) - key)) }
        // Restarted without the storage's lock: a script that writes its storage as it starts would wait for it.
        if (refresh) running[id]?.let { applyExtension(it, true); refreshAudioSources(); refreshExtensions() }
    }

    /** [removeEntry] under the name the settings' key removal calls. */
    @JvmStatic
    fun removePrefKey(id: String, key: String, refresh: Boolean, runes: Boolean) = removeEntry(id, key, refresh, runes)

    /** Ids of the running extensions allowed to answer lyrics, in id order. */
    fun lyricsExtensions(): List<String> = running.values.filter { "lyrics" in it.granted }.map { it.id }.sorted()

    /** Lyrics of a track from extension [id]'s LYRICS hook (the track as JSON, 8 s), or null. */
    suspend fun fetchExtension(id: String, trackId: String, title: String, artists: String, album: String?, durationMs: Long, extra: String?): Lyrics? {
        val runtime = runtimes[id] ?: return null
        val input = buildJsonObject {
            put("id", trackId); put("title", title); put("artists", artists); put("album", album); put("durationMs", durationMs); put("extra", extra)
        }.toString()
        return (lyricsFetcher(Pair2(id, runtime), input) as Lyrics?)?.takeUnless { it.isEmpty() }
    }

    /** The key a surface has in what extensions are sent ("track-menu"). */
    private fun Surface.key(): String = name.lowercase().replace('_', '-')

    /**
     * The entries the running extensions allowed to add menu entries ("menu" granted) add to
     * [surface] for the item [id] ([title], [subtitle]): each one's MENU hook is asked with them as
     * JSON (2 s) and answers a list of `{title, action}`; by extension id, with the id of each.
     */
    @JvmStatic
    suspend fun menuEntries(surface: Surface, id: String, title: String?, subtitle: String?): List<Pair<String, Block.MenuEntry>> {
        val input = buildJsonObject { put("surface", surface.key()); put("id", id); put("title", title); put("subtitle", subtitle) }.toString()
        return running.values.filter { "menu" in it.granted }.sortedBy { it.id }.flatMap { ext ->
            val runtime = runtimes[ext.id] ?: return@flatMap emptyList()
            val entries = callHook(ext.id, runtime, Hook.MENU, input, 2000L) { answer ->
                (Json.parseToJsonElement(answer) as JsonArray).map {
                    val entry = it as JsonObject
                    Block.MenuEntry(entry.getValue("title").jsonPrimitive.contentOrNull ?: throw ExtensionException("a menu entry without a title"),
                        entry.getValue("action").jsonPrimitive.content)
                }
            }.value as List<*>?
            entries.orEmpty().map { ext.id to it as Block.MenuEntry }
        }
    }

    /**
     * A tap on an entry extension [parentId] laid on [surface] for the item [categoryId]: its
     * [action] goes back to the extension's ACTION hook (`{action, surface, id}`, 8 s), off the main thread.
     */
    @JvmStatic
    fun handleAction(parentId: String, surface: Surface, action: String, categoryId: String): Job = scope.launch {
        val runtime = runtimes[parentId] ?: return@launch
        val input = buildJsonObject { put("action", action); put("surface", surface.key()); put("id", categoryId) }.toString()
        callHook(parentId, runtime, Hook.ACTION, input, 8000L) { it }
        recordEvent(parentId, "action $action on ${surface.key()}")
    }

    /** The answer of one hook call: the parsed value, or null when there was none or it failed. */
    class HookCall(@JvmField val value: Any?, @JvmField val error: String?)

    /**
     * Calls [hook] of the running extension [id] with [input], waiting at most [timeoutMs]; the
     * answer goes through [parse]. A failure is recorded as the extension's error.
     */
    @JvmStatic
    suspend fun callHook(
        id: String,
        runtime: ExtensionRuntime,
        hook: Hook,
        input: String,
        timeoutMs: Long,
        parse: (String) -> Any?,
    ): HookCall {
        // Extensions do not act while a protected surface (the update dialog) is shown.
        if (hook.key !in runtime.manifest.hooks || Guard.app.suspended) return HookCall(null, null)
        return runCatching { runInterruptible { runtime.call(hook, input, timeoutMs) }?.let(parse) }
            .fold({ HookCall(it, null) }, { if (it is kotlinx.coroutines.CancellationException) throw it; reportError(id, hook.key + ": " + it); HookCall(null, it.toString()) })
    }

    /** One hook run: the parsed [value], how it ended ([response]) and how long it took ([asker], ms). */
    class HookRun(@JvmField val value: Any?, @JvmField val response: Outcome, @JvmField val asker: Long)

    /** Runs [hook] of [id] like [callHook], and tells how it ended and how long it took. */
    @JvmStatic
    suspend fun runHook(
        id: String,
        runtime: ExtensionRuntime,
        hook: Hook,
        input: String,
        timeoutMs: Long,
        parse: (String) -> Any?,
    ): HookRun {
        val start = System.currentTimeMillis()
        val call = callHook(id, runtime, hook, input, timeoutMs, parse)
        val response = when {
            call.error != null -> Outcome.Failed(call.error)
            call.value == null -> Outcome.Empty()
            else -> Outcome.Answered()
        }
        return HookRun(call.value, response, System.currentTimeMillis() - start)
    }

    /** Waits up to [timeoutMs] for the audio-source extensions to be applied at start; whether they were. */
    suspend fun awaitReady(timeoutMs: Long): Boolean =
        kotlinx.coroutines.withTimeoutOrNull(timeoutMs) { audioReady.await() } != null

    fun createTrackInfo(durationMs: Long, trackId: String, title: String, artist: String, album: String, coverUrl: String) =
        SourceTrack(trackId, title, artist, album, durationMs, coverUrl)

    /**
     * Asks the running audio-source extensions at once for a stream of [info] (8 s each); the
     * stream of the first in the order they were applied that gives one, or null.
     */
    suspend fun play(info: SourceTrack): app.galnezo.extensions.AudioStream? {
        val answers = ConcurrentHashMap<String, app.galnezo.extensions.PlayAttempt.Ask>()
        val sources = audioSources.value.mapNotNull { id -> runtimes[id]?.let { id to it } }
        val found = kotlinx.coroutines.coroutineScope {
            firstAnswerSearch(sources) { AudioSourceAskCoroutine(info.uri, 8000L, answers).invoke(it as Pair<String, ExtensionRuntime>) }
        }
        return found?.second as app.galnezo.extensions.AudioStream?
    }

    @JvmStatic
    fun reportError(id: String, message: String) {
        errors.update { it + (id to message) }
        Log2.log("ext: $id: $message")
    }

    @JvmStatic
    fun recordEvent(id: String, message: String) {
        Log2.log("ext: $id: $message")
    }

    @JvmStatic
    fun refreshAudioSources() {
        audioSources.value = running.values.filter { "audio-source" in it.granted }.sortedBy { applied[it.id] ?: 0L }.map { it.id }
    }

    @JvmStatic
    fun refreshExtensions() {
        runningExtensions.value = running.values.sortedBy { it.id }
    }

    /** The data saver or the metered state changed. */
    @JvmStatic
    fun onNetworkStateChanged() {
        Log2.log("ext: data saver " + (if (DeviceCheck.isSaving()) "on" else "off"))
    }

    /** Whether the app can play: the audio-source extensions were applied at start. */
    @JvmStatic
    fun F(): Boolean = audioReady.isCompleted
}
