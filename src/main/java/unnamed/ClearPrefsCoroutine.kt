package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** On sign-out: drops the signed-out user's cached badge record (badges_prefs) and the last user noted there. */
class ClearPrefsCoroutine(private val context: Context, private val userId: String?, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val editor = context.getSharedPreferences("badges_prefs", Context.MODE_PRIVATE).edit().remove("last_user_id")
        if (userId != null) editor.remove("raw_$userId")
        editor.apply()
    }
}
