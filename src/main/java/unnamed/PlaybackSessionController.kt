/*
 * Opens and closes at most one SessionHandle in response to main pointer events. Event type 4
 * launches a start action and type 5 a stop action in the component's scope, while onStop and
 * onDestroy cancel any open session. All three session paths use channel, which is lateinit and
 * must be assigned before they run.
 */
package unnamed

import kotlinx.coroutines.launch

class PlaybackSessionController : BaseSessionComponent(), SessionListener {
    var session: SessionHandle? = null
    lateinit var channel: LifecycleMarker

    override fun onPointer(
        event: PointerEvent,
        type: PointerType,
        proposedTime: Long,
    ) {
        if (type == PointerType.Main) {
            when (event.type) {
                4 -> {
                    (scope).launch {
                        SessionStartAction(this@PlaybackSessionController).invoke()
                    }
                }

                5 -> {
                    (scope).launch {
                        SessionStopAction(this@PlaybackSessionController).invoke()
                    }
                }
            }
        }
    }

    override fun onStop() {
        cancelSession()
    }

    override fun onDestroy() {
        cancelSession()
    }

    suspend fun initSession() {
        // Does nothing while a session is held, so repeated start events send no extra handle.
        if (session == null) {
            val handle = SessionHandle()
            (channel).send(handle)
            session = handle
        }
    }

    suspend fun releaseSession() {
        val handle = session
        if (handle != null) {
            channel.send(DelegatingSink(handle))
            session = null
        }
    }

    /**
     * Unlike releaseSession, it passes the wrapped handle to cancel without suspending, so stop
     * and destroy callbacks can call it directly.
     */
    fun cancelSession() {
        val handle = session
        if (handle != null) {
            (channel).cancel(DelegatingSink(handle))
            session = null
        }
    }
}
