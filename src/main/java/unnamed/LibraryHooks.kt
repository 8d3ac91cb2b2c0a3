package unnamed

/** Library hooks: 13 a change of the outbox, 14 a network came up; both wake the outbox. */
class LibraryHooks(private val kind: Byte) : () -> Unit {
    override fun invoke() {
        LibraryOutbox.queue?.changes?.trySend(Unit)
    }
}
