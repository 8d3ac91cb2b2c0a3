package unnamed

class PlaylistRenameAction(
	val title: String,
	val edit: LibraryEdit,
) : suspend () -> Unit {

	override suspend fun invoke() {
		// The second argument is always null; the returned value fills three of the entry's
		// fields.
		val name = AppServices.database().libraryDao().renamePlaylist(title, null)

		// the first, seventh and ninth properties take the returned value, the rest are kept
		val entry = edit.entry
		LibraryEdits.update(
			edit,
			entry.copy(
				name, entry.component2(), entry.component3(), entry.component4(), entry.component5(),
				entry.component6(), name, entry.component8(), name, entry.component10(),
				entry.component11(), entry.component12(),
			),
		)
		// invalidate the repository's cached results
		ArtistRepository.lastPage = null
		// The caches are cleared only after the entry has been updated.
		ArtistRepository.pageCache.clear()
	}
}
