/*
 * Loads library items into the view model's state while keeping content already shown. Loading and
 * error states replace the state only when it is not a ContextState, but a successful load always
 * replaces it.
 */
package unnamed

class LoadListState(
    private val viewModel: LibraryViewModel,
) {
    suspend operator fun invoke() {
        viewModel.isInitialized = true
        if (viewModel.libraryState.value !is ContextState) {
            viewModel.libraryState.value = LoadingState()
        }
        viewModel.preferences.loadItems()
            .onSuccess { viewModel.libraryState.value = ContextState(it) }
            .onFailure { error ->
                if (viewModel.libraryState.value !is ContextState) {
                    viewModel.libraryState.value = ErrorState(error.message ?: "error")
                }
            }
    }
}
