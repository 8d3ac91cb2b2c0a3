/*
 * Scans the output file into the media store, then tries to save cover art into the audio
 * directory. It builds a podcast LibraryEntity from the owner's metadata, the file's name and
 * length, and the current time.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible

class SaveCoverArtCoroutine(
    private val owner: CoverSource,
    private val out: File,
    private val base: String,
) : suspend (CoroutineScope) -> LibraryEntity {

    override suspend fun invoke(scope: CoroutineScope): LibraryEntity {
        // Runs on the IO dispatcher, and the blocking scan is interrupted if the coroutine is
        // cancelled.
        runInterruptible(Dispatchers.IO) {
            MediaScanner.scanFile(ServiceLocator.context(), out)
        }
        // Any failure while saving the cover gives an empty cover name, so the entity is still
        // returned.
        val coverName = runCatching {
            val file = File(MediaStorage.audioDir(), "$base.jpg")
            DownloadManager.save(file, owner.imageUrl)
            file.name
        }.getOrDefault("")
        return LibraryEntity(
            owner.id,
            owner.title,
            owner.artist,
            owner.album,
            "",
            owner.duration,
            owner.imageUrl,
            out.name,
            coverName,
            "podcast",
            false,
            out.length(),
            System.currentTimeMillis(),
            null,
        )
    }
}
