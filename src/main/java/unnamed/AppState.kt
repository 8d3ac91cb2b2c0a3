package unnamed

import app.galnezo.GalnezoApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/** The extension host: where extensions live on disk, the registry of installed ones, its scope. */
object AppState {
    @JvmStatic
    lateinit var context: GalnezoApplication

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
}
