package unnamed

import app.galnezo.extensions.BlockList
import app.galnezo.extensions.ExtensionPackage
import app.galnezo.extensions.Manifest
import java.util.concurrent.ConcurrentHashMap
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow

/** What the extension host keeps on disk: the registry and the cached block list. */
object AppStorage {
    @JvmField
    val blockedList = MutableStateFlow(BlockList())

    /** Writes the registry of installed extensions to registry.json. */
    @JvmStatic
    fun saveState() {
        val file = File(AppState.dataDir(), "registry.json")
        file.parentFile?.mkdirs()
        file.writeText(ExtensionJson.format.encodeToString(ExtensionsState.serializer(), AppState.extensionsState.value))
    }

    /** Ids of the extensions whose update is being accepted. */
    @JvmField
    val busyIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The staged update of [id] (its staging.zip), or null when missing or not a package of [id]. */
    @JvmStatic
    fun loadStaged(id: String): ExtensionPackage? =
        runCatching { ExtensionPackage.read(File(AppState.extensionsDir(), "$id/staging.zip").readBytes()) }
            .getOrNull()?.takeIf { it.manifest.id == id }

    /**
     * Checks [manifest] as an update of [current]: null when its version is not newer; otherwise
     * the grants of [current] that the update keeps beyond what it asks for ([accepted] was
     * accepted before).
     */
    @JvmStatic
    fun checkUpdate(manifest: Manifest, current: Extension, accepted: Manifest?): UpdateCheck? {
        if (manifest.versionCode <= current.versionCode) return null
        return UpdateCheck(current.granted.filter { accepted != null && it in AppState.permissionsOf(accepted) }.toSet())
    }
}
