package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

private class UserInitCoroutine(private val appCtx: Context, private val userId: String):suspend CoroutineScope.()->Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        // Uses only the context and user id captured at construction.
        BadgeManager.refresh(appCtx, userId = userId)
    }
}
