package unnamed

import android.net.Uri

/** Cover art as the media browser hands it out (BrowseTree calls it BackgroundModifier). */
object ArtworkUris {
    /** The cover's uri; null when there is no cover. */
    fun artworkUri(url: String?): Uri? = url?.takeIf { it.isNotBlank() }?.let(Uri::parse)

    /** A downloaded track's cover: the file under covers/ when it is there, else its cover url. */
    fun trackArtworkUri(record: LibraryFile): Uri? =
        OfflineCache.coverFile(record)?.let(Uri::fromFile) ?: artworkUri(record.coverUrl)
}
