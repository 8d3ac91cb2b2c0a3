package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.revera.R

/**
 * Reacts once a picked lyrics source has finished loading:
 *
 *  - While a source is being tried, it is remembered in [asked].
 *  - Afterwards, if the active source of [vm] is still the asked one, a toast names it and the
 *    sheet stays open; otherwise [onDismiss] is called.
 */
class LyricsSourceCoroutine(
    private val vm: LyricsViewModel,
     private val sources: List<LyricsSource>,
     private val context: Context,
     private val onDismiss: () -> Unit,
     private val trying: State<String?>,
    private val asked: MutableState<String?>
) {
    suspend fun run() {
         // While a source is still being tried, remember it and wait; the outcome is handled on a
         // later run, when trying is null.
         val t = trying.value
         if (t != null) {
             asked.value = t
             return
         }
         val key = asked.value ?: return
         // Cleared first, so each request leads to at most one toast or dismissal.
         asked.value = null
        if (vm.activeSource.value == key) {
             // Falls back to the raw key when no listed source has that id.
             val label = sources.firstOrNull { it.id == key }?.name ?: key
             Toast.makeText(context, context.getString(R.string.lyrics_source_nothing, label),Toast.LENGTH_SHORT).show()
         } else {
            onDismiss()
         }
    }
}
