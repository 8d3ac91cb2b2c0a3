package unnamed

import kotlin.coroutines.cancellation.CancellationException

// Sends a "media.rise" request over the bridge; failures are ignored.
internal suspend fun reportRise(shared: PlaybackController, ms: Long) {
    // Any exception other than cancellation is swallowed by runCatching.
    runCatching {
        shared.appContext.invokeBridge(
            "media.rise",
            xf4().apply {
                U("ms", ms)
                U("wait", 12000L)
                T("switch", true)
            }.a(),
            3000L,
        )
    }.onFailure { if (it is CancellationException) throw it }
}
