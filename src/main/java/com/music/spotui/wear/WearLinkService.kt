package com.music.spotui.wear

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wearable.WearableListenerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import unnamed.answerWatchRequest

/**
 * The Wear OS companion's link: the watch asks over the data layer (paths under /orpheon) and the answer
 * (WatchSendCoroutine, OrpheonQueryHandler) goes back as the request's reply.
 */
class WearLinkService : WearableListenerService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onRequest(nodeId: String, path: String, request: ByteArray): Task<ByteArray> {
        val out = TaskCompletionSource<ByteArray>()
        scope.answerWatchRequest(out, this, path, request)
        return out.task
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
