/*
 * Shares a track's title, artist and cover through the shared TrackSharing instance, passing it
 * the localized share label read from resources.
 */
package unnamed

import android.content.Context
import app.revera.R

class ShareTrackSender(
    private val context: Context,
    private val title: String,
    private val artist: String,
    private val coverUri: String,
) {
    suspend fun send() {
        val string = context.getString(R.string.action_share_label)
        TrackSharing.shared.share(context, title, artist, coverUri, string)
    }
}
