/*
 * Queues one track by turning its id into a spotify:track URI.
 */
package unnamed

class AddTrackCoroutine(private val trackId: String) {
    suspend operator fun invoke() {
        AppServices.current().queue().enqueueUris(listOf("spotify:track:$trackId"))
    }
}
