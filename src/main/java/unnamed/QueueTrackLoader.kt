/*
 * Merges a freshly loaded track list into the playing queue and skips tracks whose key is blank or
 * already present. It does nothing unless a player exists, loading is enabled, the uri is not
 * blank and it is still the current one. New tracks go in before the first excluded entry, or at
 * the end if there is none.
 */
package unnamed

private suspend fun loadQueueTracks(
    uri: String,
    tracks: List<AudioTrack2>,
) {
    val queue = ConfigFlow.queue
    val excluded = ConfigFlow.excluded
    val player = ConfigFlow.player
    if (player == null || !ConfigFlow.enabled.value ||
        !ConfigFlow.canLoad
        || uri.isBlankValue() ||
        ConfigFlow.currentUri != uri
    ) {
        return
    }
    val keys = HashSet<String>()
    for (track in queue) {
        keys.add(ConfigFlow.trackKey(track))
    }
    val newTracks = ArrayList<AudioTrack2>()
    for (track in tracks) {
        val key = ConfigFlow.trackKey(track)
        // keys.add is false for keys already queued or seen earlier in tracks, so duplicates are
        // dropped.
        if (!key.isBlankValue() && keys.add(key)) {
            newTracks.add(track)
        }
    }
    if (newTracks.isEmpty()) {
        return
    }
    val index = queue.indexOfFirst { it in excluded }
    val insertIndex = if (index >= 0) index else queue.size
    val toInsert =
        if (ConfigFlow.pendingQueue != null) {
            newTracks.toMutableList().also { it.shuffle() }
        } else {
            newTracks
        }
    player.addMediaItems(
        index = insertIndex,
        mediaItems = toInsert.map { ConfigFlow.toMediaItem(it) },
    )
    // This uses the same index and list as the player call, which keeps queue aligned with the
    // player's items.
    queue.addAll(insertIndex, toInsert)
    val pending = ConfigFlow.pendingQueue
    ConfigFlow.pendingQueue =
        pending?.let { newTracks + it }
    if (excluded.isEmpty()) {
        ConfigFlow.refill()
    }
    ConfigFlow.log("the list finished loading: ${newTracks.size} more songs in the queue")
    ConfigFlow.notifyQueue()
}
