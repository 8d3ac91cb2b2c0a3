/*
 * Looks up the given extension's id through the shared AppState.
 */
package unnamed

suspend fun idLookupCoroutine2(extension: Extension) {
    AppState.lookupId(extension.id)
}
