package unnamed

import app.galnezo.extensions.BlockList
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
}
