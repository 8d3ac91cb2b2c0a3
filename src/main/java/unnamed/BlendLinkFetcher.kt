/*
 * Gets a blend page's link, using the cached result first and fetching only when there is none,
 * then opens the link and dismisses. If no link is found, it shows a failure toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import app.revera.R
import com.music.spotui.data.entity.ContextPageModel
import kotlin.coroutines.cancellation.CancellationException

private suspend fun blendLinkFetcher(page: ContextPageModel, context: Context, onDismiss: () -> Unit) {
    val url =
        BlendCache.entries[page.uri]?.result?.text()
            ?: runCatching { AppServices.container().blendSession().fetch(page.uri).text() }
                .onFailure { if (it is CancellationException) throw it }.getOrNull()
    if (url == null) Toast.makeText(context, R.string.blend_failed, Toast.LENGTH_SHORT).show()
    else {
        BlendCache.entries
        AlbumSubtitleBuilder.openBlend(context, url)
        onDismiss()
    }
}
