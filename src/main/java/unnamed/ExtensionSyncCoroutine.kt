/*
 * A failure in the refetch or in any single update is logged and skipped, so the later steps still
 * run. Cancellation is rethrown each time so the coroutine stops promptly.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/** Refetches the extensions, then updates every extension that has an origin, one at a time. */
internal class ExtensionSyncCoroutine {

    internal suspend fun run() {
        try {
            withContext(IoDispatcher.io) { ExtensionFetchCoroutine(true).run() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            StringUtils2.logError(e)
        }

        // The cast requires the registry's state to be an ExtensionsState once the refetch has
        // finished.
        val extensions =
            (AppState.extensionRegistry.state.value as ExtensionsState)
                .extensions
                .filter { it.origin != null }
        // Updates run one after another, each awaited before the next starts.
        for (extension in extensions) {
            try {
                AppStorage.updateExtension(extension.id, false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                StringUtils2.logError(e)
            }
        }
    }
}
