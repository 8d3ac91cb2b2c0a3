package unnamed

/** What the outbox reports (26): logged. */
class OutboxHook(private val kind: Byte) : (String, Throwable?) -> Unit {
    override fun invoke(message: String, error: Throwable?) {
        Log2.log("outbox: $message" + (error?.let { " (" + it.javaClass.simpleName + ")" } ?: ""))
    }
}
