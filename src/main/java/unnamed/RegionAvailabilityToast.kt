package unnamed

import android.content.Context
import android.widget.Toast

import app.revera.R

import com.music.spotui.data.entity.SongsModel

import kotlinx.coroutines.delay

class RegionAvailabilityToast(
    private val song: SongsModel,
    private val appContext: Context,
) {
    /** Waits 4 s, then shows the region toast unless the track id is blank or matched by the current data. */
    suspend fun show() {
        // The current item is read only after the delay, so the check uses the state 4 s later.
        delay(4000L)
        // The flow's value is read once; later changes do not affect this check.
        val trackRegion = PlaybackController.currentItemFlow.value.availability
        val regionMismatch = !h59.y0(song.getSpotifyTrackId()) &&
            !o59.Y(trackRegion, song.getSpotifyTrackId(), false)
        if (regionMismatch) {
            Toast.makeText(
                appContext,
                R.string.track_unavailable_region,
                Toast.LENGTH_LONG,
            ).show()
        }
    }
}
