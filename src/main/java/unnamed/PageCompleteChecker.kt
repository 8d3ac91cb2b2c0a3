/*
 * Treats a page state as finished when it is an error or a loaded page marked complete.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

class PageCompleteChecker {
    suspend operator fun invoke(state: PageState): Boolean {
        return state is ErrorState || (
                state is PageLoaded &&
                        (state.data as ContextPageModel).complete
                )
    }
}
