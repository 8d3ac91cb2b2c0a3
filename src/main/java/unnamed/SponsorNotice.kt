package unnamed

import android.content.Context
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The support reminder's notice (SponsorNoticeHost): restarted whenever the stored support level
 * ("support_reminder".level) changes. A notice goes to the snackbar host only for a level that
 * asks for one; the levels the app knows (AccentOption) are NONE only, so none is shown.
 */
class SponsorSkipNoticeCoroutine(
    private val level: AccentOption?,
    private val context: Context,
    private val hostState: SnackbarHostState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (level == null || level == AccentOption.NONE) return
    }
}

/** The support reminder's snackbar: material3's plain one. */
object SponsorNotice {
    @JvmField
    val snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
}
