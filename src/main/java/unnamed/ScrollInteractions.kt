package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
        // A download plays from its file: the queue's row for that uri gives its Spotify id.
        val key = trackId?.let { ConfigFlow.songCache[it]?.spotifyTrackId?.ifBlank { null } ?: it }
        LaunchedEffect(key, title, mixing) {
            if (mixing || key.isNullOrBlank()) return@LaunchedEffect
            // The queue's song gives the artists and length the lookups ask with (ids bare or as uris;
            // a song of the phone goes by its uri).
            val id = key.substringAfterLast(':')
            // A song the watch page plays (YouTube Music) is no queue song: the now-playing item's gives them.
            val song = PlaybackController.currentItemFlow.value.song?.let { LyricsTrack.of(it) }
            vm.load(listOf(TelemetryTrace.currentTrack(), song).firstOrNull { it?.id?.substringAfterLast(':') == id } ?: LyricsTrack(id, title.orEmpty(), ""))
        }
        val state = vm.stateFlow.collectAsState().value
        return if (!mixing && state is LyricsLoaded && state.trackId.substringAfterLast(':') != key?.substringAfterLast(':')) Unsynced else state
    }

    /** The player's seek slider: its value read from [value], dragged through [onValueChange], sought in [onValueChangeFinished]. */
    @JvmStatic
    @Composable
    fun seekSlider(
        value: () -> Any?, onValueChange: (Float) -> Unit, modifier: Modifier?, onValueChangeFinished: () -> Unit, buffering: Boolean,
        thumbSize: Float, trackHeight: Float, activeColor: Long, inactiveColor: Long, defaults: Int,
    ) {
        Slider(
            (value() as Float).coerceIn(0f, 1f), onValueChange, (modifier ?: Modifier).fillMaxWidth(),
            onValueChangeFinished = onValueChangeFinished, colors = colors(activeColor, inactiveColor),
        )
    }

    /** A plain slider over 0..[range].max (the volume row's). */
    @JvmStatic
    @Composable
    fun slider(
        value: Float, onValueChange: (Float) -> Unit, range: SliderRange, onValueChangeFinished: () -> Unit, thumbSize: Float,
        trackHeight: Float, activeColor: Long, inactiveColor: Long, defaults: Int,
    ) {
        Slider(
            value, onValueChange, Modifier, enabled = range.enabled, valueRange = 0f..range.max,
            onValueChangeFinished = onValueChangeFinished, colors = colors(activeColor, inactiveColor),
        )
    }

    @Composable
    private fun colors(active: Long, inactive: Long) = SliderDefaults.colors(
        thumbColor = if (active == 0L) Color.White else Color(active.toULong()),
        activeTrackColor = if (active == 0L) Color.White else Color(active.toULong()),
        inactiveTrackColor = if (inactive == 0L) Color.White.copy(alpha = 0.3f) else Color(inactive.toULong()),
    )
}
