package unnamed

/** Set once the audio mode is watched in this process. */
object AudioModeWatch {
    @JvmStatic
    var started = false
}
