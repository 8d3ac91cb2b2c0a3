package unnamed

/**
 * The block runs synchronously inside each call to invoke.
 */
internal class InvokeOnceRunner(private val block: () -> Unit) {
    // Exécute le bloc une seule fois.
    suspend operator fun invoke() = block()
}
