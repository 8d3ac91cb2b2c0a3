package unnamed

import java.net.URLEncoder

class StationLookup(
    private val stationUuid: String,
) {
    suspend operator fun invoke(): Result<JsonNode> {
        // Any exception, cancellation included, is returned as a failed Result rather than thrown.
        return runCatching {
            RadioBrowserClient.instance.requestJson(
                "/json/url/" + URLEncoder.encode(stationUuid, "UTF-8"),
            )
        }
    }
}
