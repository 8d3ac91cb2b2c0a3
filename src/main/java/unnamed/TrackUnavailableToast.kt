/*
 * Waits four seconds, then shows a long region-unavailable toast when the song has a track id that
 * the current item's country string does not contain.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import app.revera.R
import com.music.spotui.data.entity.SongsModel
import kotlinx.coroutines.delay

private suspend fun showTrackUnavailableToast(context: Context, song: SongsModel) {
    delay(4000)
    val region = PlaybackController.currentItemFlow.value.country
    if (!song.spotifyTrackId.isBlank() &&
        !region.contains(song.spotifyTrackId)
    ) {
        Toast.makeText(context, R.string.track_unavailable_region, Toast.LENGTH_LONG).show()
    }
}
