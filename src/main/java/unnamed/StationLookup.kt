/*
 * Requests /json/url/ plus the URL-encoded station UUID through RadioBrowserClient, wrapping any
 * thrown exception in a failed Result.
 */
package unnamed

import java.net.URLEncoder
import kotlinx.serialization.json.JsonElement

class StationLookup(
    private val stationUuid: String,
) {
    suspend operator fun invoke(): Result<JsonElement> {
        return runCatching {
            RadioBrowserClient.requestJson(
                "/json/url/" + URLEncoder.encode(stationUuid, "UTF-8"),
            )
        }
    }
}
