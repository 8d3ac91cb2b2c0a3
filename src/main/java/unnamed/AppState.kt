package unnamed

import android.app.Application
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/** The extension host: where extensions live on disk, the registry of installed ones, its scope. */
object AppState {
    /** The application (GalnezoApplication, set by its onCreate). */
    @JvmStatic
    lateinit var context: Application

    @JvmStatic
    lateinit var dir: File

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

    /** Ids of every running extension. */
    @JvmField
    val runningIds = MutableStateFlow<List<String>>(emptyList())

    /** Applies [extension]: it runs from now on ([restart] replaces a running one). */
    @JvmStatic
    fun applyExtension(extension: Extension, restart: Boolean) {
        if (!restart && running.containsKey(extension.id)) return
        running[extension.id] = extension
        Log2.log("ext: " + extension.id + " applied")
    }

    @JvmStatic
    fun refreshAudioSources() {
        audioSources.value = running.values.filter { "audio-source" in it.granted }.map { it.id }
    }

    @JvmStatic
    fun refreshExtensions() {
        runningIds.value = running.keys.sorted()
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
