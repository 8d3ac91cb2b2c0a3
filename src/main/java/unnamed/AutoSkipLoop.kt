/*
 * Drains the signed step count in NativeAudioEngine.retryCount, running positive counts as
 * skip-next and negative counts as skip-previous until a read finds zero. Each step stamps
 * lastActivity and starts the service, then either commands a ready controller or posts a
 * PostedAction to the main handler. A failing step is logged and the remaining steps still run. On
 * exit the started flag is cleared.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.autoSkipLoop() {
    try {
        while (true) {
            // getAndSet(0) takes every queued step at once, so a value of -3 runs three previous
            // steps, and steps added meanwhile wait for the next pass.
            val pendingSteps: Int = NativeAudioEngine.retryCount.getAndSet(0)
            when {
                pendingSteps == 0 -> return
                pendingSteps > 0 -> skipAll(pendingSteps)
                else -> previousAll(-pendingSteps)
            }
        }
    } finally {
        NativeAudioEngine.started.set(false)
        // Steps queued after the last read need a fresh worker.
        if (NativeAudioEngine.retryCount.get() != 0) {
            NativeAudioEngine.start()
        }
    }
}

private suspend fun CoroutineScope.skipAll(steps: Int) {
    for (i in 0 until steps) {
        NativeAudioEngine.lastActivity = System.currentTimeMillis()
        runCatching {
            NativeAudioEngine.ensureServiceStarted()
            val controller: PlaybackController = NativeAudioEngine.currentController()
            if (NativeAudioEngine.isControllerReady(controller)) {
                controller.dispatchWithDefaults("skip_next")
            } else {
                AppBridge.mainHandler.post(PostedAction(1, true))
            }
        }.onFailure { error -> NativeAudioEngine.log("skipNext failed: ${error.message}") }
    }
}

private suspend fun CoroutineScope.previousAll(steps: Int) {
    for (i in 0 until steps) {
        NativeAudioEngine.lastActivity = System.currentTimeMillis()
        runCatching {
            NativeAudioEngine.ensureServiceStarted()
            val controller: PlaybackController = NativeAudioEngine.currentController()
            if (NativeAudioEngine.isControllerReady(controller)) {
                controller.skipPrevious()
            } else {
                AppBridge.mainHandler.post(PostedAction(1, false))
            }
        }.onFailure { error -> NativeAudioEngine.log("previous failed: ${error.message}") }
    }
}
