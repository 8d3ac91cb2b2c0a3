package unnamed

import com.music.spotui.data.entity.ContextPageModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The downloaded playlists: [songs] holds each list by its uri (its id), with its name and the
 * ids of its tracks in list order; [get] gives the list's stored page.
 */
object PlaylistCache {
    /** One downloaded list. */
    class Entry(val id: String, val name: String, val trackIds: List<String>)

    @JvmField
    val songs: MutableMap<String, Entry> = ConcurrentHashMap()

    @JvmField
    val pages: MutableMap<String, ContextPageModel> = ConcurrentHashMap()

    /** The stored page of the list with this uri; null when none is stored. */
    @JvmStatic
    fun get(id: String): ContextPageModel? = pages[id]
}
