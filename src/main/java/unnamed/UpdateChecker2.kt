/*
 * Runs a user-started update check and exposes its progress and outcome as Compose state for the
 * settings screen. checkForUpdate moves the fetch to the IO dispatcher, then updates the state and
 * the status text according to whether the result is an available release, up to date or failed.
 * The last-check time is shared with the automatic check through the "checked_at" preference.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.revera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * State behind the manual update check in settings: whether a check is running,
 * the status line to show, whether the last check failed and when it last ran.
 */
class UpdateChecker2(val context: Context) {

    val checking = mutableStateOf(false)
    val statusText = mutableStateOf<String?>(null)
    /**
     * Starts at the persisted time; 0 means no check has been stored yet.
     */
    val lastChecked = mutableLongStateOf(
        context.getSharedPreferences("updates", Context.MODE_PRIVATE).getLong("checked_at", 0L)
    )
    val rateLimited = mutableStateOf(false)

    fun describeLastChecked(): String {
        val last = lastChecked.longValue
        // Zero or negative values are shown as "never".
        if (last <= 0L) return context.getString(R.string.settings_update_never)
        // The relative time is given in minutes at the finest, so a check 30 seconds ago reads as
        // under a minute.
        val rel = DateUtils.getRelativeTimeSpanString(
            last, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
        )
        return context.getString(R.string.settings_update_last_checked, rel)
    }

    suspend fun checkForUpdate() {
        // A call made while a check is running returns immediately, without a second fetch.
        if (checking.value) return
        checking.value = true
        statusText.value = null
        rateLimited.value = false

        val result = withContext(Dispatchers.IO) { fetchLatestRelease(context) }
        checking.value = false
        // The time is re-read from preferences so that it reflects whatever the fetch stored.
        lastChecked.longValue = context.getSharedPreferences("updates", Context.MODE_PRIVATE)
            .getLong("checked_at", 0L)

        when (result) {
            is UpdateAvailable -> {
                statusText.value = context.getString(R.string.settings_update_available, result.info.version)
                AppUpdateScreens.accentState.value = result.info
            }
            UpToDate -> {
                statusText.value = context.getString(R.string.settings_update_uptodate_now)
            }
            is UpdateFailed -> {
                // This flag is set for every failure; showRateLimitHint only chooses which message
                // is shown.
                rateLimited.value = true
                statusText.value = context.getString(
                    if (result.showRateLimitHint) R.string.settings_update_rate_limited
                    else R.string.settings_update_failed
                )
            }
        }
    }
}

private object UpToDate
private class UpdateAvailable(val info: ReleaseInfo)

/** A fresh fetch for the manual check, saved like the automatic one; a newer release is reported even if dismissed. */
private fun fetchLatestRelease(context: Context): Any {
    val prefs = context.getSharedPreferences("updates", Context.MODE_PRIVATE)
    val result = UpdateChecker.fetchReleases(true)
    UpdateChecker.saveResult(prefs, result, System.currentTimeMillis())
    if (result is UpdateFailed) return result
    /**
     * Any cached release returned by the loader counts as available; a null result is reported as
     * up to date.
     */
    return UpdateChecker.loadCachedRelease(prefs, true)?.let { UpdateAvailable(it) } ?: UpToDate
}
