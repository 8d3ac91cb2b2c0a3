package unnamed

/**
 * Whether listen sync may run, and telling PlaybackEngines so: the "Connect mirror" setting
 * (ConnectMirrorSettings; the setup's account step and Settings > Accounts) with the channel's
 * account signed in here (PlayerChannel2). The setting's switch and a sign-in call [apply].
 */
object ListenSync {
    const val OFF = "the setting was turned off or the account signed out"

    @JvmStatic
    fun isAllowed(): Boolean = ConnectMirrorSettings.isMirrorEnabled() && PlayerChannel2.isReady()

    /**
     * Allowed, the engine of the channel starts (once: a started one looks at the phone's player again
     * within its second); else each engine's mirror ends.
     */
    @JvmStatic
    fun apply() {
        if (isAllowed()) {
            PlaybackEngines.mainHandler.post { PlaybackEngines.selectEngine().start() }
        } else {
            for (engine in PlaybackEngines.engines.values) (engine as ListenSyncEngine).stopSync(OFF, true)
        }
    }
}
