package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * A library folder's page (route folder/<uri>?name=<name>): its name, then what it holds as the
 * library lists its entries (libraryFolderFlow: the cached page first, then the fresh one), in the
 * library's sort and the folder's own custom order; an entry's menu edit reads the folder again, and the library
 * (LibrarySync: an entry moved out of the folder shows at the library's top level).
 */
@Composable
fun LibraryFolderPage(folderUri: String, name: String, navigator: NavController) {
    var version by remember { mutableIntStateOf(0) }
    // Read again when another account signs in (the folder is the account before's).
    val account by SessionManager.accountVersion.collectAsState()
    val state by remember(folderUri, version, account) {
        ServiceLocator.getArtistRepository().libraryFolderFlow(folderUri).flowOn(Dispatchers.IO)
    }.collectAsState(EmptyDelegate())
    val sort by LibrarySortOrder.sortModeState.collectAsState()
    val order by LibrarySortOrder.orderVersion.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(name, Modifier.padding(16.dp, 16.dp), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        when (val page = state) {
            is PageLoaded -> {
                val entries = (page.data as List<*>).filterIsInstance<LibraryEntry>()
                @Suppress("UNCHECKED_CAST")
                val shown = remember(entries, sort, order) {
                    LibrarySortOrder.applyOrder(entries, sort, LibrarySortOrder.loadCustomOrder(folderUri), 0) as List<LibraryEntry>
                }
                SpotifyUiUtils.drawLibraryColumn(
                    PaddingValues(0.dp), shown, emptyList<Any>(), navigator, folderUri, 0, { version++; LibrarySync.start(navigator.context) }, null, null,
                    currentComposer, 0, 0x180,
                )
            }
            is ErrorState -> Column(Modifier.padding(20.dp, 40.dp)) { ComposeModifiers.emptyMessage(page.error) }
            else -> LoadingView()
        }
    }
}
