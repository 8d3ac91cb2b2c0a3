/*
 * Decides whether to refresh release info from the network, stores any fresh result with the
 * current time, and returns the cached release for the manual flag.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class UpdateCheckTask(
    private val context: Context,
    private val manual: Boolean
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if ("example-owner/example-app".isBlank()) {
            return null
        }
        val sharedPreferences = context.getSharedPreferences("updates", 0)
        val currentTimeMillis = System.currentTimeMillis()
        // Check at most once an hour, and no sooner than ten minutes after the last attempt
        if (currentTimeMillis - sharedPreferences.getLong("checked_at", 0L) >= 3600000L &&
            currentTimeMillis - sharedPreferences.getLong("tried_at", 0L) >= 600000L
        ) {
            // Saving before loading makes the returned release reflect this fetch.
            UpdateChecker.saveResult(sharedPreferences, UpdateChecker.fetchReleases(false), currentTimeMillis)
            return UpdateChecker.loadCachedRelease(sharedPreferences, manual)
        }
        return UpdateChecker.loadCachedRelease(sharedPreferences, manual)
    }
}
