package unnamed

/** Runs [block], then clears the repository's cached account data. */
class ClearCacheAfter(
    private val block: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        // If block throws, the cached account data is left in place.
        block()
        AccountRepository.cachedAccount = null
        AccountRepository.cachedAccounts.clear()
    }
}
