/*
 * A suspend block that returns fetchBadges' result, null included, for the user id and context it
 * holds.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** BadgeManager.fetchBadges' work on the IO dispatcher. */
class FetchBadgesBlock(
    private val userId: String,
    private val context: Context,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> BadgeState? {
    override suspend fun invoke(scope: CoroutineScope): BadgeState? = fetchBadges(context, userId)
}
