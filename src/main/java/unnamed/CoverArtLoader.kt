package unnamed

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Warms the now-playing cover shortly after a track change, then, when enabled
 * and allowed, looks up the track id and prepares its stream.
 */
class CoverArtLoader(
    private val context: Context,
    private val nowPlayingState: StateHolder<PlayerState2>,
    private val energyState: StateHolder<EnergyState>,
) {
    suspend operator fun invoke() {
        // The track is read before the delay, so a later track change does not affect this run.
        val track = nowPlayingState.value.nowPlaying ?: return

        // Warm the cover ~2.5s after the track change.
        delay(2_500)
        if (track.coverUri.isNotBlank()) {
            Glide.with(context)
                .download(track.coverUri)
                .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            // Seed the derived caches for the cover.
            ArtCache.warm(context, track.coverUri, READ_TIMESTAMP_2)
            ArtCache.prefetch(context, track.coverUri, READ_TIMESTAMP_3)
        }

        if (track.spotifyTrackId.isBlank() || !energyState.value.current().enabled) return
        if (DeviceCheck.isLowEnd()) return
        // The lookup runs on IO. A null id, including a failed lookup, stops here.
        val nextTrackId = withContext(Dispatchers.IO) { TrackIdLookup(track)() } ?: return
        // The restriction check runs only after a successful lookup.
        if (DeviceCheck.isRestricted()) return
        PlayerHolder.prepareStream(context, nextTrackId)
    }
}
