package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player
import app.galnezo.extensions.Album
import app.galnezo.extensions.Artist
import app.galnezo.extensions.TrackInfo
import app.galnezo.host.android.PlaybackService
import com.music.spotui.data.entity.SongsModel

/** What SpotifyUiUtils.createLibraryViewModelState returns: the mini player's state and its callbacks. */
class ViewModelState(@JvmField val player: LibraryPlayerState, @JvmField val callbacks: LibraryCallbacks)

/** The mini player's values, in the order createLibraryViewModelState passes them. */
class LibraryPlayerState(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val deviceType: String,
    @JvmField val artistName: String,
    @JvmField val imageUrl: String,
    @JvmField val isActive: Boolean,
    @JvmField val shuffleOn: Boolean,
    @JvmField val onPlayPause: Function0<*>,
    @JvmField val positionMs: Long,
    @JvmField val onShuffle: Function0<*>,
    @JvmField val isPlaying: Boolean,
    @JvmField val selectedDeviceActive: Boolean,
    @JvmField val repeatMode: Int,
    @JvmField val liked: Boolean,
    @JvmField val smartShuffle: Boolean,
    @JvmField val isLocalDevice: Boolean,
    @JvmField val autoplay: Boolean,
    @JvmField val deviceName: String,
    @JvmField val connectedDeviceName: String?,
    @JvmField val song: SongsModel?,
    @JvmField val remoteSession: RemoteSession?,
    @JvmField val trackInfo: TrackInfo?,
    @JvmField val richState: RichPlayerState,
)

/** The mini player's callbacks, in the order createLibraryViewModelState passes them. */
class LibraryCallbacks(
    @JvmField val onSeek: Function1<*, *>,
    @JvmField val onPlayPause: Function0<*>,
    @JvmField val onNext: Function0<*>,
    @JvmField val onPrevious: Function0<*>,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val onShare: Function0<*>,
    @JvmField val onRepeat: Function0<*>,
    @JvmField val onLike: Function0<*>,
    @JvmField val onOpenAlbum: Function0<*>,
    @JvmField val onOpenArtist: Function0<*>,
    @JvmField val onOpenPlayer: Function0<*>,
    @JvmField val onStop: Function0<*>,
)

/** PlayerViewModel's now playing line, kept from PlaybackController's current item and queue. */
class NowPlayingState {
    @JvmField val title = mutableStateOf("")
    @JvmField val subtitle = mutableStateOf("")
    @JvmField val imageUrl = mutableStateOf("")
    @JvmField val artistName = mutableStateOf("")
    @JvmField val isActive = mutableStateOf(false)
    @JvmField val queueVersion = mutableIntStateOf(0)
    @JvmField val song = mutableStateOf<SongsModel?>(null)

    fun update(item: NowPlayingItem) {
        val s = item.song
        title.value = s?.title.orEmpty()
        subtitle.value = item.contextName
        imageUrl.value = item.coverUrl.ifBlank { s?.coverUri.orEmpty() }
        artistName.value = s?.singer.orEmpty()
        isActive.value = s != null
        song.value = s
    }
}

/** Playback on a Connect device (PlaybackController.connectedDeviceFlow): what it plays and where. */
class RemoteSession(@JvmField val device: ConnectDeviceInfo, @JvmField val info: Info) {
    class Info(@JvmField val title: String?, @JvmField val subtitle: String?, @JvmField val positionMs: Long)

    fun isActive(): Boolean = PlaybackController.connectedDeviceFlow.value == device
}

/** The current item and the queue around it, as the mini player reads them. */
class RichPlayerState(@JvmField val item: NowPlayingItem, @JvmField val queue: PlayerStateCopy)

/** The player settings the mini player shows: active device, repeat, shuffle, autoplay. */
object PlayerSettings {
    /** The device playback runs on: this phone (no writer in the tree makes another one active). */
    @JvmField val activeDevice = mutableStateOf(ConnectDeviceInfo("", android.os.Build.MODEL.orEmpty(), "Smartphone", true, true))
    @JvmField val repeatMode = mutableIntStateOf(Player.REPEAT_MODE_OFF)
    @JvmField val smartShuffle = mutableStateOf(false)

    @JvmStatic fun isShuffleOn(): Boolean = PlaybackService.player?.shuffleModeEnabled == true

    @JvmStatic fun isAutoplayOn(): Boolean = AutoplaySettings.isAutoplayEnabled()

    @JvmStatic fun isSmartShuffleOn(): Boolean = smartShuffle.value

    @JvmStatic fun savedPositionMs(): Long = PlaybackController.position()

    /** The connected device's name when [id] is its id, else "". */
    @JvmStatic fun deviceNameFor(id: String): String =
        (PlaybackController.connectedDeviceFlow.value as ConnectDeviceInfo?)?.takeIf { it.id == id }?.name.orEmpty()
}

/** The Connect device picked in the device list (null: none; the tree has no device picker that sets it). */
object ConnectStore {
    @JvmField val selectedDeviceId = mutableStateOf<String?>(null)
}

object SessionHelpers {
    /** The remote session while a Connect device is connected, else null. */
    @Composable @JvmStatic
    fun rememberRemoteSession(): RemoteSession? {
        val device by PlaybackController.connectedDeviceFlow.collectAsState()
        val item by PlaybackController.currentItemFlow.collectAsState()
        val d = device as ConnectDeviceInfo? ?: return null
        return RemoteSession(d, RemoteSession.Info(item.song?.title, d.name, PlaybackController.positionMs))
    }
}

object TrackHelpers {
    /** The current song as a TrackInfo (null when nothing plays). */
    @JvmStatic
    fun currentTrackInfo(): TrackInfo? = PlaybackController.currentItemFlow.value.song?.let {
        TrackInfo(it.title, listOf(Artist(it.singer)), Album(it.album), it.releaseDate, it.durationMs)
    }

    @Composable @JvmStatic
    fun rememberRichState(): RichPlayerState {
        val item by PlaybackController.currentItemFlow.collectAsState()
        val queue by PlaybackController.queueStateFlow.collectAsState()
        return RichPlayerState(item, queue)
    }
}

object SongMappers {
    /** The view model's current song. */
    @JvmStatic fun toSongsModel(viewModel: PlayerViewModel): SongsModel? = viewModel.nowPlaying.song.value
}
