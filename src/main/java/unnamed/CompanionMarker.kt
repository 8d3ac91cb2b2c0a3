package unnamed

/** The log of a listen-sync target, by [kind]: 4 the native engine's link, 5 the Connect player. */
class CompanionMarker(private val kind: Byte) : (String) -> Unit {
    override fun invoke(message: String) {
        Log2.log(if (kind.toInt() == 4) "native engine link: $message" else "connect player: $message")
    }
}
