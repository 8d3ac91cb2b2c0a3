package unnamed

/** A live radio station from the radio-browser.info directory, or one of the curated ones. */
data class Station(
    val uuid: String,
    val name: String,
    val streamUrl: String,
    val homepage: String = "",
    val favicon: String = "",
    val tags: List<String> = emptyList(),
    val countryName: String = "",
    val countryCode: String = "",
    val language: String = "",
    val codec: String = "",
    val bitrate: Int = 0,
    val votes: Int = 0,
    val clickCount: Int = 0,
    /** The directory's last check reached the stream. */
    val lastCheckOk: Boolean = true,
    /** The stream is HLS (an .m3u8 playlist). */
    val hls: Boolean = false,
)

/** One directory answer: how many station objects were dropped, and the stations kept. */
data class StationPage(
    val skipped: Int,
    val stations: List<Station>,
)
