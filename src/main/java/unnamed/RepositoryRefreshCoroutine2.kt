/*
 * Refreshes the repositories held in the registry's current extensions state.
 */
package unnamed

suspend fun repositoryRefreshCoroutine2(registry: ExplicitState<ExtensionsState>) {
    RepositoryManager.refreshRepositories(registry.value.repositories, false)
}
