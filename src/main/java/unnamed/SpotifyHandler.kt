package unnamed

/** The native engine's clock (wall time, as its play acks are stamped). */
object SpotifyHandler : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
