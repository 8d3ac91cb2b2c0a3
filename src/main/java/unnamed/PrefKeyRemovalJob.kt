/*
 * Removes each listed preference key from the given extension, in list order.
 */
package unnamed

private suspend fun removePrefKeys(keys: List<String>, extension: Extension) {
    keys.forEach { AppState.removePrefKey(extension.id, it, false, true) }
}
