package unnamed

/** The engine of the "none" channel: nothing is mirrored. */
object NoneEngine : ListenSyncEngine {
    override fun isSyncing(): Boolean = false

    override fun stopSync(reason: String, fully: Boolean): Boolean = false

    override fun start() {}

    override fun onSettingsChanged() {}

    override fun getStatus(): ListenSyncStatus =
        ListenSyncStatus("none", false, false, null, null, false, null, false, null, false, null)
}
