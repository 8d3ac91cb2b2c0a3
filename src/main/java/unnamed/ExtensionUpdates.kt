package unnamed

/** Extension update checks: started once per process. */
object ExtensionUpdates {
    @JvmStatic
    var started = false
}
