/*
 * Suspends until the page-state flow yields its first failed state, or its first loaded state
 * whose page model is complete, and returns that state.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FirstCompletePageFlow(
    private val flow: Flow<PageState>
) : suspend (CoroutineScope) -> PageState {
    override suspend fun invoke(scope: CoroutineScope): PageState =
        flow.first(CompletePagePredicate())

    // Matches a failed state or a loaded page that is complete
    class CompletePagePredicate : suspend (PageState) -> Boolean {
        // && binds tighter than ||, so completeness is checked only for loaded states.
        override suspend fun invoke(state: PageState): Boolean =
            state is FailedState || state is LoadedState && (state.data as ContextPageModel).complete
    }
}
