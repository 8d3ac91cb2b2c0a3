/*
 * A page state counts as finished when it is an error or a loaded page marked complete.
 */
package unnamed

import com.music.spotui.data.entity.ContextPageModel

object PageCompleteCheck {
    fun check(state: PageState): Boolean =
        state is ErrorState || (state is PageLoaded && (state.value as ContextPageModel).complete)
}
