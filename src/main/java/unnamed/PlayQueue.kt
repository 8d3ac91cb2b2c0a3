package unnamed

import android.net.Uri
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel

/**
 * Plays downloaded tracks from the device, starting at [index], named after [context] (or the
 * downloaded songs when there is none). Posted to the main thread.
 */
class PlayQueue(
    private val queue: List<LibraryFile>,
    private val index: Int,
    private val context: ContextPageModel?,
) : () -> Unit {
    override fun invoke() {
        val name = context?.name ?: ServiceLocator.context().getString(R.string.aa_downloaded_songs)
        playDownloaded(queue, index, context?.uri ?: "", name)
    }
}

/** Hands the records to the player as file uris (the player keeps each row by its uri). */
internal fun playDownloaded(queue: List<LibraryFile>, index: Int, contextUri: String, name: String) {
    val songs = queue.map { OfflineCache.toSongsModel(it).copy(url = Uri.fromFile(OfflineCache.fileFor(it)).toString()) }
    PlaybackController.setContextMeta(contextUri, name)
    PlaybackController.play(songs[index].url, name, songs)
}
