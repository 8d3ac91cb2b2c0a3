package unnamed

import androidx.compose.runtime.MutableState

/** Copies the current [position] into [now] unless [override] is set. */
internal suspend fun syncNowState(override: Long?, position: () -> Long, now: MutableState<Long>) {
    // A non-null override leaves now at its previous value.
    if (override == null) now.value = position()
}
