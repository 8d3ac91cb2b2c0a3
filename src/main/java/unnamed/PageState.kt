package unnamed

/** What a page loader reports: still loading, loaded with its data, or failed with a message. */
abstract class PageState

class LoadingState : PageState()

data class PageLoaded(@JvmField val data: Any?) : PageState() {
    @JvmField
    val value: Any? = data
}

data class ErrorState(@JvmField val error: String) : PageState() {
    @JvmField
    val value: String = error
}

typealias ContextState = PageLoaded
typealias LoadedState = PageLoaded
typealias FailedState = ErrorState
typealias GhostPlaceholder = EmptyDelegate
