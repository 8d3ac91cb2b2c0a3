package unnamed

/** The account's player a listen-sync engine (DualSwitchEngine) mirrors the phone's song onto. */
interface MirrorTarget {
    /** Plays [trackUri] from [positionMs] there. */
    suspend fun play(trackUri: String, positionMs: Long)

    suspend fun pause()
}
