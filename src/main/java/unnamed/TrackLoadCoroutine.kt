/*
 * invoke() waits, unless inApp, until the connection is ready with a generation other than gen,
 * calls prepareTrack unless viaScript, then suspends until timeSample emits a snapshot for trackId
 * and returns it.
 */
package unnamed

import kotlinx.coroutines.flow.first

internal class TrackLoadCoroutine(
    private val inApp: Boolean,
    private val controller :PlayerController,
    private val viaScript: Boolean,
    private val trackId: String,
    private  val gen:Int
) {
    suspend operator fun invoke():Any?{
        if (!inApp) controller.connection.isReady.first { ready ->
            ready && controller.connection.generation != gen
        }
        if (!viaScript) controller.prepareTrack(trackId)
        return controller.timeSample.first { ai -> ai?.trackId == trackId }
    }
}
