package unnamed

/** Starts loading the artist page for the given name and id. */
internal suspend fun loadArtist(artistViewModel: ArtistViewModel, artistName: String, artistId: String) {
    // Name and id are passed through unchanged, in this order.
    artistViewModel.load(artistName, artistId)
}
