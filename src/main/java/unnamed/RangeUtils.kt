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
}
