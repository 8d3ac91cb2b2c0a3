package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The immersive player's R8 lambda classes (PlayerComposablesKt builds them; their bodies are not
// in the tree): restart blocks that rerun a composable, effects, taps, and the content lambdas.

/** Runs a suspend body as the effect block LaunchedEffect calls (a Function2 of scope and continuation). */
private fun effect(continuation: Continuation<Unit>, body: suspend () -> Unit): Any? =
    body.startCoroutineUninterceptedOrReturn(continuation)

private fun again(changed: Int): Int = PlayerFlags.again(changed)

class PlayerContentBlock(
    private val state: PlayerScreenState, private val hooks: PlayerHooks, private val modifier: Modifier,
    private val navigator: NavController?, private val changed: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposablesKt.PlayerContent(state, hooks, modifier, navigator, c, again(changed))
}

class SidePanelRestart(
    private val playerState: PlayerScreenState, private val hooks: PlayerHooks, private val tint: Long, private val sidePane: Int,
    private val collapseState: State<*>, private val volume: SystemVolumeController, private val scaleState: ScaleState,
    private val width: Int, private val titleText: String?, private val artistId: String?, private val textColor: String?,
    private val layoutScale: Float, private val onPrevious: () -> Unit, private val onNext: () -> Unit,
    private val onShuffle: () -> Unit, private val onRepeat: () -> Unit, private val onTimer: () -> Unit,
    private val onBack: () -> Unit, private val onMenu: () -> Unit, private val onQueue: () -> Unit,
    private val showSidePane: Boolean, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposablesKt.PlayerSidePanel(
        playerState, hooks, tint, sidePane, collapseState, volume, scaleState, width, titleText, artistId, textColor,
        layoutScale, onPrevious, onNext, onShuffle, onRepeat, onTimer, onBack, onMenu, onQueue, showSidePane, c, again(changed),
    )
}

class ArtworkBlock(
    private val artwork: PageModel, private val fallback: PageModel, private val transition: ArtworkTransition?,
    private val artworkUrl: String?, private val trackId: String?, private val isAd: Boolean, private val changed: Int,
    private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposablesKt.ArtworkBackdrop(artwork, fallback, transition, artworkUrl, trackId, isAd, c, again(changed))
}

class ControlsBlock(
    private val playerState: PlayerScreenState, private val hooks: PlayerHooks, private val volume: SystemVolumeController,
    private val showShuffle: Boolean, private val showRepeat: Boolean, private val showVolume: Boolean,
    private val onPrevious: () -> Unit, private val onNext: () -> Unit, private val onShuffle: () -> Unit,
    private val onRepeat: () -> Unit, private val onTimer: () -> Unit, private val onBack: () -> Unit,
    private val onMenu: () -> Unit, private val isCompact: Boolean, private val changed: Int, private val changed1: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposablesKt.PlayerControls(
        playerState, hooks, volume, showShuffle, showRepeat, showVolume, onPrevious, onNext, onShuffle, onRepeat, onTimer,
        onBack, onMenu, isCompact, c, again(changed), PlayerFlags.update(changed1), defaults,
    )
}

class InfoRowBlock(
    private val playerState: PlayerScreenState, private val hooks: PlayerHooks, private val tint: Long,
    private val marquee: Boolean, private val onTitleClick: () -> Unit, private val scaleState: ScaleState,
    private val onMore: (() -> Unit)?, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposablesKt.PlayerInfoRow(playerState, hooks, tint, marquee, onTitleClick, scaleState, onMore, c, again(changed))
}

class HandleBlock(private val tint: Long, private val onClick: () -> Unit, private val changed: Int, private val kind: Byte) :
    Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposablesKt.PlayerHandle(tint, onClick, c, again(changed))
}

/** Follows the system volume into the screen's level while the screen is shown. */
class DisposableEffects(
    private val context: Context, private val volume: SystemVolumeController, private val level: MutableFloatState,
    private val kind: Byte,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val stop = volume.follow(context, level)
        return object : DisposableEffectResult {
            override fun dispose() = stop()
        }
    }
}

/** After the level, the connection or the tick changed: the screen's level is the device's again. */
class VolumeSyncEffect(private val volume: SystemVolumeController, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        volume.level.set(volume.currentVolume())
    }
}

/** Takes a new artwork url. */
class ArtworkLoadEffect(private val artwork: ScaleState, private val url: String?, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) { artwork.load(url) }
}

/** Kind 6: how far the artwork change is. */
class DerivedLambda(private val artwork: ScaleState, private val kind: Byte) : Function0<Float> {
    override fun invoke(): Float = artwork.progress()
}

/** A swipe on the artwork: kind 0 to the next song, 1 to the previous, when swiping is on. */
class ArtworkSwipeAction(
    private val artwork: ScaleState, private val distance: Float, private val current: State<*>, private val target: State<*>,
    private val enabled: State<*>, private val hooks: State<*>, private val kind: Byte,
) : Function0<Unit> {
    override fun invoke() {
        if (enabled.value != true) return
        if (kind.toInt() == 0) PlaybackController.next("swipe") else PlaybackController.previous("swipe")
        artwork.load(target.value as String?)
    }
}

/** Looks for the track's background video when it may show. */
class VideoLoadEffect(
    private val model: PlayerVideoViewModel, private val allowed: Boolean, private val trackUri: String,
    private val state: PlayerScreenState, continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        if (allowed && trackUri.isNotBlank() && !state.isLoading) model.load(trackUri, allowed)
    }
}

/** Started once with the screen; nothing waits on it. */
class IdleEffect(continuation: Continuation<*>?) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {}
}

/** Fades the video in (1) or out (0) over 400 ms. */
class VideoFadeEffect(
    private val show: Boolean, private val alpha: Animatable<Float, AnimationVector1D>, private val pane: MutableIntState,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        alpha.animateTo(if (show) 1f else 0f, tween(400))
    }
}

/** The player's taps on the hooks: 1 the handle (close), 2 the title (the song's context), 3 the artist. */
class HooksAction(private val hooks: PlayerHooks, private val kind: Byte) : Function0<Unit> {
    override fun invoke() {
        when (kind.toInt()) {
            1 -> hooks.header.onClose()
            2 -> hooks.header.onOpenContext()
            else -> hooks.onArtist()
        }
    }
}

/** Kind 9: an artist link of the artist line. */
class ArtistClickAction(private val hooks: PlayerHooks, private val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(link: Any?) = hooks.onArtist()
}

/** Kind 26: the title column's layer (drawn as it is). */
class ClickActions(
    private val onTitleClick: () -> Unit, private val scaleState: ScaleState, private val state: PlayerScreenState, private val kind: Byte,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = if (state.isLoading) 0.6f else 1f
    }
}

/** Kind 4: whether the artist line overflows. */
class TextLayoutCallback(private val overflowing: MutableState<Boolean>, private val kind: Byte) : Function1<TextLayoutResult, Unit> {
    override fun invoke(result: TextLayoutResult) {
        if (result.hasVisualOverflow != overflowing.value) overflowing.value = result.hasVisualOverflow
    }
}

/** Kind 8: the ad backdrop's layer (drawn as it is); kind 9: the backdrop image's state (unused). */
class GraphicsLambda(private val kind: Byte) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) = Unit
}

/** Draws the glow over the black background: a radial gradient of its colour around center. */
class GlowDrawer(private val glow: GlowSpec, private val glowCenter: Long, private val white: Long, private val kind: Byte) : DrawModifier {
    override fun ContentDrawScope.draw() {
        val c = Offset(size.width * Float.fromBits((glowCenter ushr 32).toInt()), size.height * Float.fromBits(glowCenter.toInt()))
        drawRect(Brush.radialGradient(listOf(Color(glow.color.toULong()), Color.Transparent), c, glow.radius * density))
        drawContent()
    }
}

/** The handle's drag: a drag down collapses the player. */
class HandleGestureHandler(private val holder: State<*>, private val kind: Byte) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        var total = 0f
        detectVerticalDragGestures(onDragEnd = {
            if (total > 120f) (holder.value as PlayerStateHolder?)?.onCollapse?.invoke()
            total = 0f
        }) { _, dy -> total += dy }
    }
}

/** A horizontal swipe on the artwork: left to the next song, right to the previous, while enabled. */
class TrackPointerHandler(
    private val scaleState: ScaleState, private val enabled: State<*>, private val artwork: State<*>, private val next: State<*>,
    private val hooks: State<*>, private val previous: State<*>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (enabled.value != true) awaitCancellation()
        var total = 0f
        detectHorizontalDragGestures(onDragEnd = {
            if (total < -120f) PlaybackController.next("swipe") else if (total > 120f) PlaybackController.previous("swipe")
            total = 0f
        }) { _, dx -> total += dx }
    }
}

// The content lambdas hand their body only the scope's change bits: the bits of their own
// instance (the same remembered lambda each time) would make the body skip a new state.

/** The whole layout inside PlayerContent's black box (PlayerScreen.Layout). */
class PlayerContentLambda(
    palette: PageModel, heldPalette: PageModel, transition: ArtworkTransition?, state: PlayerScreenState, currentArtwork: String?,
    videoUrl: String?, videoAlpha: Animatable<Float, AnimationVector1D>, videoReady: MutableState<Boolean>, collapse: State<*>,
    glow: GlowSpec?, pane: MutableIntState, animatedPalette: State<*>, hooks: PlayerHooks, playing: State<*>,
    volume: SystemVolumeController, artwork: ScaleState, previousCover: String?, nextCover: String?, paddingPx: Float,
    swipeToPrevious: () -> Unit, swipeToNext: () -> Unit, firstPane: Boolean, secondPane: Boolean, navigator: NavController?,
    artworkProgress: State<*>, showTimerDialog: MutableState<Boolean>, showSongSheet: MutableState<Boolean>,
    showSpeedDialog: MutableState<Boolean>, showEqualizerDialog: MutableState<Boolean>,
) : Function3<BoxScope, Composer, Int, Unit> {
    private val body: @Composable BoxScope.() -> Unit = {
        PlayerScreen.Layout(
            state, hooks, palette, transition, heldPalette, currentArtwork, pane, collapse, animatedPalette, volume, artwork,
            previousCover, nextCover, showTimerDialog, showSongSheet, showSpeedDialog, showEqualizerDialog,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, c: Composer, changed: Int) =
        PlayerFlags.content<BoxScope>(body).invoke(scope, c, changed and 0xe)
}

/** The side panel's artwork pane: the cover and the info row. */
class ArtworkPaneLambda(
    showSidePane: Boolean, sidePane: Int, scaleState: ScaleState, layoutScale: Float, hooks: PlayerHooks, titleText: String?,
    artistId: String?, textColor: String?, width: Int, collapseState: State<*>, playerState: PlayerScreenState,
) : Function3<BoxScope, Composer, Int, Unit> {
    private val body: @Composable BoxScope.() -> Unit = { PlayerScreen.ArtworkPane(playerState, hooks, scaleState) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, c: Composer, changed: Int) =
        PlayerFlags.content<BoxScope>(body).invoke(scope, c, changed and 0xe)
}

/** The side panel's controls pane: PlayerControls with the pane's actions. */
class ControlsPaneLambda(
    playerState: PlayerScreenState, sidePane: Int, onShuffle: () -> Unit, hooks: PlayerHooks, volume: SystemVolumeController,
    onPrevious: () -> Unit, onNext: () -> Unit, onRepeat: () -> Unit, onTimer: () -> Unit, onMenu: () -> Unit,
    onQueue: () -> Unit, tint: Long, scaleState: ScaleState, onBack: () -> Unit,
) : Function3<BoxScope, Composer, Int, Unit> {
    private val body: @Composable BoxScope.() -> Unit = {
        PlayerScreen.ControlsPane(playerState, hooks, volume, onPrevious, onNext, onShuffle, onRepeat, onTimer, onBack, onMenu)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, c: Composer, changed: Int) =
        PlayerFlags.content<BoxScope>(body).invoke(scope, c, changed and 0xe)
}
