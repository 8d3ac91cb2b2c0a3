package unnamed

/** Runs the session's automatic login [delayMs] later on the session's handler. */
class DelayedLoginTask(private val session: SpotifySession, private val delayMs: Long) : Runnable {
    override fun run() {
        session.handler.postDelayed({ session.login() }, delayMs)
    }
}
