package unnamed

/** A start step after the player bridge; what it tunes is not in the visible code. */
object StartupTuning {
    @JvmStatic
    fun run() {
        Log2.log("startup tuning")
    }
}
