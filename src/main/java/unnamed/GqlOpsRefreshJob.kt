package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the cached GQL operations are older than 6 hours. The visible code does not name where
 * fresh ones come from, so the cached (or bundled) ones stay in use.
 */
class GqlOpsRefreshJob(private val context: Context, private val cache: GqlOpsCache, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log2.info("gql-ops: " + cache.opsFile.name + " is older than 6 h")
    }
}
