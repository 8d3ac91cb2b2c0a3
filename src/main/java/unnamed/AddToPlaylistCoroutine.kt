/*
 * Fetches a playlist summary for sourceUri, then clears the reading flag and dismisses before
 * choosing a toast. The toast reports a failed fetch, nothing found, or every track already in
 * likedName. Otherwise it launches the add of the new tracks, and the result toast reports their
 * count.
 */
package unnamed

import android.content.Context

import androidx.compose.runtime.MutableState

import app.revera.R

import kotlinx.coroutines.launch

internal suspend fun addToPlaylistCoroutine(
    onDismiss: () -> Unit,
    context: Context,
    likedName: String,
    sourceUri: String,
    reading: MutableState<Boolean>,
) {
    // runCatching turns any exception from fetch into null, so failures take the refused-toast
    // branch instead of propagating.
    val vm = runCatching { PlaylistSource.fetch(AppServices.apiHolder(), sourceUri) }.getOrNull()
    reading.value = false
    onDismiss()
    when {
        vm == null -> FloatUtils.showToast(context, context.getString(R.string.playlist_change_refused))
        vm.foundTracks().isEmpty() -> FloatUtils.showToast(
            context,
            context.getString(R.string.add_collection_nothing)
        )

        vm.newTracks().isEmpty() -> FloatUtils.showToast(
            context,
            context.getString(R.string.duplicate_text_all, likedName)
        )

        else -> {
            val tracks = vm.newTracks()
            val onResult: (Boolean) -> Unit = { ok -> showAddResult(context, vm, likedName, ok) }
            if (tracks.isEmpty()) {
                onResult(false)
            } else {
                // The add runs in PlaybackLauncher.scope, so this function returns before it
                // finishes and onResult fires later.
                PlaybackLauncher.scope.launch { addTracksCoroutine(tracks, onResult) }
            }
        }
    }
}

private fun showAddResult(
    context: Context,
    vm: PlaylistSummary,
    title: String,
    ok: Boolean
) {
    val message = if (ok) {
        context.getString(R.string.add_collection_done, vm.newTracks().size, title)
    } else {
        context.getString(R.string.playlist_change_refused)
    }
    FloatUtils.showToast(context, message)
}
