package unnamed

import androidx.compose.runtime.Composable
import com.music.spotui.data.entity.ContextPageModel

object ContextMenuItem {
    /**
     * The context-page piece ComposeRouteLambda's kind 2 recomposes. Its body is not in the
     * sources and no code in the tree builds that kind; it draws nothing here.
     */
    @JvmStatic
    @Composable
    fun render(
        model: ContextPageModel,
        primaryAction: () -> Unit,
        dir: () -> Unit,
        arrLayout: (Any?, Any?) -> Any?,
        groupBlock: () -> Unit,
        selector: (Any?) -> Any?,
        finishAction: () -> Unit,
    ) {
    }
}
