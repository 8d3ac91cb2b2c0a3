/*
 * Loads the page for ctx. If ContextPageLoader.load reports failure, clears the current page and
 * shows a failure toast.
 */
package unnamed

import android.content.Context
import app.revera.R
import kotlinx.coroutines.CoroutineScope

class PageLoadCheck(
	val ctx: String,
	val context: Context,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(coroutineScope: CoroutineScope) {
		if (!ContextPageLoader.load(ctx)) {
			ContextPageLoader.current.value = null
			Toasts.show(context, R.string.page_load_failed, context, 0)
		}
	}
}
