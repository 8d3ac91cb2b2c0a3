package unnamed

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.media3.common.Player
import androidx.navigation.NavController
import app.galnezo.host.android.PlaybackService
import app.revera.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The mini player's actions (SpotifyUiUtils.createLibraryViewModelState). Their bodies are absent
// from the tree: each kind does what its slot in LibraryPlayerState/LibraryCallbacks names,
// through PlaybackController, the view model or the navigator it captures.

/** Player buttons without captures: 13 (and a remote session) play/pause, 14 play/pause, 8 next, 9 previous, 10 repeat, 12 stop. */
class PlayerAction(private val kind: Byte, private val session: RemoteSession?) : Function0<Unit> {
    constructor(kind: Byte) : this(kind, null)
    constructor(session: RemoteSession) : this(13, session)

    override fun invoke() {
        when (kind.toInt()) {
            8 -> PlaybackController.next("mini player")
            9 -> PlaybackController.previous("mini player")
            10 -> {
                val mode = (PlayerSettings.repeatMode.intValue + 1) % 3
                PlayerSettings.repeatMode.intValue = mode
                PlaybackService.player?.repeatMode = mode
            }
            12 -> PlaybackController.pausePlayback("mini player")
            else -> if (PlaybackController.L()) PlaybackController.pausePlayback("mini player") else PlaybackController.play("mini player")
        }
    }
}

/** Kind 1: seeks the view model's player to the position it is given (ms). */
class ActionNode(private val viewModel: PlayerViewModel, private val kind: Byte) : Function1<Long, Unit> {
    override fun invoke(positionMs: Long) = PlaybackController.seekBy(positionMs - PlaybackController.position())
}

/** Kind 18: a callback with nothing to do (the merged no-capture lambdas' kind 18 returns Unit). */
class ActionMarker(private val kind: Byte) : Function0<Unit> {
    override fun invoke() = Unit
}

/** Turns the player's shuffle on or off. */
class ReadyAction(private val settings: PlayerSettings) : Function0<Unit> {
    override fun invoke() {
        PlaybackService.player?.let { it.shuffleModeEnabled = !PlayerSettings.isShuffleOn() }
    }
}

/** Kind 9: opens the player screen. */
class NavigateAction(private val navigator: NavController, private val kind: Byte) : Function0<Unit> {
    override fun invoke() = navigator.navigate("player")
}

/** The captures' coroutine jobs: 11 shares the current song (context), 12 opens its album (navigator). */
class MiniPlayerTask private constructor(
    private val viewModel: PlayerViewModel,
    private val context: Context?,
    private val scope: CoroutineScope,
    private val navigator: NavController?,
    private val kind: Byte,
) : Function0<Unit> {
    constructor(viewModel: PlayerViewModel, context: Context, scope: CoroutineScope, kind: Byte) : this(viewModel, context, scope, null, kind)
    constructor(viewModel: PlayerViewModel, scope: CoroutineScope, navigator: NavController, kind: Byte) : this(viewModel, null, scope, navigator, kind)

    override fun invoke() {
        val song = viewModel.nowPlaying.song.value ?: return
        scope.launch {
            if (kind.toInt() == 11) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://open.spotify.com/track/" + song.spotifyTrackId)
                context!!.startActivity(Intent.createChooser(send, song.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                navigator!!.navigate(SpotifyUiUtils.albumUri(song.album, song.singer, song.albumId))
            }
        }
    }
}

/** The view model's actions: 14 likes or unlikes the song (a toast when it becomes liked), 15 opens its artist. */
class PlayerViewModelAction(private val viewModel: PlayerViewModel, private val second: Any, private val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        if (kind.toInt() == 14) {
            val liked = viewModel.isLiked.value
            viewModel.isLiked.value = !liked
            if (!liked) {
                val context = second as Context
                CrashReporter.showToast(context, R.string.immersive_player_added_to_liked, context, Toast.LENGTH_SHORT)
            }
        } else {
            val song = viewModel.nowPlaying.song.value ?: return
            (second as NavController).navigate(SpotifyUiUtils.artistUri(song.singer, song.artistIds.firstOrNull().orEmpty()))
        }
    }
}
