/*
 * Force-rescans local folders and publishes the resulting track list to shared state, but only
 * while the granted flag is true.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState

class GrantedTracksLoader(
    private val context: Context,
    private val granted: MutableState<Boolean>,
    private val tracks: MutableState<List<AudioTrack2>>,
) {
    suspend fun load() {
        if (granted.value) {
            tracks.value = LocalFolderRepository.scanLocalFolders(context, force = true)
        }
    }
}
