/*
 * Refreshes the sign-in flag and logs it with the listen-sync setting. Depending on both, it opens
 * the site or posts a session task, then refreshes the current playback engine.
 */
package unnamed

internal class SignInStatusCoroutine {
    suspend operator fun invoke() {
        // Any failure while checking the session counts as signed out.
        val logged = runCatching { YtMusicManager.session().isSignedIn() }
            .getOrDefault(false)
        YtMusicManager.signedIn.value = logged

        val sync = Preconditions2.isListenSyncEnabled()
        Log2.e("ytmusic: ${if (logged) "signed in" else "not signed in"}, listen sync ${if (sync) "on" else "off"}")

        if (logged && sync && !DeviceCheck.isBlocked()) {
            runCatching { YtMusicManager.session().client.open("https://music.youtube.com/") }
        }
        if (!sync && YtMusicManager.initialized) {
            val mgr = YtMusicManager.player()
            mgr.handler.post(SessionPostTask(mgr))
        }

        PlaybackEngines.current().refresh()
    }
}
