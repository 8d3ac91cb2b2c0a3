/*
 * Sets the fader's output volume to 60% of its current level, e.g. level 0.5 gives 0.3.
 */
package unnamed

suspend fun fadeVolumeCoroutine(fader: VolumeFader) {
    fader.volume.setVolume(fader.level * 0.6f)
}
