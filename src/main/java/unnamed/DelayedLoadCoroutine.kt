/*
 * Calls load() on the owner's module loader once per invocation.
 */
package unnamed

internal class DelayedLoadCoroutine(
    private val owner: LoadHost,
) {
    suspend operator fun invoke() {
        owner.module.loader.load()
    }
}
