/*
 * Awaits a Main-policy event and runs block only when checkEvent fails under Initial and owner's
 * current value is null.
 */
package unnamed

class RunBlockCoroutine(private val owner: AppFeature, private val block: () -> Unit) {

    suspend fun EventScope.runBlocking1() {
        val event: InputEvent = awaitEvent(ThreadPolicy.Main)
        val mainOwnerFeature = !checkEvent(
            event,
            ThreadPolicy.Initial
        )
        if (mainOwnerFeature && owner.currentValue() == null) block()
    }
}
