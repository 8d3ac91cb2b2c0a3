/*
 * Loads badge state for a user and publishes it only if that user is still the last_user_id stored
 * in badges_prefs. Publishing also sets the reminder from the state's perks.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class UserInitCoroutine(private val appCtx: Context, private val userId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = fetchBadges(appCtx, userId) ?: return
        // Published only while this user is still the last one restored.
        if (appCtx.getSharedPreferences("badges_prefs", 0).getString("last_user_id", null) != userId) return
        BadgeManager.badgeStateFlow.value = state
        AccentIconSettings.setReminderEnabled(appCtx, state.perks)
    }
}
