package unnamed

import android.util.Log
import com.music.spotui.data.entity.SongsModel
import java.util.Collections
import kotlinx.coroutines.delay

private suspend fun shufflePlayCoroutine(ctx: String?, songs: List<SongsModel>) {
    // turn shuffle on before playback starts
    (ApiProvider.client().player() as RemotePlayer).setShuffle(true)
    Log.d("MspPlayer", "shuffle-playing ${ctx ?: "a shuffled list"}: ${PlaybackController.describeShuffleQueue()}")

    if (ctx != null) {
        // with an explicit context (album/playlist)
        ApiProvider.client().player().play(ctx)
        val connected = PlaybackController.connectedDeviceFlow.value

        // This early return skips the delayed second setShuffle below.
        if (NativeAudioEngine.isPlaybackAllowed() && connected == null) {
            return
        }
    } else {
        // no context - we build a random queue of up to 50 songs from this
        // very list, play the first and enqueue the rest in the shuffled order.
        val uris = songs.toMutableList().also { Collections.shuffle(it) }.take(50)
        if (uris.isEmpty()) return
        ApiProvider.client().player().play(uris.first().url)
        if (uris.size > 1) {
            (ApiProvider.client().player() as RemotePlayer).enqueueUris(uris.drop(1).map { it.url })
        }
    }
    // turn shuffle on once more after the player has started
    delay(1500)
    (ApiProvider.client().player() as RemotePlayer).setShuffle(true)
}
