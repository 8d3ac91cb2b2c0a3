package unnamed

import kotlinx.coroutines.CoroutineScope

// Stores the new log level in the diagnostics service and, when it is enabled,
// applies the level right away.
private class LogLevelCoroutine(private val runtime: AppServices, private val q: LogLevelRequest): suspend CoroutineScope.()->Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        runtime.components().apply {
            // Stored whether or not diagnostics is enabled; only the immediate apply depends on
            // the flag.
            diagnostics.lastReportedMetrics = q.level
            if(diagnostics.settings.enabled.value) diagnostics.applyLevel()
        }
    }

}
