package unnamed

import android.content.Context

/** Coroutine set-up of the start; what it sets up is not in the visible code. */
object Coroutines {
    @JvmStatic
    fun setUp(context: Context) {
        Log2.log("coroutines set up for " + context.packageName)
    }
}
