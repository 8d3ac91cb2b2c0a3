package unnamed

import app.galnezo.host.android.PlaybackService
import com.music.spotui.widget.NowPlayingWidget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** On sign-out: stops the attached player and empties its items (on the main thread, where the player lives), and the watch page's video; the widget shows nothing playing. */
class ClearPlayerCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // A song's stream an audio source still loads (ExtensionStreams) gives way: it does not play after the sign-out.
            ConfigFlow.started++
            PlaybackService.player?.let {
                it.stop()
                it.clearMediaItems()
            }
            YtMusicManager.stopWatchPage()
            // The emptied queue publishes nothing: the widget is told that nothing plays.
            NowPlayingWidget.publish(ServiceLocator.context(), NowPlayingInfo("", "", false, null))
        }
    }
}
