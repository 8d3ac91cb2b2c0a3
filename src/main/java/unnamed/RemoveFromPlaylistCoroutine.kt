/*
 * Shows a long snackbar announcing the song's removal with an undo action, and removes the track
 * afterwards unless undo was tapped. The removal callback's boolean picks the follow-up: true
 * resets the view model's context, false shows the refused message.
 */
package unnamed

import android.content.Context

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import app.revera.R

import com.music.spotui.data.entity.ContextPageModel
import com.music.spotui.data.entity.SongsModel

internal suspend fun removeFromPlaylistCoroutine(
    snackbar: SnackbarHostState,
    context: Context,
    p: ContextPageModel,
    playlistId: String,
    song: SongsModel,
    vm: PlaylistViewModel,
) {
    // showSnackbar suspends until the snackbar leaves the screen, so removal waits out the whole
    // long display.
    val shown = snackbar.showSnackbar(
        message = context.getString(R.string.removed_from, p.name),
        actionLabel = context.getString(R.string.undo),
        duration = SnackbarDuration.Long,
    )
    // Timeout or dismissal reaches removeTrack; the undo action tap leaves the playlist untouched.
    if (shown != SnackbarResult.ActionPerformed) {
        PlaybackLauncher.removeTrack(
            context,
            playlistId,
            song.spotifyTrackId
        ) { handleRestore(vm, context, it) }
    }
}

private fun handleRestore(l: PlaylistViewModel, context: Context, z: Boolean) {
    if (z) {
        l.resetContext()
    } else {
        CrashReporter.showMessage(context, R.string.playlist_change_refused, context, 0)
    }
}
