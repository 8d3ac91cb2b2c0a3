package unnamed

import java.net.URLEncoder

/** Helpers for catalog requests and pages. */
object RangeUtils {
    /** [value] as one URL query or path component. */
    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** One page of [items] starting at [offset] out of [total]; the next page starts [limit] on, while there is one. */
    @JvmStatic
    fun <T> page(items: List<T>, offset: Int, total: Int, limit: Int): TrackPage<T> =
        TrackPage(offset, total, if (offset + limit < total) offset + limit else null, items)

    /**
     * The ids of [ids] to play from the device, or null to stream. Without a connection or in
     * offline mode the downloaded ones are kept (null when none is); online, a complete list is
     * played from the device only when every track of it is downloaded. [targetId] is the tapped
     * track; the caller finds it in the result.
     */
    @JvmStatic
    fun buildQueue(
        ids: List<String>,
        targetId: String,
        complete: Boolean,
        noInternet: Boolean,
        offlineMode: Boolean,
        isDownloaded: (String) -> Boolean,
    ): List<String>? {
        val downloaded = ids.filter(isDownloaded)
        if (noInternet || offlineMode) return downloaded.takeIf { it.isNotEmpty() }
        return downloaded.takeIf { complete && it.isNotEmpty() && it.size == ids.size && isDownloaded(targetId) }
    }
}
