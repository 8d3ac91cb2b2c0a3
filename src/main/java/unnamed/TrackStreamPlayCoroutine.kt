/*
 * Caches the first audio stream under the picked track's id only while isLatest still returns
 * true, so a superseded request stores nothing.
 */
package unnamed

import app.galnezo.extensions.AudioStream

import com.music.spotui.data.entity.SongsModel

internal class TrackStreamPlayCoroutine(
    private val isLatest: () -> Boolean,
    private val picked: SongsModel,
    private val first: AudioStream,
) {
    suspend operator fun invoke() {
        if (isLatest()) StreamResolver.cacheStream(picked.spotifyTrackId, first)
    }
}
