package unnamed

import com.music.spotui.data.entity.ContextPageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FirstCompletePageFlow(
    private val flow: Flow<PageState<ContextPageModel>>
) : suspend (CoroutineScope) -> PageState<ContextPageModel> {
    /**
     * Suspends until a failure or complete page arrives; first throws NoSuchElementException if
     * the flow ends before either.
     */
    override suspend fun invoke(scope: CoroutineScope): PageState<ContextPageModel> =
        flow.first(CompletePagePredicate())

    // Matches a failed state or a loaded page that is complete
    class CompletePagePredicate : suspend (PageState<ContextPageModel>) -> Boolean {
        override suspend fun invoke(state: PageState<ContextPageModel>): Boolean =
            state is FailedState || state is LoadedState && state.data.complete
    }
}
