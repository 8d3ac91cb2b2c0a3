package unnamed

/** Connections to outside devices and services; set up at start (what they are is not in the visible code). */
object Connectors {
    @JvmStatic
    fun init() {
        Log2.log("connectors ready")
    }
}
