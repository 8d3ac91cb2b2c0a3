package unnamed

/** Logs and follows the playing track, or stops local playback if another device took playback. */
internal suspend fun PlaybackFollowHandler(
    controller: PlaybackController4, gen: Int, uri: String, line: String,
    follow: () -> Unit,
) {
    val name = controller.fetchDeviceName()
    // fetchDeviceName suspends, so drop the result if the generation changed or following was
    // disabled meanwhile.
    if (gen != controller.generation || !controller.followEnabled) return
    if (name != null) {
        controller.log("$uri plays on $name, which took playback: the local player stops, not followed")
        controller.localStopped = true
        controller.scope.stop()
    } else {
        controller.log(line)
        follow()
    }
}
