/*
 * Lists the local folders for the application held by ServiceLocator and keys each one by "local:"
 * plus its id; if listing fails, the result is an empty map.
 */
package unnamed

class LocalFilesMapper {
    suspend fun map(): Map<String, AudioTrack2> {
        val list = runCatching {
            val app = ServiceLocator.application
            LocalFolderRepository.listLocalFolders(app)
        }.getOrDefault(
            emptyList()
        )
        // If two items share an id, the later one replaces the earlier.
        return list.associateBy { "local:${it.id}" }
    }
}
