package unnamed

/** The one outbox queue of the process. */
object LibraryOutbox {
    @JvmStatic
    var queue: OutboxQueue? = null
}
