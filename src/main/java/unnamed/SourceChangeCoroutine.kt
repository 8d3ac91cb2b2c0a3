package unnamed

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State

/** Records the latest sources value and reports the current track to [vm], with whether it changed. */
internal suspend fun notifySourceChange(
    hold: Boolean,
    seen: MutableLongState,
    sources: State<Long>,
    vm: LyricsViewModel,
) {
    // While held, seen is not updated, so the next unheld call reports any change that built up
    // meanwhile.
    if (hold) return
    // Compare before overwriting seen; otherwise changed would always be false.
    val changed = seen.value != sources.value
    seen.value = sources.value
    TelemetryTrace.currentTrack()?.let { vm.onSourceChanged(it, changed) }
}
