package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.revera.R

/**
 * The local files page (localfiles route): the phone's audio files as LocalFolderRepository
 * scans them (GrantedTracksLoader, only with the audio permission); a file's title plays the list
 * from it on the app's queue player. Above them the local playlists, and a field that makes
 * a new one. Under them the folders the scan saw, each to include or exclude.
 */
@Composable
fun LocalFilesScreen(navController: NavController) {
    val context = LocalContext.current
    val granted = remember { mutableStateOf(LocalFolderRepository.hasAudioPermission(context)) }
    val tracks = remember { mutableStateOf<List<AudioTrack2>>(emptyList()) }
    val scanned = remember { mutableStateOf(false) }
    // Bumped when a folder is included or excluded, so the files are scanned again.
    val revision = remember { mutableStateOf(0) }
    LaunchedEffect(revision.value) {
        GrantedTracksLoader(context, granted, tracks).load()
        scanned.value = true
    }
    // Back from the system's app settings with the audio permission granted, the page scans.
    androidx.lifecycle.compose.LifecycleResumeEffect(Unit) {
        if (!granted.value && LocalFolderRepository.hasAudioPermission(context)) { granted.value = true; revision.value++ }
        onPauseOrDispose {}
    }
    val playlists by LocalPlaylists.playlists.collectAsState()
    val name = remember { mutableStateOf("") }
    val title = stringResource(R.string.local_files_title)
    LocalPage(title, navController) {
        if (!granted.value) Line(stringResource(R.string.local_files_no_access))
        TextField(name.value, { name.value = it }, Modifier.fillMaxWidth().padding(16.dp, 4.dp), singleLine = true,
            placeholder = { Text(stringResource(R.string.local_playlist_name_hint)) })
        Line(stringResource(R.string.create_playlist_content_description), Modifier.clickable {
            if (name.value.isNotBlank()) {
                LocalPlaylists.create(name.value.trim())
                name.value = ""
            }
        })
        for (playlist in playlists) key(LocalPlaylists.idOf(playlist)) {
            Line(LocalPlaylists.nameOf(playlist), Modifier.clickable {
                navController.navigate(SpotifyUiUtils.localPlaylistUri(LocalPlaylists.idOf(playlist)))
            }, big = true)
        }
        if (granted.value && scanned.value && tracks.value.isEmpty()) Line(stringResource(R.string.local_files_none))
        TrackRows(tracks.value, title, "local-files") {}
        // The folders the scan saw, each to include or exclude.
        val folders = remember(revision.value, scanned.value) { LocalFolders.folders(context) }
        if (folders.isNotEmpty()) Line(stringResource(R.string.local_folders_title), big = true)
        for ((folder, included) in folders) {
            Line(stringResource(if (included) R.string.local_folder_exclude else R.string.local_folder_include, folder), Modifier.clickable {
                LocalFolders.setIncluded(context, folder, !included)
                revision.value++
            }, grey = !included)
        }
    }
}

/**
 * The downloads page (downloads route): the downloaded songs in the order Android Auto's
 * Downloads lists them (SortComparator 23), each with its artist and the file's quality and the
 * folder it is kept in; a title plays the list from it (PlayDownloadedTracks, as Auto's "d||id").
 */
@Composable
fun DownloadsScreen(navController: NavController) {
    val title = stringResource(R.string.aa_downloads)
    val songs = OfflineCache.songs.values.sortedWith(SortComparator(23))
    LocalPage(title, navController) {
        songs.forEachIndexed { index, song ->
            key("downloads/" + song.id) {
                Column(Modifier.fillMaxWidth().padding(20.dp, 6.dp)) {
                    Text(song.title, Modifier.clickable { PlayDownloadedTracks(index, title, "", songs).invoke() },
                        color = Color(AppColors.textPrimary.toULong()), fontSize = 16.sp)
                    Text(listOf(song.artist, song.source).filter(String::isNotBlank).joinToString(" · "),
                        color = Color(AppColors.textSecondary.toULong()), fontSize = 13.sp)
                    Text(StoragePaths.displayPath(OfflineCache.fileFor(song).parentFile!!, app.galnezo.extensions.SettingSection.DOWNLOADS),
                        color = Color(AppColors.textSecondary.toULong()), fontSize = 13.sp)
                }
            }
        }
    }
}

/**
 * A local playlist's page (localplaylist/{uri} route): its files (a title plays the playlist
 * from it; the line under it takes it out), then the phone's other files, each to add. Its menu
 * (More options) is the first commit's local-playlist menu (MenuSheetContent kind 3): share (the
 * playlist as text, as SuspendActionRunner kind 19 writes it), rename, delete playlist.
 */
@Composable
fun LocalPlaylistScreen(id: String, navController: NavController) {
    val context = LocalContext.current
    val granted = remember { mutableStateOf(LocalFolderRepository.hasAudioPermission(context)) }
    val tracks = remember { mutableStateOf<List<AudioTrack2>>(emptyList()) }
    LaunchedEffect(Unit) { GrantedTracksLoader(context, granted, tracks).load() }
    val playlists by LocalPlaylists.playlists.collectAsState()
    val playlist = playlists.firstOrNull { LocalPlaylists.idOf(it) == id }
    val uris = playlist?.let(LocalPlaylists::tracksOf).orEmpty()
    val byUri = tracks.value.associateBy { it.uri.toString() }
    val name = playlist?.let(LocalPlaylists::nameOf).orEmpty()
    val menu = remember { mutableStateOf(false) }
    val renaming = remember { mutableStateOf<String?>(null) }
    LocalPage(name, navController) {
        if (playlist != null) {
            Line(stringResource(R.string.content_description_context_menu), Modifier.clickable { menu.value = true })
        }
        TrackRows(uris.mapNotNull(byUri::get), name, "local-playlist:$id") { track ->
            Line(stringResource(R.string.local_playlist_remove, track.title), Modifier.clickable { LocalPlaylists.remove(id, track.uri.toString()) }, grey = true)
        }
        val others = tracks.value.filter { it.uri.toString() !in uris }
        if (playlist != null && others.isNotEmpty()) {
            Line(stringResource(R.string.local_playlist_add_songs), big = true)
            // Under each its artist and album, which tell apart files of one title (two folders' "Intro").
            for (track in others) key("add/" + track.uri) {
                Line(stringResource(R.string.local_playlist_add, track.title), Modifier.clickable { LocalPlaylists.add(id, track.uri.toString()) })
                Subtitle(track, Modifier.padding(20.dp, 0.dp))
            }
        }
    }
    LocalPlaylistMenu(id, name, uris.mapNotNull(byUri::get), menu, renaming, navController)
}

@Composable
private fun LocalPage(title: String, navController: NavController, content: @Composable () -> Unit) {
    val white = Color(AppColors.textPrimary.toULong())
    Column(Modifier.fillMaxSize().background(Color(AppColors.background().toULong()))) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = white) }
            Text(title, color = white, fontSize = 22.sp)
        }
        // What the queue player plays, while it plays.
        val playing by PlaybackController.isPlayingFlow.collectAsState()
        val song by PlaybackController.currentSongTitle.collectAsState()
        if (playing) Line(stringResource(R.string.radio_playing, song.orEmpty()))
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) { content() }
    }
}

/** The files, each title playing the list from it; [below] adds a line under each. */
@Composable
private fun TrackRows(list: List<AudioTrack2>, name: String, uri: String, below: @Composable (AudioTrack2) -> Unit) {
    list.forEachIndexed { index, track ->
        key(uri + "/" + track.uri) {
            Column(Modifier.fillMaxWidth().padding(20.dp, 6.dp)) {
                // A later play: the car's pick still loading (PlaybackController.pickLoad) gives way.
                Text(track.title, Modifier.clickable { PlaybackController.pickLoad?.cancel(); ConfigFlow.playQueue(list, index, false, name, uri) },
                    color = Color(AppColors.textPrimary.toULong()), fontSize = 16.sp)
                Subtitle(track)
                below(track)
            }
        }
    }
}

/** A file's artist and album. */
@Composable
private fun Subtitle(track: AudioTrack2, modifier: Modifier = Modifier) {
    Text(listOf(track.artist, track.album).filter(String::isNotBlank).joinToString(" · "), modifier,
        color = Color(AppColors.textSecondary.toULong()), fontSize = 13.sp)
}

@Composable
private fun Line(text: String, modifier: Modifier = Modifier, big: Boolean = false, grey: Boolean = false) {
    Text(text, modifier.padding(20.dp, if (big) 12.dp else 6.dp),
        color = Color((if (grey) AppColors.textSecondary else AppColors.textPrimary).toULong()), fontSize = if (big) 18.sp else 14.sp)
}

/** The local-playlist menu and its rename dialog, for the playlist [id] named [name] with [songs]. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun LocalPlaylistMenu(id: String, name: String, songs: List<AudioTrack2>, menu: androidx.compose.runtime.MutableState<Boolean>,
                              renaming: androidx.compose.runtime.MutableState<String?>, navController: NavController) {
    val context = LocalContext.current
    if (menu.value) {
        androidx.compose.material3.ModalBottomSheet(onDismissRequest = { menu.value = false }, containerColor = Color(0xFF282828)) {
            Line(stringResource(R.string.context_menu_share), Modifier.fillMaxWidth().clickable {
                menu.value = false
                // The title, then "1. Artist — Title" a line (a blank artist leaves the title).
                val text = (listOf(name) + songs.mapIndexed { i, song ->
                    "${i + 1}. " + if (song.artist.isBlank()) song.title else song.artist + " \u2014 " + song.title
                }).joinToString("\n")
                val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(android.content.Intent.EXTRA_TEXT, text)
                context.startActivity(android.content.Intent.createChooser(send, context.getString(R.string.action_share_label))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
            })
            Line(stringResource(R.string.local_rename), Modifier.fillMaxWidth().clickable {
                menu.value = false
                renaming.value = name
            })
            Line(stringResource(R.string.local_delete_playlist), Modifier.fillMaxWidth().clickable {
                menu.value = false
                LocalPlaylists.delete(id)
                navController.popBackStack()
            })
        }
    }
    renaming.value?.let { text ->
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { renaming.value = null },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = {
                    if (text.isNotBlank()) LocalPlaylists.rename(id, text.trim())
                    renaming.value = null
                }) { Text(stringResource(R.string.local_rename)) }
            },
            text = { TextField(text, { renaming.value = it }, singleLine = true) },
        )
    }
}

