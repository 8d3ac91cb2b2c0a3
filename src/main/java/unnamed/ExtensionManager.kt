package unnamed

import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.Hook
import app.galnezo.extensions.Manifest
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The extension host (AppState) as the command line drives it. */
object ExtensionManager {
    /** How an extension is doing: "active" while it runs, "inactive" with its last error. */
    data class Status(val state: String, val detail: String?)

    /** What installing a package does to what is installed. */
    sealed class InstallPlan {
        object Fresh : InstallPlan()
        object Update : InstallPlan()
        object Reinstall : InstallPlan()
        object Downgrade : InstallPlan()
    }

    /** A small key/value file of one extension (its settings or its secrets). */
    class Store(private val file: File) {
        @Synchronized
        fun snapshot(): Map<String, String> = runCatching {
            (Json.parseToJsonElement(file.readText()) as JsonObject).mapValues { (it.value as JsonPrimitive).content }
        }.getOrDefault(emptyMap())

        @Synchronized
        fun set(key: String, value: String?) {
            val values = if (value == null) snapshot() - key else snapshot() + (key to value)
            file.parentFile?.mkdirs()
            file.writeText(JsonObject(values.mapValues { JsonPrimitive(it.value) }).toString())
        }
    }

    fun isLoaded(): Boolean = AppState.isReady()

    val registry: StateFlow<ExtensionsState> get() = AppState.extensionsState

    val running get() = AppState.running

    val errors get() = AppState.errors

    val runtimes get() = AppState.runtimes

    /** The player's playback states as JSON, for PlaybackEventEmitter to hand to listening extensions. */
    val playbackEvents = kotlinx.coroutines.channels.Channel<String>(kotlinx.coroutines.channels.Channel.CONFLATED)

    fun reportError(id: String, message: String) = AppState.reportError(id, message)

    fun manifestOf(id: String): Manifest? = AppState.getManifest(id)

    fun statusOf(id: String): Status? = when {
        running.containsKey(id) -> Status("active", null)
        errors.value[id] != null -> Status("inactive", errors.value[id])
        else -> null
    }

    private val stores = java.util.concurrent.ConcurrentHashMap<String, Store>()

    private fun storeOf(file: File): Store = stores.computeIfAbsent(file.path) { Store(file) }

    fun settingsStore(id: String) = storeOf(File(AppState.dir, "$id/settings.json"))

    fun secretsStore(id: String) = storeOf(File(AppState.dir, "$id/secrets.json"))

    /** The settings' values: the stored ones (secrets in their own store) over the manifest's defaults. */
    fun settingValues(id: String): Map<String, String> =
        (manifestOf(id)?.settings.orEmpty().mapNotNull { s -> s.default?.let { s.key to it } }).toMap() +
            settingsStore(id).snapshot() + secretsStore(id).snapshot()

    fun installPlan(pkg: ExtensionPackage): InstallPlan {
        val current = registry.value.find(pkg.manifest.id) ?: return InstallPlan.Fresh
        return when {
            pkg.manifest.versionCode > current.versionCode -> InstallPlan.Update
            pkg.manifest.versionCode < current.versionCode -> InstallPlan.Downgrade
            else -> InstallPlan.Reinstall
        }
    }

    fun requestedPermissions(manifest: Manifest): List<String> = AppState.permissionsOf(manifest)

    @Suppress("UNUSED_PARAMETER")
    fun install(bytes: ByteArray, pkg: ExtensionPackage, asked: Set<String>, origin: String,
                permissions: List<String>, consent: InstallConsent, repoOrigin: String?) {
        val update = registry.value.find(pkg.manifest.id) != null
        AppState.installPackage(bytes, pkg, asked, origin, permissions, update, repoOrigin)
    }

    fun uninstall(id: String) = AppState.uninstall(id)

    fun setEnabled(id: String, enabled: Boolean, permissions: List<String>): Job =
        AppState.setEnabled(id, enabled, permissions)

    fun setSetting(id: String, key: String, value: String?) {
        val secret = manifestOf(id)?.settings?.firstOrNull { it.key == key }?.type == "secret"
        (if (secret) secretsStore(id) else settingsStore(id)).set(key, value)
    }

    /** A button setting is pressed: the running extension hears it as a "button" player event. */
    suspend fun pressButton(id: String, key: String) {
        val runtime = AppState.runtimes[id] ?: throw IllegalStateException("$id is not running")
        // A failure is the extension's error, as a hook's or another player event's is (its log reads it), and the presser's.
        runCatching { kotlinx.coroutines.runInterruptible(kotlinx.coroutines.Dispatchers.IO) { runtime.emit("button", buildJsonObject { put("key", key) }.toString(), 15_000L) } }
            .onFailure { if (it !is kotlinx.coroutines.CancellationException) AppState.reportError(id, "button $key: $it") }.getOrThrow()
        AppState.recordEvent(id, "button $key")
    }

    /** Calls [hook] of the running extension [id] with [argument]; its error is thrown. */
    suspend fun callHook(id: String, hook: Hook, argument: String): String? {
        val runtime = AppState.runtimes[id] ?: throw IllegalStateException("$id is not running")
        val call = AppState.callHook(id, runtime, hook, argument, 15_000L) { it }
        call.error?.let { throw IllegalStateException(it) }
        return call.value as String?
    }

    /** The log lines the host wrote about [id]. */
    fun logs(id: String): List<String> = synchronized(Log2.entries) {
        Log2.entries.filter { it.contains("ext: $id: ") }
    }

    fun storage(id: String): Map<String, String> = AppState.storage(id)
}
