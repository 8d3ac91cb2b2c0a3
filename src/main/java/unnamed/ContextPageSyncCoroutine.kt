package unnamed

import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

internal object ContextPageSyncCoroutine {
    /** Sends the move to the backend under the owner's lock; true when it went through. */
    suspend fun run(owner: PlaylistViewModel, model: ContextPageModel, move: RowMove): Boolean {
        // Holding the owner's lock keeps this owner's moves from reaching the backend at the same
        // time.
        return owner.playerController.withLock {
            // Any exception from the move other than cancellation is turned into false instead of propagating.
            runCatching {
                AppServices.repositories().playlistApi()
                    .moveItems(model.uri, listOf(move.uid), move.beforeUid)
            }.onFailure { if (it is CancellationException) throw it }.isSuccess
        }
    }
}
