package unnamed

/** Whether a call (or call-like audio mode) is going on; read by "music during calls". */
object AudioMode {
    @JvmStatic
    @Volatile
    var inCall = false

    /** A call pauses playback (and stops a live radio station), unless music may go on during calls. */
    @JvmStatic
    var onChange: ((Boolean) -> Unit)? = { inCall ->
        if (inCall && CallSettings.state.value != true) { PlaybackController.pausePlayback("call"); LiveRadioPlayer.stop() }
    }

    /** Modes 1..6 (ringtone, in call, in communication, call screening, redirects) are a call. */
    @JvmStatic
    fun isCallMode(mode: Int): Boolean = mode in 1..6
}
