package unnamed

/** Fetches the first page of an artist's releases, or null on failure. */
internal class UriPageFetcher(
    private val repository: ArtistRepository,
    private val uri: String,
) {
    /**
     * Any failure, including an exception, yields null.
     */
    suspend fun fetch(): unnamed.TrackPage? = runCatching {
        ApiProvider.api().artistApi().getArtistReleases(uri, 0, 50)
    }.getOrNull()
}
