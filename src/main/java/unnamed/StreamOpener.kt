/*
 * Opens an extension stream for a track, then on the playback handler decides how playback takes
 * it up and reports the outcome through done. The fetch runs in the caller's coroutine, and the
 * player and queue checks run in the posted block. A missing stream gives MISSING. A track that is
 * no longer open, a busy controller or a connected device gives NEXT_SONG. Otherwise the stream is
 * cached and one of three things happens: the local player is reopened, the Spotify item is
 * replayed, or a paused local queue is started.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel

class StreamOpener(
    private val ext: AppState,
    private val id: String,
    private val trackId: String,
    private val song: SongsModel,
    private val done: (OpenResult) -> Unit,
) {
    suspend operator fun invoke() {
        // The stream is fetched here; only the bookkeeping below runs
        // on the playback handler.
        val stream = runCatching {
            val origin = ext.buildTrackInfo(
                song.durationMs,
                trackId,
                song.title,
                song.singer,
                song.album,
                song.coverUri,
            )
            ext.openStream(id, origin)
        }.getOrNull()
        PlaybackController.handler.post {
            if (stream == null) {
                done(OpenResult.MISSING)
                return@post
            }
            // This attempt is settled either way.
            ext.clearPending(id)
            val onLocal = LocalPlayback.playingLocally.value
            // When playing locally, the id comes from the local player's current item, and is
            // empty when there is none. Otherwise it is taken from the Spotify item's URI.
            val openId = if (onLocal) LocalPlayback.current()?.let { PlaybackController.trackIdFromUri(it) } ?: "" else PlaybackController.spotifyTrackIdFromUri(PlaybackController.currentItemFlow.value.trackUri)
            // The stream is only used while its track is still the one open.
            if (openId != trackId || PlaybackController.isBusy()) {
                done(OpenResult.NEXT_SONG)
                return@post
            }
            StreamResolver.cacheStream(trackId, stream)
            if (onLocal) {
                // Reopen the local player on the extension's source,
                // unless another source holds it.
                val active = LocalPlayback.player
                val verdict = when {
                    // Only a local item whose source URI uses the galnezo-ext scheme is reopened.
                    // Having no player, a held SourceLock or any other scheme gives NEXT_SONG.
                    active == null || SourceLock.held || !LocalPlayback.playingLocally.value -> OpenResult.NEXT_SONG
                    active.currentItem()?.source?.uri?.scheme == "galnezo-ext" -> {
                        if (LocalPlayback.claim != null) {
                            LocalPlayback.releaseClaim()
                        }
                        LocalPlayback.stopCurrent()
                        // The position is read before the stop, so the same item index reopens at
                        // that point without playing.
                        val at = active.position()
                        LocalPlayback.log(
                            "${LocalPlayback.current()?.name}: another source picked, opened again at $at ms",
                        )
                        // The open tracker's attempts and failed ids are reset, so the reopened
                        // item starts with a fresh count.
                        LocalPlayback.openTracker.attempts = 0
                        LocalPlayback.openTracker.failedIds.clear()
                        active.stop()
                        active.open(at, active.itemIndex(), play = false)
                        active.prepare()
                        OpenResult.PLAYING
                    }
                    else -> OpenResult.NEXT_SONG
                }
                done(verdict)
                return@post
            }
            val curr = PlaybackController.currentItemFlow.value
            val queue = PlaybackController.queueStateFlow.value
            val queued = (queue.queued + queue.nextUp).map { it.song } + listOfNotNull(queue.current)
            // The queue is only handed on when it still holds this track.
            val pick = queued.ifEmpty { null }?.takeIf { list -> list.any { it.spotifyTrackId == trackId } }
            if (PlaybackController.isSpotifyActive()) {
                val cover = curr.coverUrl
                // Replays the current item at the current position, with a blank cover passed as
                // null.
                PlaybackController.playTrack(
                    curr.trackUri,
                    cover = cover.ifBlank { null },
                    positionMs = PlaybackController.positionMs(),
                    queue = pick,
                )
                done(OpenResult.PLAYING)
                return@post
            }
            val songs = pick ?: listOf(song)
            // With a connected device present, no local queue is started.
            if (PlaybackController.connectedDeviceFlow.value != null) {
                done(OpenResult.NEXT_SONG)
                return@post
            }
            val item = PlaybackController.currentItemFlow.value
            val match = songs.first { it.spotifyTrackId == trackId }
            // The cover falls back to the loaded cover for the track URI, and then to empty.
            val cover = item.coverUrl.ifBlank { PlaybackController.loadedCovers[item.trackUri] ?: "" }
            val at = PlaybackController.positionMs()
            Log2.log("audio: ${match.title} paused, put on the extension at $at ms, still paused")
            val (window, startIndex) = QueueWindow.around(songs, match)

            // Each song in the window is mapped to a playable, and the queue starts paused at the
            // position read from the controller.
            LocalPlayback.playQueue(window.map { StreamResolver.toPlayable(it) }, startIndex, PlaybackController.playMode(), PlaybackController.coverArt(cover), cover, at, true, paused = true)
            done(OpenResult.PLAYING)
        }
    }
}
