package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.galnezo.extensions.Block
import app.galnezo.extensions.Surface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The entries the running extensions add to a menu ([surface]) for the item [id] (UrlOpener's
 * extensionItems / extensionEntries): one row each; a tap hands its action back to the extension
 * (AppState.handleAction) and closes the menu ([onDismiss]).
 */
@Composable
fun ExtensionMenuEntries(surface: Surface, id: String, title: String?, subtitle: String?, onDismiss: () -> Unit) {
    // Hooks block while they run: the extensions are asked off the main thread.
    val entries by produceState(emptyList<Pair<String, Block.MenuEntry>>(), surface, id) {
        value = withContext(Dispatchers.IO) { runCatching { AppState.menuEntries(surface, id, title, subtitle) }.getOrDefault(emptyList()) }
    }
    for ((extension, entry) in entries) {
        Text(entry.title, Modifier.fillMaxWidth().clickable {
            AppState.handleAction(extension, surface, entry.action, id)
            onDismiss()
        }.padding(horizontal = 20.dp, vertical = 14.dp), color = Color.White)
    }
}
