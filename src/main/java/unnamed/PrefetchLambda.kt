/*
 * Casts the current controller to PlaybackController2 and resumes playback after an ad.
 */
package unnamed

internal class PrefetchLambda {
    suspend operator fun invoke(gate: () -> Unit) {
        val controller = ApiProvider.current().controller
        (controller as PlaybackController2).resumeAfterAd()
    }
}
