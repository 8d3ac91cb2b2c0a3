package unnamed

/** The listen-sync filter: a song the person hid ([hidden]) is not mirrored. */
class StateObserver(private val hidden: HiddenSongs) : (String) -> Boolean {
    override fun invoke(trackId: String): Boolean = !hidden.isHidden(trackId)
}
