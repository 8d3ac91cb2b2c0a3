/*
 * Loads cached scripts once and waits 45 seconds, then refreshes stale scripts every six hours,
 * reporting failures without ending the loop.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun refreshLoop() {
    ScriptCatalog.cachedScripts = runCatching { ScriptCatalog.networkConfig.value.readCurrent() }.getOrNull()
    delay(45_000L)
    while (true) {
        runCatching { ScriptCatalog.refreshIfStale() }.onFailure(CrashReporter::report)
        delay(6L * 60 * 60 * 1000)
    }
}
