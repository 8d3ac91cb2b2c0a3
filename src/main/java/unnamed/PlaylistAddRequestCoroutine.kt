/*
 * Resolves the target playlist against the source URI and picks one outcome: a refusal or
 * nothing-to-add message followed by dismissal, a pending confirmation stored in asking, or adding
 * the items directly.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import app.revera.R

internal class PlaylistAddRequestCoroutine(
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val target: ItemRef,
    private val sourceUri: String,
    private val reading: MutableState<Boolean>,
    private val asking: MutableState<Pair<ItemRef, PlaylistInfo>?>,
) {
    suspend operator fun invoke() {
        val vm = runCatching { PlaylistApi.resolve(AppServices.client(), "spotify:playlist:${target.id}", sourceUri) }.getOrNull()
        // The reading flag is cleared before any branch, so loading ends whether or not resolution
        // failed.
        reading.value = false
        if (vm == null) {
            FloatUtils.showMessage(context, context.getString(R.string.playlist_change_refused))
            onDismiss()
            return
        }
        if (vm.items().isEmpty()) {
            FloatUtils.showMessage(context, context.getString(R.string.add_collection_nothing))
            onDismiss()
            return
        }
        // Let the user confirm before adding
        if (vm.needsConfirmation()) {
            // The stored pair holds the request awaiting confirmation, and onDismiss is not called
            // on this path.
            asking.value = target to vm
            return
        }
        FloatUtils.addItems(onDismiss, context, target, vm.items())
    }
}
