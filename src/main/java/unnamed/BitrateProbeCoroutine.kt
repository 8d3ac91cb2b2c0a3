package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Polls the playback controller for the audio bitrate; once it is known, shows
// "<codec> · <rate> kbit/s" and stops.
internal suspend fun bitrateProbe(displayText: MutableState<String>) {
    for (i in 0 until 15) { // ~30s cap
        // The first poll comes after 1.5s, then every 2s, so 15 polls span about 29.5s.
        delay(if (i == 0) 1500L else 2000L)
        val (rate, codec) = ApiProvider.current().playbackController.fetchAudioInfo()
        if (rate > 0) {
            val base = UiText.codecLabel(codec)
            // Integer division truncates, e.g. 320500 gives 320 kbit/s.
            displayText.value = "$base · ${rate / 1000} kbit/s"
            return
        }
    }
}
