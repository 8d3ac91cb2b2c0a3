package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

object ScrollInteractions {
    /**
     * The lyrics of the playing track ([trackId], [title]) as the player strip shows them: [vm]
     * loads them once no mix transition runs ([mixing]); until then the previous track's stay.
     */
    @JvmStatic
    @Composable
    fun rememberLyricsState(vm: LyricsViewModel, trackId: String?, title: String?, mixing: Boolean = false): LyricsUiState {
        LaunchedEffect(trackId, title, mixing) {
            if (mixing || trackId.isNullOrBlank()) return@LaunchedEffect
            // The queue's song gives the artists and length the lookups ask with (ids bare or as uris).
            val id = trackId.substringAfterLast(':')
            vm.load(TelemetryTrace.currentTrack()?.takeIf { it.id == id } ?: LyricsTrack(id, title.orEmpty(), ""))
        }
        val state = vm.stateFlow.collectAsState().value
        return if (!mixing && state is LyricsLoaded && state.trackId != trackId?.substringAfterLast(':')) Unsynced else state
    }
}
