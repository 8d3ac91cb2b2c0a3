package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Looks up the artists for [state] and hands the id taken from the first
 * non-blank artist URI, together with the artist's name, to [onArtist].
 */
class FirstArtistMatch(
	val state: TrackState,
	val onArtist: (String, String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		val artists = ArtistLookup.search(state.title, state.artist)
		var match: ArtistRef? = null

		for (artist in artists) {
			if (!artist.uri.isBlank()) {
				match = artist
				break
			}
		}

		// An empty result or only blank URIs means onArtist is never called.
		if (match == null) {
			return
		}

		val uri = match.uri
		// The id is the text after the last colon, so "a:b:xyz" gives "xyz"; without a colon, the
		// whole URI is used.
		onArtist(uri.substringAfterLast(':', uri), match.name)
	}
}
