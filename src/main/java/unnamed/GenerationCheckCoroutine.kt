/*
 * Predicate that is true once ready and the connection's page generation differs from gen.
 */
package unnamed

internal class GenerationCheckCoroutine(private val controller: PlayerController, private val gen: Int) {
    operator fun invoke(ready: Boolean): Boolean {
        return ready && controller.connection.pageGeneration != gen
    }
}
