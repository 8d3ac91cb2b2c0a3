package unnamed

import android.provider.Settings
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.graphicsLayer
import app.galnezo.extensions.AudioStream
import app.galnezo.extensions.UiPart
import app.galnezo.host.android.PlaybackService
import app.revera.R
import com.music.spotui.data.entity.Lyrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// The pieces PlayerComposables (the player's quality badge, lyric strip, progress section, volume row
// and transport) builds and the tree lacks: its restart blocks, content lambdas, effects and the
// helpers its library names map to (tools/names.tsv, block player6).

// A composable lambda is a ComposableLambda (every arity at once), which Kotlin's cast to a function
// type refuses (it reads as arity 2): these call it through ComposableLambda's invoke of that arity.
private class Composed2(private val body: ComposableLambda) {
    operator fun invoke(c: Composer, changed: Int) { body.invoke(c, changed) }
}

private class Composed3<A>(private val body: ComposableLambda) {
    operator fun invoke(a: A, c: Composer, changed: Int) { body.invoke(a, c, changed) }
}

private class Composed4<A, B>(private val body: ComposableLambda) {
    operator fun invoke(a: A, b: B, c: Composer, changed: Int) { body.invoke(a, b, c, changed) }
}

private fun fn2(body: Any) = Composed2(body as ComposableLambda)

private fun <A> fn3(body: Any) = Composed3<A>(body as ComposableLambda)

private fun <A, B> fn4(body: Any) = Composed4<A, B>(body as ComposableLambda)

private fun again(changed: Int): Int = PlayerFlags.again(changed)

@Suppress("UNCHECKED_CAST")
private fun effect(continuation: Continuation<Unit>, body: suspend () -> Unit): Any? =
    (body as Function1<Continuation<Unit>, Any?>).invoke(continuation)

@Composable
private fun tint(): Color = PlayerComposables.tintLocal.current as Color

object PlayerParts {
    /** The player's tint (PlayerComposables.tintLocal): white unless a caller provides the palette's. */
    @JvmStatic fun tintLocal(): ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.White }

    /** The compact layout (a small window): nothing sets it on a phone. */
    @JvmField val compactLayout: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the immersive look is on. */
    @JvmField val immersive: State<Boolean> = object : State<Boolean> {
        override val value: Boolean get() = ThemeLookStore.getLook() == ThemeLook.IMMERSIVE
    }

    /** Whether the queue player holds an item (the session the badge reads the stream of). */
    @JvmField val sessionActive: State<Boolean> = object : State<Boolean> {
        override val value: Boolean get() = ConfigFlow.currentTrack() != null
    }

    /** The kinds of PlayerComposables' merged one-argument functions. */
    @JvmStatic fun function(kind: Byte): Function1<Any?, Any?> = when (kind.toInt()) {
        // The lyric strip's transition: the new line fades in as the old fades out.
        21 -> { scope -> (scope as AnimatedContentTransitionScope<*>).run { fadeIn() togetherWith fadeOut() } }
        // The lyric strip's content key: the line's index.
        22 -> { line -> (line as LyricLineUi?)?.index }
        // The shimmer label's layer: drawn offscreen so its gradient blends with the text only.
        else -> { scope -> (scope as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen }
    }

    @Composable
    @JvmStatic
    fun painterIcon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, defaults: Int) =
        Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))

    /** The transport button's icon content (its drawable). */
    @Composable
    @JvmStatic
    fun iconContent(iconRes: Int, modifier: Modifier?, content: Any, defaults: Int) = fn3<Int>(content)(iconRes, currentComposer(), 0)

    /** The play button's content, by whether the player is loading. */
    @Composable
    @JvmStatic
    fun toggleContent(loading: Boolean, modifier: Modifier?, content: Any, defaults: Int) =
        fn3<Boolean>(content)(loading, currentComposer(), 0)

    @Composable
    @JvmStatic
    fun container(modifier: Modifier, alignment: Alignment, content: Any, defaults: Int) {
        Box(modifier, contentAlignment = alignment) { fn3<BoxScope>(content)(this, currentComposer(), 0) }
    }

    /** A value that changes about fps times a second while active (the strip and progress read it to move on). */
    @Composable
    @JvmStatic
    fun rememberTicker(active: Boolean, fps: Int, defaults: Int): State<Long> {
        val tick = remember { mutableLongStateOf(0L) }
        LaunchedEffect(active, fps) {
            // On the main looper's clock (Dispatchers.Main), as the route's position tick runs.
            withContext(Dispatchers.Main) {
                while (active) {
                    delay(1000L / fps.coerceAtLeast(1))
                    tick.longValue++
                }
            }
        }
        return tick
    }

    /** The system's animations are off (the developer option or accessibility). */
    @JvmStatic fun reducedMotion(): Boolean =
        Settings.Global.getFloat(ServiceLocator.context().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f

    private fun icon(name: String, path: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).addPath(addPathNodes(path), fill = SolidColor(Color.Black)).build()

    private val highQuality by lazy { icon("HighQuality", "M19 4H5c-1.1 0-2 .9-2 2v12c0 1.1.9 2 2 2h14c1.1 0 2-.9 2-2V6c0-1.1-.9-2-2-2zm-8 11H9.5v-2h-2v2H6V9h1.5v2.5h2V9H11v6zm7-1c0 .55-.45 1-1 1h-.75v1.5h-1.5V15H14c-.55 0-1-.45-1-1v-4c0-.55.45-1 1-1h3c.55 0 1 .45 1 1v4zm-3.5-.5h2v-3h-2v3z") }
    private val volumeUp by lazy { icon("VolumeUp", "M3 10v4c0 .55.45 1 1 1h3l3.29 3.29c.63.63 1.71.18 1.71-.71V6.41c0-.89-1.08-1.34-1.71-.71L7 9H4c-.55 0-1 .45-1 1zm13.5 2c0-1.77-1.02-3.29-2.5-4.03v8.05c1.48-.73 2.5-2.25 2.5-4.02zM14 4.45v.2c0 .38.25.71.6.85C17.18 6.53 19 9.06 19 12s-1.82 5.47-4.4 6.5c-.36.14-.6.47-.6.85v.2c0 .63.63 1.07 1.21.85C18.6 19.11 21 15.84 21 12s-2.4-7.11-5.79-8.4c-.58-.23-1.21.22-1.21.85z") }

    @JvmStatic fun highQualityIcon(): ImageVector = highQuality

    @JvmStatic fun volumeUpIcon(): ImageVector = volumeUp

    /**
     * The line under the progress: where the audio comes from, when an extension's stream plays it
     * (the source the badge reads), in the label colour, while Settings > Appearance's Playing source
     * is on (PlayerSourceSettings) and no running extension has taken over the part (UiPart player.source).
     */
    @Composable
    @JvmStatic
    fun sourceLine(labelColor: Long, accent: Long, alignment: AlignmentWrapper, defaults: Int) {
        // The current item as Compose state, so the line is read again when the song changes.
        PlaybackController.currentItemFlow.collectAsState().value
        if (PlayerSourceSettings.state.value != true || FeatureRegistry.isDisabled(UiPart.PLAYER_SOURCE)) return
        val source = ExtensionStreams.currentSource() ?: return
        Text(source, color = Color(labelColor.toULong()), style = TextStyle(fontSize = 11.sp), maxLines = 1)
    }
}

@Composable
private fun currentComposer(): Composer = androidx.compose.runtime.currentComposer

/** The alignment PlaybackIndicators.indicator is handed. */
class AlignmentWrapper(@JvmField val alignment: Alignment.Horizontal)

/** The quality badge's switch (settings_prefs player_badge, on unless turned off). */
object QualityBadgeSettings {
    @JvmStatic fun isEnabled(): Boolean =
        ServiceLocator.context().getSharedPreferences("settings_prefs", 0).getBoolean("player_badge", true)
}

/** A lossless stream being swapped in for the playing song; nothing swaps streams here, so it never is. */
object LosslessUpgrader {
    @JvmField val upgrading: MutableState<Boolean> = mutableStateOf(false)

    @JvmStatic fun isUpgrading(): Boolean = upgrading.value
}

/** The extensions' streams by the key a galnezo-ext uri names (its last path segment), and a version that moves on each change. */
object ExtensionRegistry {
    @JvmField val version: MutableIntState = mutableIntStateOf(0)
    @JvmField val extensions: MutableMap<String, ExtensionEntry> = java.util.concurrent.ConcurrentHashMap()
}

class ExtensionEntry(@JvmField val stream: AudioStream)

/** An AutoMix transition between two songs. */
class TransitionInfo(@JvmField val active: Boolean) {
    fun isActive(): Boolean = active
}

/** The badge's icons and label: the playing stream's quality as the player's format names it. */
object IconCache {
    @JvmField var volumeDown: ImageVector? = null

    @Composable
    @JvmStatic
    fun qualityLabel(): String = PlayerScreen.qualityOf(PlaybackService.player)
}

/** A slider's range (0..max) and whether it takes input. */
class SliderRange(@JvmField val max: Float, @JvmField val enabled: Boolean)

/** The progress section's drag: the fraction a drag shows until the seek it ends in has landed. */
class ProgressState {
    @JvmField val dragging: MutableState<Boolean> = mutableStateOf(false)
    private val drag: MutableState<Float?> = mutableStateOf(null)

    fun dragFraction(): Float? = drag.value

    fun setDrag(fraction: Float?) {
        drag.value = fraction
        dragging.value = fraction != null
    }

    /** The fraction shown: the drag's, else position over duration. */
    fun fraction(position: Long, duration: Long): Float =
        drag.value ?: if (duration <= 0L) 0f else (position.toFloat() / duration).coerceIn(0f, 1f)

    companion object {
        /** Kind 13: the slider's value; kind 14: the drag ends in a seek to its fraction. */
        @JvmStatic
        fun task(a: Any?, b: Any?, c: Any?, kind: Byte): Function0<Any?> = when (kind.toInt()) {
            13 -> {
                { (a as State<*>).value; (b as ProgressState).fraction((c as PlayerScreenState).position(), c.duration) }
            }
            else -> {
                {
                    val progress = a as ProgressState
                    val player = c as PlayerScreenState
                    val fraction = progress.dragFraction()
                    if (fraction != null) {
                        @Suppress("UNCHECKED_CAST")
                        (b as Function1<Long, Unit>)((fraction * player.duration).toLong())
                    }
                    progress.dragging.value = false
                }
            }
        }
    }
}

class SeekChangeLambda(private val progress: ProgressState) : Function1<Float, Unit> {
    override fun invoke(fraction: Float) = progress.setDrag(fraction)
}

/** After a drag, the shown fraction goes back to the position once the seek has landed near it. */
class SeekSyncEffect(
    private val progress: ProgressState, private val duration: Long, private val position: State<*>, continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        val fraction = progress.dragFraction() ?: return@effect
        if (progress.dragging.value) return@effect
        @Suppress("UNCHECKED_CAST")
        val now = (position.value as Function0<Long>)()
        if (duration <= 0L || kotlin.math.abs(now.toFloat() / duration - fraction) < 0.02f) progress.setDrag(null)
    }
}

/** A drag that ended without the position following is given up after a second. */
class DragResetEffect(private val progress: ProgressState, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        if (progress.dragFraction() == null || progress.dragging.value) return@effect
        withContext(Dispatchers.Main) { delay(1000) }
        if (!progress.dragging.value) progress.setDrag(null)
    }
}

/** A new song drops the drag. */
class TrackChangeEffect(private val progress: ProgressState, continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) { progress.setDrag(null) }
}

/** The progress column's layer: an ad's is dimmed (it cannot be sought). */
class ProgressLayerLambda(private val player: PlayerScreenState, private val kind: Byte) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = if (player.isAd) 0.5f else 1f
    }
}

class BadgePulseLambda(private val alpha: State<*>?, private val kind: Byte) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = (alpha?.value as Float?) ?: 1f
    }
}

/** The shimmer label's drawing: the text (the moving highlight is left to the layer). */
class ShimmerDraw(private val progress: State<*>, private val color: Long, private val base: Long) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) = scope.drawContent()
}

/** The lyric strip's position: the player's. */
class LyricPositionLambda(private val mixing: Boolean, private val player: PlayerScreenState, private val kind: Byte) : Function0<Long> {
    override fun invoke(): Long = player.position()
}

/** Keeps the strip's position up to date while it plays: often for word-synced lyrics, else four times a second. */
class LyricPositionEffect(
    private val positionState: State<*>, private val active: Boolean, private val wordSync: Boolean, private val position: State<*>,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = effect(continuation) {
        val state = positionState as MutableLongState
        withContext(Dispatchers.Main) {
            do {
                state.longValue = (position.value as Function0<Long>)().coerceAtLeast(0L)
                if (!active) break
                delay(if (wordSync) 50L else 250L)
            } while (true)
        }
    }
}

/** The index of the line being sung: the last line that starts at or before the position, or -1. */
class ActiveLineCalculation(
    private val ticker: State<*>, private val active: Boolean, private val wordSync: Boolean, private val positionState: State<*>,
    private val lyrics: Lyrics?, private val position: State<*>,
) : Function0<Int> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Int {
        ticker.value
        val lines = lyrics?.lines ?: return -1
        val now = if (active) (position.value as Function0<Long>)() else (positionState.value as Long)
        return lines.indexOfLast { it.timeMs <= now }
    }
}

class VolumeGetterLambda(private val volume: SystemVolumeController) : Function1<Float, Unit> {
    override fun invoke(level: Float) = volume.setVolume(level)
}

class VolumeSetterLambda(private val volume: SystemVolumeController) : Function0<Unit> {
    override fun invoke() = Unit
}

/** A transport tap: the action, with the button's nudge in its direction. */
class PressScaleLambda(
    private val scope: CoroutineScope, private val onClick: Function0<*>, private val direction: Int,
    private val offset: Animatable<Float, AnimationVector1D>, private val iconScale: Animatable<Float, AnimationVector1D>,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
        scope.launch {
            offset.snapTo(direction * 6f)
            offset.animateTo(0f)
        }
    }
}

// Content lambdas.

class GlyphContent(private val label: String, private val kind: Byte) : Function3<ImageVector, Composer, Int, Unit> {
    private val body: @Composable (ImageVector) -> Unit = { Icon(it, label, tint = tint().copy(alpha = 0.9f)) }
    override fun invoke(icon: ImageVector, c: Composer, changed: Int) = fn3<ImageVector>(body)(icon, c, changed and 0xe)
}

class PillSegmentLambda(private val color: Long, private val kind: Byte) : Function3<ImageVector, Composer, Int, Unit> {
    private val body: @Composable (ImageVector) -> Unit = { Icon(it, null, tint = Color(color.toULong())) }
    override fun invoke(icon: ImageVector, c: Composer, changed: Int) = fn3<ImageVector>(body)(icon, c, changed and 0xe)
}

/** The strip's line, on one line in the tint. */
class LyricStripContent(private val positionState: State<*>, private val kind: Byte) :
    Function4<AnimatedContentScope, LyricLineUi?, Composer, Int, Unit> {
    private val body: @Composable (AnimatedContentScope, LyricLineUi?) -> Unit = { _, line ->
        if (line != null) {
            Text(
                line.text, color = tint().copy(alpha = 0.9f), maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = TextStyle(fontSize = 14.sp),
            )
        }
    }
    override fun invoke(scope: AnimatedContentScope, line: LyricLineUi?, c: Composer, changed: Int) =
        fn4<AnimatedContentScope, LyricLineUi?>(body)(scope, line, c, 0)
}

/** The position and the length under the slider. */
class ProgressLambda(private val position: Long, private val duration: Long) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        val color = tint().copy(alpha = 0.8f)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(PlayerComposables.formatDuration(position), color = color, style = TextStyle(fontSize = 12.sp))
            Text(PlayerComposables.formatDuration(duration), color = color, style = TextStyle(fontSize = 12.sp))
        }
    }
    override fun invoke(c: Composer, changed: Int) = fn2(body)(c, 0)
}

/** The progress section's leading and trailing actions, when given. */
class TimeLabelsLambda(private val leading: Function0<*>?, private val player: PlayerScreenState, private val trailing: Function0<*>?) :
    Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        if (leading != null || trailing != null) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                if (leading != null) TextButton(onClick = { leading.invoke() }) { Text(stringResource(R.string.playback_speed), color = Color.White) }
                if (trailing != null) TextButton(onClick = { trailing.invoke() }) { Text(stringResource(R.string.immersive_queue_title), color = Color.White) }
            }
        }
    }
    override fun invoke(c: Composer, changed: Int) = fn2(body)(c, 0)
}

class PlaybackSurfaceContent(private val content: ComposableLambda, private val kind: Byte) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, c: Composer, changed: Int) {
        content.invoke(c, 0)
    }
}

/** A transport button's icon: the drawable at its size, nudged by the tap and scaled while pressed. */
class TransportPressContent(
    private val iconSize: Float, private val pressScale: State<*>, private val iconScale: Animatable<Float, AnimationVector1D>,
    private val offset: Animatable<Float, AnimationVector1D>, private val scale: Float, private val label: String,
) : Function3<Int, Composer, Int, Unit> {
    private val body: @Composable (Int) -> Unit = { iconRes ->
        Icon(
            painterResource(iconRes), label,
            Modifier.size(iconSize.dp).graphicsLayer {
                val s = (pressScale.value as Float) * iconScale.value * scale
                scaleX = s
                scaleY = s
                translationX = offset.value
            },
            tint = tint(),
        )
    }
    override fun invoke(iconRes: Int, c: Composer, changed: Int) = fn3<Int>(body)(iconRes, c, 0)
}

/** The play button: play or pause, which waits (disabled) while the player loads. */
class TransportLambda(
    private val outer: Float, private val isPlaying: Boolean, private val inner: Float, private val controls: PlaybackActions,
    private val compact: Boolean,
) : Function3<Boolean, Composer, Int, Unit> {
    private val body: @Composable (Boolean) -> Unit = { loading ->
        IconButton(onClick = { controls.onPlayPause() }, enabled = !loading, modifier = Modifier.size(outer.dp)) {
            Icon(
                if (isPlaying) PlayerIcons.pause else Icons.Filled.PlayArrow,
                stringResource(if (isPlaying) R.string.immersive_player_pause else R.string.immersive_player_play),
                Modifier.size((inner * 0.6f).dp), tint = tint().copy(alpha = if (loading) 0.5f else 1f),
            )
        }
    }
    override fun invoke(loading: Boolean, c: Composer, changed: Int) = fn3<Boolean>(body)(loading, c, 0)
}

/**
 * The status banner's content: the source capsule (Listen on) when the immersive look shows it, the
 * banner's action and, when it shows details, its secondary action and dismiss.
 */
class StatusBannerLambda(
    private val expanded: Boolean, private val showCapsule: Boolean, private val compact: Boolean, private val enabled: Boolean,
    private val onAction: Function0<*>, private val checked: Boolean, private val onDismiss: Function0<*>,
    private val showDetails: Boolean, private val highlighted: Boolean, private val caseTask: Function0<*>?,
    private val selectedIndex: Int, private val resultSupplier: Function0<*>?, private val onSecondaryAction: Function0<*>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    private val body: @Composable (BoxWithConstraintsScope) -> Unit = {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            if (showCapsule && enabled) {
                TextButton(onClick = { onAction.invoke() }) { Text(stringResource(R.string.listen_on), color = Color.White) }
            }
            if (showDetails) {
                TextButton(onClick = { onSecondaryAction.invoke() }) { Text(resultSupplier?.invoke()?.toString().orEmpty(), color = Color.White) }
                TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.player_close), color = Color.White) }
            }
        }
    }
    override fun invoke(scope: BoxWithConstraintsScope, c: Composer, changed: Int) = fn3<BoxWithConstraintsScope>(body)(scope, c, 0)
}

// Restart blocks: each runs its composable again with the arguments it was called with.

class PlayerBackgroundBlock(private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.PlayerBackground(c, again(changed))
}

class PlayerMenuItemLambda(
    private val icon: ImageVector, private val label: String, private val onClick: Function0<*>, private val selected: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.PlayerMenuItem(again(changed), c, onClick, icon, label, selected)
}

class PlayerMenuGlyphLambda(
    private val icon: ImageVector, private val label: String, private val onClick: Function0<*>, private val expanded: Boolean,
    private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.PlayerMenuGlyph(again(changed), defaults, c, onClick, icon, label, expanded)
}

class LyricStripLambda(
    private val state: LyricsUiState, private val active: Boolean, private val positionProvider: Function0<*>,
    private val onClick: Function0<*>, private val modifier: Modifier, private val visible: Boolean, private val changed: Int,
    private val defaults: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.CurrentLyricStrip(state, active, positionProvider, onClick, modifier, visible, c, again(changed), defaults)
}

class PlayerLyricStripLambda(
    private val player: PlayerScreenState, private val visible: Boolean, private val onClick: Function0<*>,
    private val modifier: Modifier, private val changed: Int, private val defaults: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.PlayerLyricStrip(player, visible, onClick, modifier, c, again(changed), defaults)
}

class PillRowLambda(private val content: ComposableLambda, private val changed: Int, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.PillRow(content, c, again(changed))
}

class VoidPlaybackAction(
    private val label: String, private val onClick: Function0<*>, private val icon: ImageVector?, private val text: String?,
    private val selected: Boolean, private val width: Float, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.PlayerPill(label, onClick, icon, text, selected, width, c, again(changed), defaults)
}

class QualityBadgeLambda(
    private val player: PlayerScreenState, private val onClick: Function0<*>?, private val onLongClick: Function0<*>?,
    private val modifier: Modifier, private val changed: Int, private val defaults: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.QualityBadge(player, onClick, onLongClick, modifier, c, again(changed), defaults)
}

class ProgressSectionLambda(
    private val player: PlayerScreenState, private val onSeek: Function1<*, *>, private val leading: Function0<*>?,
    private val trailing: Function0<*>?, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.PlayerProgressSection(player, onSeek, leading, trailing, c, again(changed), defaults)
}

class ColumnPairLambda(
    private val top: ComposableLambda, private val bottom: ComposableLambda, private val changed: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.ColumnPair(top, bottom, c, again(changed))
}

class PlaybackSurfaceLambda(
    private val modifier: Modifier?, private val content: ComposableLambda, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.PlaybackSurface(modifier, content, c, again(changed), defaults)
}

class BadgeLabelLambda(
    private val text: String, private val icon: Painter?, private val highlighted: Boolean, private val modifier: Modifier?,
    private val pulse: Boolean, private val iconSize: Float, private val changed: Int, private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.BadgeLabel(text, icon, highlighted, modifier, pulse, iconSize, c, again(changed), defaults)
}

class VolumeRowLambda(private val volume: SystemVolumeController, private val changed: Int, private val kind: Byte) :
    Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.VolumeRow(volume, c, again(changed))
}

class TransportButtonLambda(
    private val iconRes: Int, private val label: String, private val iconSize: Float, private val buttonSize: Float,
    private val onClick: Function0<*>, private val scale: Float, private val direction: Int, private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.TransportButton(
        iconRes, label, iconSize, buttonSize, onClick, scale, direction, c, again(changed), defaults,
    )
}

class TransportControlsLambda(
    private val isPlaying: Boolean, private val isLoading: Boolean, private val onPrevious: Function0<*>,
    private val controls: PlaybackActions, private val onNext: Function0<*>, private val compact: Boolean, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.TransportControls(isPlaying, isLoading, onPrevious, controls, onNext, compact, c, again(changed))
}

/** ProgressRow: the column's first content (changed -1) or its restart block. */
class ProgressRowLambda(
    private val tick: State<*>, private val progress: ProgressState, private val player: PlayerScreenState, private val changed: Int,
) : Function2<Composer, Int, Unit> {
    constructor(tick: State<*>, progress: ProgressState, player: PlayerScreenState) : this(tick, progress, player, -1)

    override fun invoke(c: Composer, i: Int) =
        PlayerComposables.ProgressRow(tick, progress, player, c, if (changed == -1) 0 else again(changed))
}

class ShimmerLabelLambda(
    private val text: String, private val style: TextStyle, private val modifier: Modifier?, private val alpha: Float,
    private val changed: Int, private val kind: Byte,
) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, i: Int) = PlayerComposables.ShimmerLabel(text, style, modifier, alpha, c, again(changed))
}
