package unnamed

import android.app.Application
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the app's parts find each other; first of all the running Application (set at start). */
object ServiceLocator {
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    fun application(): Application = application

    @JvmStatic
    fun context(): Context = application

    @JvmStatic
    fun appContext(): Context = application

    @JvmStatic
    fun getContext(): Context = application

    private val artistRepository by lazy { ArtistRepository(application) }

    /** The Spotify data layer (library, pages, artists, search), made on first use. */
    @JvmStatic
    fun artistRepository(): ArtistRepository = artistRepository

    /** What plays now as the UI follows it: the track id (a) and its title (c), "" when none. */
    class NowPlaying {
        @JvmField
        val a = MutableStateFlow("")

        @JvmField
        val c = MutableStateFlow("")

        /** The current artwork's URL, "" when none; snapshot state, so the root's accent follows it. */
        @JvmField
        val artworkUrl = androidx.compose.runtime.mutableStateOf("")
    }

    @JvmField
    val nowPlaying = NowPlaying()

    @JvmStatic
    fun c(): NowPlaying = nowPlaying

    /** UI switches the activity observes; flagEnabled: the player plays (the PiP play/pause button follows it). */
    class UiSettings {
        /** Snapshot state, so ObserveFlagCoroutine's snapshotFlow sees each change. */
        @JvmField
        val flagEnabled = androidx.compose.runtime.mutableStateOf(false)
    }

    @JvmField
    val uiSettings = UiSettings()

    @JvmStatic
    fun settings(): UiSettings = uiSettings
}
