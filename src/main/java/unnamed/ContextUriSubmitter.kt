/*
 * Submits the page's URI through the playlist API of the app-wide client.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

class ContextUriSubmitter(
    private val p: ContextPageModel
) {
    suspend fun submit() {
        val playlistApi = AppServices.client().playlistApi()
        playlistApi.submit(p.uri)
    }
}
