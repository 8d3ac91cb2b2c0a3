package unnamed

internal class WithScopeCoroutine(
    private val thisWith: PageStateHolder,
) {
    suspend operator fun invoke() {
        // Only forwards to refresh; exceptions reach the launching scope.
        thisWith.refresh()
    }
}
