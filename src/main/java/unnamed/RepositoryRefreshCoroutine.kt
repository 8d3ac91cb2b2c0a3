/*
 * Refreshes the extension repositories held by registry without forcing a refresh.
 */
package unnamed

internal suspend fun refreshRepositories(registry: ExplicitState<*>) {
    RepositoryLoader.refresh((registry.value as ExtensionsState).repositories, forceRefresh = false)
}
