package unnamed

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combine l’état de la page, la publicité et la pause : une publicité retient le contrôleur
 * jusqu’à sa fin, la perte de l’état annule le minuteur, et une lecture sans publicité ni pause
 * l’arme pour 8 s.
 */
internal class AdPlaybackCollector(private val controller: PlaybackController) {

    suspend fun collect() {
        combine(controller.page.live(), controller.page.adPlaying(), controller.page.paused()) { live, adPlaying, paused ->
            if (adPlaying && controller.enabled && !controller.adHeld) {
                controller.adHeld = true
                controller.adHeldMs = 0L
                controller.log("an ad plays on the page: held until its end")
            }
            when {
                // Losing live state disarms and cancels the timer, whatever the ad or pause state.
                !live -> {
                    controller.armed = false
                    controller.timer.cancel()
                }
                // Starts only if not armed; this block never sets armed.
                !adPlaying && !paused && controller.page.isPlaying() ->
                    if (!controller.armed) controller.timer.start(8_000L)
            }
            // distinctUntilChanged passes only changed states to the collector.
            controller.state()
        }.distinctUntilChanged().collect(PlaybackStateCollector(controller))
    }
}
