package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.revera.R
import com.music.spotui.data.entity.LibraryEntry
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A user's profile as the Web API gives it: the name and the public playlists. */
class UserProfile(val name: String, val playlists: List<LibraryEntry>)

/** Reads the profile of the user [id] through the signed-in web client. */
suspend fun loadUserProfile(id: String): UserProfile {
    val client = AppServices.spotifyClient ?: throw TokenException("not signed in")
    fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()
    val user = client.fetchJson("https://api.spotify.com/v1/users/$id") as? JsonObject ?: error("no user $id")
    val page = client.fetchJson("https://api.spotify.com/v1/users/$id/playlists?limit=50") as? JsonObject
    val playlists = (page?.get("items") as? JsonArray).orEmpty().filterIsInstance<JsonObject>().map {
        LibraryEntry(it.str("id"), it.str("name"), user.str("display_name"), "", true, uri = it.str("uri"), ownerUri = user.str("uri"))
    }
    return UserProfile(user.str("display_name"), playlists)
}

/**
 * The profile route (profile/{id}?name={name}, SpotifyUiUtils.profileUri), whose screen is not in
 * the sources: in its plainest form, the user's name and public playlists; a playlist opens its page.
 * The signed-in user's own profile leads with Your recap ([onRecap]), the recap of the listen
 * history the account owns (listen_history.owner).
 */
@Composable
fun ProfilePage(id: String, name: String, onOpen: (Destination) -> Unit, onRecap: (() -> Unit)? = null) {
    val profile = remember(id) { mutableStateOf<UserProfile?>(null) }
    val failed = remember(id) { mutableStateOf(false) }
    val retries = remember(id) { mutableIntStateOf(0) }
    // Read again when another account signs in: a private playlist shows only on its owner's own profile.
    LaunchedEffect(id, retries.intValue, SessionManager.accountVersion.collectAsState().value) {
        failed.value = false
        runCatching { loadUserProfile(id) }.onSuccess { profile.value = it }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it; failed.value = true }
    }
    val loaded = profile.value
    Column(Modifier.fillMaxSize()) {
        if (onRecap != null) {
            Text(stringResource(R.string.recap_title), Modifier.fillMaxWidth().clickable(onClick = onRecap).padding(20.dp, 12.dp), color = Color.White)
        }
        if (loaded == null) {
            if (failed.value) RetryView(onRetry = { retries.intValue++ }) else LoadingView(rows = 2)
            return@Column
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
            Text(loaded.name.ifBlank { name }, color = Color.White, fontWeight = FontWeight.Bold, style = Typography.titleLarge)
            Text(stringResource(R.string.library_chip_playlists), Modifier.padding(top = 16.dp, bottom = 8.dp), color = SecondaryTextColor)
            for (playlist in loaded.playlists) {
                Text(playlist.name, Modifier.fillMaxWidth().clickable { onOpen(EntryDestination(playlist)) }.padding(vertical = 10.dp), color = Color.White)
            }
        }
    }
}
