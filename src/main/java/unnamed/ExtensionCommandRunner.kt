/*
 * Runs an extension's command, by the extension's id, through AppState.
 */
package unnamed

import app.galnezo.extensions.ExtensionRuntime

internal suspend fun extensionCommandRunner(e: Extension, rt: ValueHolder2<*>) {
    val commandId = e.id
    // The holder's element must be an ExtensionRuntime, or this cast throws.
    val runtimeHolder = rt.element as ExtensionRuntime
    AppState.runCommand(commandId, runtimeHolder)
}
