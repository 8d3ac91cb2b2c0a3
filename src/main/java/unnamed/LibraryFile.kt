package unnamed

/**
 * A downloaded track as the download index (OfflineCache's index.json) keeps it: its file under
 * audio/ (or the public folder when [isPublic]), its cover under covers/, when it was [added] (ms)
 * and its size in [bytes]; [kind] is "MUSIC" or "PODCAST".
 */
data class LibraryFile(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val album: String,
    @JvmField val albumId: String,
    @JvmField val duration: Long,
    @JvmField val coverUrl: String,
    @JvmField val file: String,
    @JvmField val cover: String,
    @JvmField val source: String,
    @JvmField val verified: Boolean,
    @JvmField val bytes: Long,
    @JvmField val added: Long,
    @JvmField val kind: String,
    @JvmField val providerId: String?,
    @JvmField val extQuality: String?,
    @JvmField val isPublic: Boolean,
) {
    /** [added] and [coverUrl] under the names the sorts and the song rows read them by. */
    @JvmField
    val timestamp: Long = added

    @JvmField
    val coverUri: String = coverUrl
}
