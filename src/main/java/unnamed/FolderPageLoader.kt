package unnamed

/**
 * Loads the page of the folder starting at the given offset, 50 entries at a time.
 */
class FolderPageLoader(
	val repository: ArtistRepository,
	val filter: LibraryFilter,
	val folderUri: String,
) : suspend (Int) -> Any? {

	override suspend fun invoke(offset: Int): Any? {
		val dao = AppServices.database().libraryDao()
		val limit = 50
		// For example, offset 100 with limit 50 asks for entries 100 to 149.
		val page = dao.folderPage(filter, folderUri, offset, limit)
		return page.items
	}
}
