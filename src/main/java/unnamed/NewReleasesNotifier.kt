/*
 * A switch that defaults to on in memory; setEnabled updates the flow first, then saves the value
 * asynchronously with apply.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The new-release notices switch ("new_releases".on). */
object NewReleasesNotifier {
    @JvmField
    val enabled = MutableStateFlow(true)

    @JvmStatic
    fun setEnabled(context: Context, on: Boolean) {
        enabled.value = on
        context.getSharedPreferences("new_releases", 0).edit().putBoolean("on", on).apply()
    }
}
