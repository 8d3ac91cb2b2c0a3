package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.revera.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One row of a recap list: a song, an artist or an album, with how often it was played. */
class RecapItem(val title: String, val subtitle: String, val cover: String, val plays: Int)

/** What the recap shows for a period (DispatchLambda kind 12 reads it): the plays and the top lists. */
class RecapData(
    @JvmField val totalCount: Int,
    @JvmField val topTracks: List<RecapItem>,
    @JvmField val topArtists: List<RecapItem>,
    @JvmField val topAlbums: List<RecapItem>,
) {
    companion object {
        /** The top five of [plays] by song, artist and album, most played first (ties: played first). */
        @JvmStatic
        fun of(plays: List<ListenHistory.Entry>): RecapData {
            fun top(key: (ListenHistory.Entry) -> String, item: (ListenHistory.Entry, Int) -> RecapItem) =
                plays.filter { key(it).isNotBlank() }.groupBy(key).values
                    .sortedByDescending { it.size }.take(5).map { item(it.first(), it.size) }
            return RecapData(
                plays.size,
                top({ it.uri }) { e, n -> RecapItem(e.title, e.artist, e.cover, n) },
                top({ it.artist }) { e, n -> RecapItem(e.artist, "", "", n) },
                top({ it.album }) { e, n -> RecapItem(e.album, e.artist, e.cover, n) },
            )
        }
    }
}

/** The recap's periods: a label and its length in days (the cutoff is that many days before now). */
val recapPeriods = listOf(
    R.string.recap_period_week to 7L,
    R.string.recap_period_month to 30L,
    R.string.recap_period_year to 365L,
)

/**
 * The recap route ("recap"), whose screen is not in the sources but whose list is (DispatchLambda
 * kind 12): the header with the covers and the periods, the summary, a divider, the empty notice
 * when nothing was played, the top songs, artists and albums, and the footer, from the app's own
 * listen history over the chosen period.
 */
@Composable
fun RecapPage() {
    val period = remember { mutableIntStateOf(0) }
    val data = remember { mutableStateOf<RecapData?>(null) }
    // Read again when another account signs in (the history is the account's own).
    LaunchedEffect(period.intValue, SessionManager.accountVersion.collectAsState().value) {
        // As collectPeriods (private to its file) computes the cutoff: the period's days before now.
        val cutoff = System.currentTimeMillis() - recapPeriods[period.intValue].second * 86_400_000L
        data.value = withContext(Dispatchers.IO) { RecapData.of(ListenHistory.since(cutoff)) }
    }
    val loaded = data.value ?: return LoadingView(rows = 3)
    val images = (loaded.topAlbums + loaded.topTracks).map { it.cover }.filter { it.isNotBlank() }.distinct().take(3)
    LazyColumn(Modifier.fillMaxSize()) {
        item { RecapHeader(images, period) }
        item { RecapSummary(loaded) }
        item { Row(Modifier.fillMaxWidth().padding(20.dp, 8.dp).height(1.dp).background(SecondaryTextColor)) {} }
        if (loaded.totalCount == 0) item { RecapLine(stringResource(R.string.recap_empty), grey = true) }
        recapSection(this, R.string.recap_top_tracks, loaded.topTracks)
        recapSection(this, R.string.recap_top_artists, loaded.topArtists)
        recapSection(this, R.string.recap_top_albums, loaded.topAlbums)
        item { RecapLine(stringResource(R.string.recap_footer), grey = true) }
    }
}

@Composable
private fun RecapHeader(images: List<String>, selected: MutableIntState) {
    Column(Modifier.padding(20.dp)) {
        Text(stringResource(R.string.recap_title), color = Color.White, fontWeight = FontWeight.Bold, style = Typography.titleLarge)
        Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (image in images) asyncImage(image, null, Modifier.size(72.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            recapPeriods.forEachIndexed { index, (label, _) ->
                val on = selected.intValue == index
                Text(stringResource(label), Modifier.background(if (on) Color.White else Color(0xFF2A2A2A))
                    .clickable { selected.intValue = index }.padding(12.dp, 6.dp), color = if (on) Color.Black else Color.White)
            }
        }
    }
}

@Composable
private fun RecapSummary(data: RecapData) =
    RecapLine(pluralStringResource(R.plurals.recap_plays, data.totalCount, data.totalCount))

/** A titled list of the recap; an empty list shows no title. */
private fun recapSection(scope: LazyListScope, title: Int, items: List<RecapItem>) {
    if (items.isEmpty()) return
    scope.item { Text(stringResource(title), Modifier.padding(20.dp, 16.dp, 20.dp, 4.dp), color = Color.White, fontWeight = FontWeight.Bold) }
    items.forEachIndexed { index, item ->
        scope.item {
            Column(Modifier.fillMaxWidth().padding(20.dp, 6.dp)) {
                Text("${index + 1}. ${item.title}", color = Color.White)
                val plays = pluralStringResource(R.plurals.recap_item_plays, item.plays, item.plays)
                Text(if (item.subtitle.isBlank()) plays else item.subtitle + " · " + plays, color = SecondaryTextColor)
            }
        }
    }
}

@Composable
private fun RecapLine(text: String, grey: Boolean = false) =
    Text(text, Modifier.padding(20.dp, 8.dp), color = if (grey) SecondaryTextColor else Color.White)
