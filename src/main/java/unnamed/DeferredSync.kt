package unnamed

import android.content.Context

/** An offline sync put off while the connection was metered; run once it is not. */
object DeferredSync {
    @JvmField
    var pending = false

    @JvmStatic
    fun run(context: Context, force: Boolean) {
        OfflineCollections.sync(context, force)
    }
}
