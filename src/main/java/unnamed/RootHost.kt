package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import com.music.spotui.cli.CliReceiver
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.galnezo.extensions.UiPart
import app.revera.R
import com.music.spotui.data.entity.AccountModel
import com.music.spotui.data.entity.HomeFeedModel
import com.music.spotui.data.entity.LibraryEntry
import com.music.spotui.data.entity.withoutDj

/** The navigation host under the root, and the root's corner radius (null while effects are off). */
object RootHost {
    @JvmField
    val cornerRadius = compositionLocalOf<CornerRadiusOverride?> { null }

    /**
     * Hosts the app's screens in the phone shell (NavigationScaffold: the tab bar over home,
     * search and library). The app's own graph builder is not in the sources (JOBS §3 lists the
     * route names); the routes here are those whose screens are in the build: the phone home
     * (HomeSectionList over HomeViewModel's feed), the library (SpotifyUiUtils.drawLibraryScreen),
     * settings, the account sheet, and the TV shell's search, album, playlist, liked, artist,
     * show and extensions screens, the phone's now playing (PlayerScreen) and the mini player. Page routes keep the app's forms
     * (SpotifyUiUtils.albumUri/artistUri/playlistUri/showUri).
     */
    @JvmStatic
    @Composable
    fun content(navController: NavHostController, modifier: Modifier) {
        val entry by navController.currentBackStackEntryAsState()
        val current = entry?.destination?.route
        // The selected tab, kept apart from the route: it stays lit on the pages opened from it,
        // and follows the route when back returns to another tab's root.
        val selected = rememberSaveable { mutableStateOf("home") }
        LaunchedEffect(current) {
            if (current == "home" || current == "search" || current == "library") selected.value = current
        }
        // A tab tap, as the app's tab bar does it (ImmersiveTabs.selectTab).
        val onNavigate: (String) -> Unit = { route -> ImmersiveTabs.selectTab(navController, current, selected, route) }
        val open: (Destination) -> Unit = { navController.navigate(routeOf(it)) }
        val onPlaying: () -> Unit = { navController.navigate("player") { launchSingleTop = true } }
        // A page a link asked to open (LinkHandler.c: spotify:playlist|album|artist|show:id).
        val link by LinkHandler.c.collectAsState()
        LaunchedEffect(link) {
            val parts = link?.split(":") ?: return@LaunchedEffect
            val id = parts.getOrNull(2) ?: return@LaunchedEffect
            val destination = when (parts[1]) {
                "artist" -> ArtistDestination(id, "")
                "show" -> ShowDestination(id, "")
                else -> EntryDestination(LibraryEntry(id, "", "", "", parts[1] == "playlist", uri = link.orEmpty()))
            }
            navController.navigate(routeOf(destination))
            LinkHandler.c.value = null
        }
        // The command line's nav (CliReceiver.navRequests): the open screen goes to the route it names.
        LaunchedEffect(navController) {
            CliReceiver.navRequests.collect { route -> runCatching { navController.navigate(route) }.onFailure { Log2.log("cli: no route $route") } }
        }
        // Setup's "Browse" (the extensions step) ends the setup on the store.
        LaunchedEffect(Unit) {
            if (ArtistLookup.currentStep == "extensions") {
                ArtistLookup.currentStep = null
                navController.navigate("extension-store/all")
            }
        }
        // The pages are movable content: a look switch moves them, with their state (the open
        // page's tab, scroll, fields), into the other look's shell instead of building them anew.
        val pages = remember(navController) { movableContentOf { current: String? ->
          Column(Modifier.fillMaxSize()) {
            // The weight outside the caller's modifier: its Box align (AppContentBox) inside would drop the weight, and the pages take the mini player's room.
            NavHost(navController, startDestination = "home", modifier = Modifier.weight(1f).then(modifier)) {
                composable("home") { HomeRoute(open) }
                composable("search") { SearchScreen(open, onPlaying) }
                composable("library") { SpotifyUiUtils.drawLibraryScreen(navController, currentComposer, 0) }
                composable("album/{name}?artist={artist}&id={id}") {
                    val id = it.arg("id")
                    ContextPageScreen(LibraryEntry(id, it.arg("name"), it.arg("artist"), "", false, uri = "spotify:album:$id"), open, onPlaying, navController)
                }
                composable("playlist/{id}?name={name}") {
                    val id = it.arg("id")
                    ContextPageScreen(LibraryEntry(id, it.arg("name"), "", "", true, uri = "spotify:playlist:$id"), open, onPlaying, navController)
                }
                composable("liked") {
                    val title = stringResource(R.string.collection_liked_songs_title)
                    ContextPageScreen(LibraryEntry("collection", title, "", "", true, uri = "spotify:collection:tracks"), open, onPlaying, navController)
                }
                composable("artist/{name}?id={id}") { ArtistPage(it.arg("id"), it.arg("name"), open, onPlaying) }
                composable("show/{id}?name={name}") { ShowPage(it.arg("id"), it.arg("name"), onPlaying) }
                composable("extensions") { ExtensionScreens.ExtensionList { navController.navigate(it) } }
                composable("extension-store/{id}") { ExtensionScreens.StorePage(it.arg("id")) { route -> navController.navigate(route) } }
                for (route in listOf("extension/{id}", "extension-page/{id}")) {
                    composable(route) { ExtensionScreens.ExtensionPage(it.arg("id")) { navController.popBackStack() } }
                }
                composable("player") { PlayerScreen.Route(navController) }
                composable(LyricsRoute.ROUTE) { LyricsRoute.Screen(navController) }
                composable("settings") { SettingsScreen(navController) }
                composable("liveradio") { LiveRadioScreen(navController) }
                composable("localfiles") { LocalFilesScreen(navController) }
                composable("localplaylist/{uri}") { LocalPlaylistScreen(it.arg("uri"), navController) }
                // The account sheet (AccountContent kind 0 immersive, else classic).
                composable("account") {
                    val accounts by ApiProvider.signInController.accountStore.accountState.collectAsState()
                    val premium by AccountState.PREMIUM_STATE.collectAsState()
                    val account = AccountModel(name = accounts.active?.name.orEmpty(), plan = if (premium == true) "Premium" else "Free")
                    val kind: Byte = if (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE) 0 else 1
                    Column { AccountContent({ navController.popBackStack() }, navController, account, kind).invoke(this, currentComposer, 0) }
                }
                composable("downloads") { DownloadsScreen(navController) }
                // Routes the library and the account sheet open whose screens are not in the sources:
                // registered empty, so that a tap opens a blank page that back leaves.
                // The signed-in user's own profile (the account sheet's View profile) opens the recap.
                composable("profile/{id}?name={name}") {
                    val id = it.arg("id")
                    // The account signed in now (another one signing in while the page shows takes its recap away).
                    val own = PlayerConfigCache.currentValue.collectAsState().value
                    ProfilePage(id, it.arg("name"), open, onRecap = { navController.navigate("recap") }.takeIf { id == own })
                }
                composable("recap") { RecapPage() }
                composable("folder/{uri}?name={name}") { LibraryFolderPage(it.arg("uri"), it.arg("name"), navController) }
                for (route in listOf("episodes", "newepisodes")) {
                    composable(route) {}
                }
            }
            // The mini player over the tab bar (not on the player itself).
            if (current != "player") PlayerScreen.MiniPlayer(navController)
          }
            // A package offered for install (store, file) waits for its review.
            ExtensionScreens.ReviewSheet()
            // "Listen on" opens the device picker over the screen.
            DevicePicker.Sheet()
        } }
        val graph: @Composable () -> Unit = { pages(current) }
        // The look chosen in setup or settings: the immersive look floats its own tab bar over the pages.
        if (ThemeLookStore.getLook() == ThemeLook.IMMERSIVE) {
            ImmersiveShell(navController, graph)
        } else {
            NavigationScaffold(NavigationState(selected.value), onNavigate, graph)
        }
    }

    /**
     * The immersive look's shell: the pages, and over their foot the expandable tab bar
     * (ImmersiveTabBarUi.ExpandableTabBar), whose state the shell provides to the pages.
     */
    @Composable
    private fun ImmersiveShell(navController: NavHostController, content: @Composable () -> Unit) {
        val tabBar = remember { TabBarState() }
        @Suppress("UNCHECKED_CAST")
        val local = ImmersiveTabBarUi.shapeLocal as ProvidableCompositionLocal<TabBarState?>
        CompositionLocalProvider(local provides tabBar) {
            Box(Modifier.fillMaxSize().background(ShellBackground)) {
                // A page scrolled on (its content moving up) folds the bar to its Show tabs
                // control; the control, or a new route, unfolds it.
                val fold = remember(tabBar) {
                    object : NestedScrollConnection {
                        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                            if (consumed.y < -1f) tabBar.expanded.value = false
                            return Offset.Zero
                        }
                    }
                }
                Box(Modifier.fillMaxSize().padding(bottom = 86.dp).nestedScroll(fold)) { content() }
                ImmersiveTabBarUi.ExpandableTabBar(navController, Modifier.align(Alignment.BottomCenter), currentComposer, 0)
            }
        }
    }

    /** The home feed's sections, with only the items that open a page (as the TV home filters them). */
    @Composable
    private fun HomeRoute(open: (Destination) -> Unit) {
        val viewModel: HomeViewModel = viewModel()
        val state = viewModel.state.collectAsState()
        val model = (state.value as? PageLoaded)?.data as HomeFeedModel?
        val likedSongsTitle = stringResource(R.string.collection_liked_songs_title)
        // A podcast or audiobook chip is reset while podcasts are hidden.
        val facet by viewModel.facet.collectAsState()
        val podcastsShown = !podcastsHidden()
        LaunchedEffect(facet, podcastsShown) { PodcastChipFilter(facet, podcastsShown, viewModel)(this) }
        if (model == null && state.value is LoadingState) {
            LoadingView()
        } else if (model == null) {
            RetryView(onRetry = { viewModel.reload() })
        } else {
            // The DJ's items go while the "Hide DJ" setting is on (the TV home always drops them), or
            // while an extension has taken over the home's DJ part (UiPart home.dj).
            val hideDj = DjSettings.state.value as Boolean || FeatureRegistry.isDisabled(UiPart.HOME_DJ)
            val sections = remember(model, likedSongsTitle, hideDj) {
                (if (hideDj) model.sections.withoutDj() else model.sections)
                    .map { section -> section.copy(items = section.items.filter { destinationOf(it, likedSongsTitle) != null }) }
                    .filter { it.items.isNotEmpty() }
            }
            Column(Modifier.fillMaxSize()) {
                HomeChips(model.chips, facet, podcastsShown) { viewModel.selectFacet(it) }
                HomeSectionList(sections, Modifier.weight(1f), open)
            }
        }
    }

    private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name).orEmpty()

    /** The route of a page the home or a TV screen opens. */
    private fun routeOf(destination: Destination): String = when (destination) {
        is ArtistDestination -> "artist/" + Uri.encode(destination.name.ifBlank { "artist" }) + "?id=" + Uri.encode(destination.id)
        is ShowDestination -> "show/" + Uri.encode(destination.id) + "?name=" + Uri.encode(destination.name)
        is EntryDestination -> {
            val entry = destination.entry
            when {
                entry.uri == "spotify:collection:tracks" -> "liked"
                entry.uri.startsWith("spotify:album:") ->
                    "album/" + Uri.encode(entry.name.ifBlank { "album" }) + "?artist=" + Uri.encode(entry.subtitle) + "&id=" + Uri.encode(entry.spotifyId)
                else -> "playlist/" + Uri.encode(entry.spotifyId) + "?name=" + Uri.encode(entry.name)
            }
        }
    }
}
