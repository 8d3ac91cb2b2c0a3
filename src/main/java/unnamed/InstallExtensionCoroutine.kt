/*
 * Suspending wrapper that passes an extension id and its runtime to AppState.installExtension.
 */
package unnamed

import app.galnezo.extensions.ExtensionRuntime

suspend fun InstallExtensionCoroutine(
    id: String,
    runtime: ExtensionRuntime
) {
    AppState.installExtension(id, runtime);
}
