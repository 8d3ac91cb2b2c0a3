package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** Runs the loaders concurrently and clears the loading flag once all of them finish. */
internal suspend fun loadAllSources(viewModel: LibraryViewModel) {
    val libraryLoad = viewModel.loadLibrary()
    // listOfNotNull leaves out the refresh job when the view model is not initialized.
    listOfNotNull(
        libraryLoad,
        viewModel.viewModelScope.launch(Dispatchers.IO) { loadTvListings(viewModel) },
        if (viewModel.isInitialized) viewModel.refreshLibrary() else null,
    ).joinAll()
    // Cleared only after every job joins; cancellation during joinAll leaves the flag set.
    viewModel.loadingState.value = false
}
