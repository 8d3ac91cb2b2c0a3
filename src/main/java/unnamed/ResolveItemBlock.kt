/*
 * Builds a predicate over the playback ad state for adStateFlow.v and returns its result.
 */
package unnamed

internal class ResolveItemBlock(
    private val itemUri: String,
    private val before: String,
    private val isLatest: () -> Boolean,
) {
    suspend operator fun invoke(): Any? = AppServices.current().playback().adStateFlow.v { state ->
        val current = state?.currentItem()?.uri
        // Holds if itemUri is current, if a non-stale item other than before is current, or if
        // isLatest() is false.
        itemUri == current || (current != null &&
            current != before &&
            state?.isStale() == false) || !isLatest()
    }
}
