/*
 * Resolves URIs in order, in batches of at most 50 (120 gives 50, 50, 20).
 */
package unnamed

internal suspend fun uriChunkSender(uris: List<String>) {
    val chunks = uris.chunked(50)

    for (chunk in chunks) {
        PlaybackController.resolveItems(chunk)
    }
}
