package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.music.spotui.data.entity.HomeFeedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The home feed, for the phone home and the TV shell: the page kept under the "home" key of the
 * page cache. [selectFacet] keeps the chip the home shows.
 */
class HomeViewModel : ViewModel() {
    private val stateFlow = MutableStateFlow<PageState>(LoadingState())
    val state: StateFlow<PageState> = stateFlow
    val facet = MutableStateFlow("")

    init {
        reload()
    }

    fun reload() {
        stateFlow.value = LoadingState()
        viewModelScope.launch(Dispatchers.IO) {
            val feed: HomeFeedModel? = PageCacheStore.home.get() as HomeFeedModel?
            stateFlow.value = if (feed != null) PageLoaded(feed) else ErrorState("")
        }
    }

    fun selectFacet(facet: String) {
        this.facet.value = facet
    }
}
