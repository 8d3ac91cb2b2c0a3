package unnamed

import com.music.spotui.data.entity.ContextPageModel

/** Fetches further tracks for [page]'s context, drops those already on the page or already in
 *  [PlaylistViewModel.seenIds], marks the rest as seen and publishes them to
 *  [PlaylistViewModel.upNextFlow]. A failed fetch publishes an empty list. */
internal class ContextTracksLoader(private val page: ContextPageModel, private val viewModel: PlaylistViewModel) {

    suspend fun load() {
        // Track ids already on the page.
        val alreadyQueued = page.tracks.mapTo(HashSet()) { it.spotifyTrackId }

        // Each id returned by v48.L becomes a spotify:track: URI.
        val trackUris = (alreadyQueued + viewModel.seenIds).map { "spotify:track:$it" }

        val fullTracks =
            runCatching {
                    // Asks for at most 10 tracks; any failure yields an empty list, so the flow is
                    // still updated.
                    ApiProvider.client().playlistProvider()
                        .loadTracks(page.uri, 10, trackUris)
                }
                .getOrElse { emptyList() }
                .map { viewModel.repository.toSongsModel(it) }
                .let { track ->
                    track.filter { it.spotifyTrackId !in alreadyQueued && it.spotifyTrackId !in viewModel.seenIds }
                }

        // Marked seen only after filtering, so later loads skip these as well.
        for (track in fullTracks) viewModel.seenIds += track.spotifyTrackId

        // Replaces the previous list; an empty result clears it.
        viewModel.upNextFlow.value = fullTracks
    }
}
