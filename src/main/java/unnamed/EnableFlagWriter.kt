package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Accepts the extension's manifest on the IO dispatcher, then enables the extension.
 */
private suspend fun saveAndStartDeclared(
    id: String,
    enable: (String, Boolean) -> Unit
) {
    withContext(Dispatchers.IO) { AppState.acceptManifest(id) }
    // Enabling runs only after the manifest is accepted, on the caller's context.
    enable(id, true)
}
