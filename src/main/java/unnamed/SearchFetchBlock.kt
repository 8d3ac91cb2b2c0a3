package unnamed

/**
 * The repository half of the parallel search: queries the repository directly.
 */
internal suspend fun BackoffTrackRepository.searchFetchBlock(query: String, limit: Int): ApiResult =
    searchPages(query, limit)
