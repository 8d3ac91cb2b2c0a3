/*
 * Forwards a play request for a song list, with its name, shuffle flag and context, to
 * StreamResolver.pickAndRequest, passing 0L last.
 */
package unnamed

import com.music.spotui.data.entity.SongsModel

class PlayRouteCoroutine(private val id: String, private val routeList: List<SongsModel>, private val name: String, private val shuffle: Boolean, private val ctx: String) {
    suspend operator fun invoke(onDone: () -> Unit, onMessage: (String) -> Unit) = StreamResolver.pickAndRequest(id, routeList, name, shuffle, ctx, onDone, onMessage, 0L)
}
