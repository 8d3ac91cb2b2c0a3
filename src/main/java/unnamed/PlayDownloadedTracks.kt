package unnamed

/**
 * Plays the downloaded list [playlistId] ("" for all downloaded songs), [tracks] in list order,
 * from the one at [index]; [name] is the list's. Posted to the main thread.
 */
class PlayDownloadedTracks(
    private val index: Int,
    private val name: String,
    private val playlistId: String,
    private val tracks: List<LibraryFile>,
) : () -> Unit {
    override fun invoke() {
        playDownloaded(tracks, index, playlistId, name)
    }
}
