package unnamed

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits the cached folder contents (or an empty state), then loads the folder
 * and emits the fresh contents, or an error when nothing is cached.
 */
internal fun ArtistRepository.libraryFolderFlow(folderUri: String): Flow<Any> = flow {

    // Cached items go out first so collectors can render at once; the empty state stands in
    // otherwise.
    ArtistRepository.folderCache[folderUri]?.let { emit(PageLoaded(it)) }
        ?: emit(EmptyDelegate())

    if (!isAuthenticated()) {
        // When signed out, a cached page stays on screen; the error appears only with no cache.
        if (ArtistRepository.folderCache[folderUri] == null) emit(ErrorState(lastApiError()))
        return@flow
    }

    val libraryResult = runCatching {
        // Entries that fail to convert are dropped rather than failing the load.
        getPlaylistItemsFolder(folderUri, ItemFilter.ALL)
            .map { gid -> toLibraryEntry(gid)
                ?: return@map null }
            .filterNotNull()
    }

    libraryResult.onSuccess { items ->
        ArtistRepository.folderCache[folderUri] = items
        emit(PageLoaded(items))
    }.onFailure { e ->
        Log.e("Api", "getLibraryFolder failed", e)
        // A failed refresh keeps the cached page already emitted instead of replacing it with an
        // error.
        if (ArtistRepository.folderCache[folderUri] != null) return@flow
        emit(ErrorState(e.message ?: "error"))
    }


}
