package unnamed

import com.music.spotui.data.entity.ContextPageModel

internal object ContextPageCacheCoroutine {
    /** Caches the loaded page under [id] if it is still the page that was moved. */
    fun run(
        id: String,
        playlist: PlaylistViewModel,
        current: ContextPageModel,
    ) {
        ArtistRepository.cacheKey(id)
        // The live page is re-read here. If a different page loaded meanwhile, the uri check skips
        // caching.
        val latestPage = (playlist.contextState.value as? PageLoaded)?.value as ContextPageModel?
        if (latestPage != null && latestPage.uri == current.uri) {
            ContextCacheStore.put(id, latestPage)
            PlaybackFlag.touch(latestPage)
        }
    }
}
