/*
 * Plays a haptic build-up while a grow value animates to 1, then fires a heavy click and sets an
 * open flag. run launches the finishing animation and a vibration loop side by side on the given
 * scope, so the loop's pulses grow stronger and closer together as the animation advances. Once
 * awaitDismiss returns, both jobs are cancelled, finished or not, and grow animates back to 0 over
 * 150 ms. Each pulse fetches the vibrator afresh from the view held by MusicUtils (through
 * VibratorManager on API 31 and up) and is skipped when no view or vibrator is found.
 */
package unnamed

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GrowVibrationSequence {

    private object ResetGrowAnimation {
        suspend fun run(grow: Emitter) {
            grow.animateTo(0f, tween(150))
        }
    }

    private object VibrateLoop {
        suspend fun run(grow: Emitter) {
            // Ends once grow reaches 1. Progress 0.5 gives a 17 ms pulse at amplitude 157, while
            // progress 0 is clamped to 0.05 and gives 10 ms at amplitude 69.
            while (grow.value < 1f) {
                val progress = grow.value
                val view = MusicUtils.viewRef?.get()
                val vibrator =
                    if (view == null) {
                        null
                    } else if (Build.VERSION.SDK_INT >= 31) {
                        val vibratorManager = view.context.getSystemService(VibratorManager::class.java)
                        vibratorManager?.defaultVibrator
                    } else {
                        @Suppress("DEPRECATION")
                        view.context.getSystemService(Vibrator::class.java)
                    }
                if (vibrator != null) {
                    val intensity = FormatDurationString.clampFloat(progress, 0.05f, 1f)

                    try {
                        // Without amplitude control, every pulse is the same predefined tick
                        // whatever the progress.
                        if (vibrator.hasAmplitudeControl()) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    (10f + 15f * intensity).toLong(),
                                    FormatDurationString.clampInt((60f + 195f * intensity).toInt(), 1, 255),
                                ),
                            )
                        } else {
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
                        }
                    } catch (t: Throwable) {
                        // A failed vibration is only reported, and the loop keeps pulsing.
                        CrashReporter.report(t)
                    }
                }
                // Reads grow again after the pulse, so the gap is 140 ms at 0, 90 ms at 0.5 and
                // falls toward 40 ms near 1.
                val interval = (140f - grow.value * 100f).toLong()
                delay(interval)
            }
        }
    }

    private object FinishVibration {
        suspend fun run(
            grow: Emitter,
            openDelegate: MutableState2<Boolean>,
        ) {
            // The heavy click and the open flag come only after this 900 ms animation returns.
            grow.animateTo(1f, tween(900, easing = EasingCurves.grow))
            val view = MusicUtils.viewRef?.get()
            val vibrator =
                if (view == null) {
                    null
                } else if (Build.VERSION.SDK_INT >= 31) {
                    val vibratorManager = view.context.getSystemService(VibratorManager::class.java)
                    vibratorManager?.defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    view.context.getSystemService(Vibrator::class.java)
                }
            if (vibrator != null) {
                try {
                    vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
                } catch (t: Throwable) {
                    CrashReporter.report(t)
                }
            }
            openDelegate.value = true
        }
    }

    suspend fun DensityWrapper.run(
        scope: CoroutineScope,
        grow: Emitter,
        openDelegate: MutableState2<Boolean>,
    ) {
        val finishJob =
            scope.launch {
                FinishVibration.run(grow, openDelegate)
            }
        val beat =
            scope.launch {
                VibrateLoop.run(grow)
            }
        // Both jobs run until this returns. The reset is then launched on scope, so run does not
        // wait for it.
        awaitDismiss()
        finishJob.cancel()
        beat.cancel()
        scope.launch {
            ResetGrowAnimation.run(grow)
        }
    }
}
