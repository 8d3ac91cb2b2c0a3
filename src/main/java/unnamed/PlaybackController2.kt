package unnamed

/** The Spotify player's playback as the API services drive it. Only what the sign-out resets is here so far. */
class PlaybackController2 {
    /** Whether a seek was sent and its position is not reported back yet. */
    @JvmField
    @Volatile
    var seekPending = false

    /** Turns shuffle on or off for the account's playback (Spotify Connect's player). */
    suspend fun setShuffle(on: Boolean) = AppServices.getApiProvider().playback().setShuffle(on)
}
