package unnamed

import android.os.SystemClock

/**
 * Counters of the web player's licence traffic and rate limiting, for the status log. Readers and
 * writers hold [lock].
 */
object RateLimitStats {
    @JvmField
    val lock = Any()

    /** How often the playing track changed on the page. */
    @JvmField
    var trackChanges = 0

    /** When the page last said it was ready ([clock] time), and whether it is. */
    @JvmField
    var lastReadyTime = 0L

    @JvmField
    var isReady = false

    /** Licence answers counted by HTTP status. */
    @JvmField
    val statusCounts = HashMap<Int, Int>()

    /** When licence requests were refused (403/429), oldest first. */
    @JvmField
    val recentFailures = ArrayDeque<Long>()

    /** The distinct Retry-After values seen. */
    @JvmField
    val retryAfterValues = LinkedHashSet<String>()

    /** Licence requests the app answered itself while on hold. */
    @JvmField
    var answeredLicenceRequests = 0

    @JvmStatic
    fun clock(): Long = SystemClock.elapsedRealtime()
}
