/*
 * Keeps one shared ExoPlayer for muted, looping video with audio tracks turned off, and tracks
 * which URL it holds. preparePlayer creates or reuses the player, caps the video height and swaps
 * the media item only when the URL changes. isPlayingUrl reads that state. prepareStream runs
 * preparePlayer on the main thread and records each requested URL once.
 */
package unnamed

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(UnstableApi::class)
object PlayerHolder {
    @JvmField
    var player: ExoPlayer? = null
    @JvmField
    var currentUrl: String? = null
    @JvmField
    var preparedUrl: String? = null
    /**
     * Grows by each distinct URL passed to prepareStream and is never trimmed here.
     */
    @JvmField
    val loadedUrls = ArrayList<String>()

    @JvmStatic
    fun preparePlayer(context: Context, url: String): ExoPlayer {
        // Only the first call builds a player, reading media through the cache with HTTP behind
        // it, and stores it for every later call.
        val p = player ?: ExoPlayer.Builder(context.applicationContext)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    CacheDataSource.Factory()
                        .setCache(PlaybackController.getMediaCache(context.applicationContext))
                        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                )
            )
            .build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0.0f
                playWhenReady = false
                addListener(PlayerStateListener())
            }.also { player = it }

        // cap the video height at the quality setting, at most 720
        val targetHeight = minOf(720, VideoSettings.instance.state.value.quality().maxHeight)
        // The parameters are rebuilt only when the height differs. For example, a quality limit of
        // 1080 gives a target of 720. Audio tracks are disabled in the same rebuild.
        if (p.trackSelectionParameters.maxVideoHeight != targetHeight) {
            p.trackSelectionParameters =
                p.trackSelectionParameters.buildUpon()
                    .setMaxVideoSize(Int.MAX_VALUE, targetHeight)
                    .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
                    .build()
        }

        // A new URL replaces the media item and resets preparedUrl. The same URL only re-prepares
        // once the player has gone idle.
        if (url != currentUrl) {
            currentUrl = url
            preparedUrl = null
            p.setMediaItem(MediaItem.fromUri(url))
            p.prepare()
        } else {
            if (p.playbackState == Player.STATE_IDLE) {
                p.prepare()
            }
        }
        return p
    }


    @JvmStatic
    fun isPlayingUrl(url: String): Boolean =
        currentUrl == url && (preparedUrl == url || player?.playbackState == Player.STATE_READY)


    /**
     * Runs on the main thread. Any exception comes back as a failed Result rather than being thrown.
     */
    suspend fun prepareStream(
        context: Context,
        url: String,
    ): Result<ExoPlayer> = withContext(Dispatchers.Main) {
        runCatching {
            if (!loadedUrls.contains(url)) {
                loadedUrls.add(url)
            }

            preparePlayer(context, url)
        }
    }
}
