package unnamed

/** Reads the store's sources again ([force]: also those already read). */
internal class ExtensionFetchCoroutine(private val force: Boolean) {
    internal suspend fun run() {
        RepositoryLoader.refresh(AppState.extensionsState.value.repositories, force)
    }
}
