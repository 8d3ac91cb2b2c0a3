package unnamed

import android.graphics.Rect
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.revera.R
import kotlinx.coroutines.CoroutineScope

/** A tab of the immersive look's tab bar: the route it opens, its icon and its title. */
class TabItem(@JvmField val route: String, @JvmField val icon: Int, @JvmField val title: Int) {
    companion object {
        /** The home tab, also shown for a route that is no tab's. */
        @JvmField
        val DEFAULT = TabItem("home", R.drawable.immersive_tab_home, R.string.navigationbar_musicappitems_home_title)
    }
}

/** The tabs of the immersive tab bar (the phone shell's: home, search, library). */
object TabRoutes {
    @JvmField
    val items: List<TabItem> = listOf(
        TabItem.DEFAULT,
        TabItem("search", R.drawable.immersive_tab_search, R.string.navigationbar_musicappitems_search_title),
        TabItem("library", R.drawable.immersive_tab_library, R.string.navigationbar_musicappitems_yourlibrary_title),
    )

    /** The routes that select a tab when they show. */
    @JvmField
    val selectableRoutes: List<String> = items.map { it.route }

    @JvmField
    val routeSet: Set<String> = selectableRoutes.toSet()
}

/** What the tab bar shows: the selected tab's route, what a tap on a tab does, and whether the bar is hidden. */
class TabSelection(@JvmField val selectedRoute: String?, @JvmField val onSelect: (String) -> Unit, @JvmField val hidden: Boolean)

/**
 * The immersive tab bar's state, which the shell provides to its pages: whether the bar shows its
 * tabs (else only the control that shows them), and the offset a page gives what it keeps clear
 * of the bar.
 */
class TabBarState {
    @JvmField
    val expanded: MutableState<Boolean> = mutableStateOf(true)

    @JvmField
    val offset: Density.() -> IntOffset = { IntOffset.Zero }
}

/** A navigation destination's route, as the tab bar reads it. */
class RouteName(@JvmField val name: String?)

/** The window's width in dp and its size class (compact under 600 dp, medium under 840 dp). */
class WindowSizeInfo(@JvmField val width: Int, @JvmField val smallestWidth: Int) {
    @JvmField
    val sizeClass: ScreenSizeClass = when {
        width < 600 -> ScreenSizeClass.COMPACT
        width < 840 -> ScreenSizeClass.MEDIUM
        else -> ScreenSizeClass.EXPANDED
    }

    fun isMeasured(): Boolean = width > 0

    /** A tablet: its smaller side is 600 dp or more. */
    fun isLargeScreen(): Boolean = smallestWidth >= 600
}

object WindowSizes {
    @JvmStatic
    @Composable
    fun current(): WindowSizeInfo {
        val configuration = LocalConfiguration.current
        return WindowSizeInfo(configuration.screenWidthDp, configuration.smallestScreenWidthDp)
    }
}

/** Window insets with the density they are read in; current() gives their edges in pixels. */
class InsetsValue(@JvmField val insets: WindowInsets, private val density: Density) {
    fun current(): Rect = Rect(
        insets.getLeft(density, LayoutDirection.Ltr),
        insets.getTop(density),
        insets.getRight(density, LayoutDirection.Ltr),
        insets.getBottom(density),
    )
}

/** The window's keyboard and system bar insets. */
class WindowInsetsAccess(@JvmField val keyboard: InsetsValue, @JvmField val systemBars: InsetsValue) {
    companion object {
        @JvmStatic
        @Composable
        fun of(): WindowInsetsAccess {
            val density = LocalDensity.current
            return WindowInsetsAccess(InsetsValue(WindowInsets.ime, density), InsetsValue(WindowInsets.systemBars, density))
        }
    }
}

/** The immersive tab bar's colours and measures. */
object TabTheme {
    /** The height of the bar's edge, in dp. */
    @JvmField
    val edgeHeight = 72f

    val background = Color(0xF0242424)

    @JvmField
    val palette = SharedHolder(background)

    @JvmStatic
    fun iconTint(): Long = Color.White.value.toLong()

    val unselected = Color(0xFFB3B3B3)
}

/**
 * Lays out the tab bar's three slots: the tab strip (0), the control that shows the tabs (1) and
 * the bar's capsule (2). The capsule grows from a circle round the control to the whole width as
 * the bar expands (progress 0 to 1); the strip fades in over it and the control fades out.
 */
class TabBarLayout(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val maxHeightPx: Int,
    private val barHeightPx: Int,
    private val padPx: Int,
) : MultiContentMeasurePolicy {
    override fun MeasureScope.measure(measurables: List<List<Measurable>>, constraints: Constraints): MeasureResult {
        val p = progress.value.coerceIn(0f, 1f)
        val width = constraints.maxWidth
        val height = minOf(barHeightPx, maxHeightPx)
        val barWidth = (height + (width - height) * p).toInt().coerceIn(height, width)
        val capsule = measurables[2].map { it.measure(Constraints.fixed(barWidth, height)) }
        val strip = if (p > 0f) measurables[0].map { it.measure(Constraints.fixed(width, height)) } else emptyList()
        val control = if (p < 1f) measurables[1].map { it.measure(Constraints(maxWidth = barWidth, maxHeight = height)) } else emptyList()
        return layout(width, height + padPx) {
            val x = (width - barWidth) / 2
            capsule.forEach { it.place(x, 0) }
            strip.forEach { it.placeWithLayer(0, 0) { alpha = p } }
            control.forEach { it.placeWithLayer(x + (barWidth - it.width) / 2, (height - it.height) / 2) { alpha = 1f - p } }
        }
    }
}

/** The immersive tab bar's slots, effects and small forwarders (ImmersiveTabBarUi calls them). */
object ImmersiveTabs {
    /** The selected tab's route, kept across configuration changes; home at first. */
    @JvmStatic
    fun selectedRouteState(): () -> MutableState<String> = { mutableStateOf("home") }

    /**
     * A tab tap, as the app's tab bar does it (ActionHandler kind 5): the selected tab again pops
     * back to its root, or navigates there when the root is not on the back stack (on the root itself
     * it sends a reselect event, RouteEvents, absent from the tree with its listeners). Another tab is
     * stored as selected and opened with the app's tab options (ActionDispatcher3 kind 9): back to
     * the graph's start saving state, single top, state restored for every tab but "home".
     */
    @JvmStatic
    fun selectTab(navigator: NavHostController, current: String?, selected: MutableState<String>, route: String) {
        if (route == selected.value) {
            if (current != route && !navigator.popBackStack(route, false)) navigator.navigate(route)
        } else {
            selected.value = route
            navigator.navigate(route) {
                popUpTo(navigator.graph.findStartDestination().id) { saveState = true }
                launchSingleTop = true
                restoreState = route != "home"
            }
        }
    }

    @JvmStatic
    fun selectRoute(current: String?, navigator: NavHostController, selected: MutableState<String>): (String) -> Unit =
        { route -> selectTab(navigator, current, selected, route) }

    /** A new route shows the tabs again. */
    @JvmStatic
    fun routeSync(state: TabBarState?): suspend CoroutineScope.() -> Unit = { state?.expanded?.value = true }

    /** Moves the bar's progress to its state; with reduced motion it jumps there. */
    @JvmStatic
    fun expandAnimation(progress: Animatable<Float, AnimationVector1D>, expanded: Boolean, reduceMotion: Boolean): suspend CoroutineScope.() -> Unit = {
        val target = if (expanded) 1f else 0f
        if (reduceMotion) progress.snapTo(target) else progress.animateTo(target)
    }

    /** Kind 0: the tabs' scale (0.85 folded to 1 open); kind 1: the control's alpha, gone by half way. */
    @JvmStatic
    fun expandValue(progress: Animatable<Float, AnimationVector1D>, kind: Byte): () -> Float =
        if (kind.toInt() == 0) {
            { 0.85f + 0.15f * progress.value }
        } else {
            { (1f - 2f * progress.value).coerceIn(0f, 1f) }
        }

    /** On a wide window: the whole strip in its capsule, at most 560 dp wide. */
    @JvmStatic
    @Composable
    fun WideTabs(state: TabSelection) {
        Box(Modifier.widthIn(max = 560.dp).fillMaxWidth().background(TabTheme.background, RoundedCornerShape(28.dp))) {
            TabStrip(state, 1f)
        }
    }

    /** The control that shows the tabs: the selected tab's icon ("Show tabs"); gone once the tabs show. */
    @JvmStatic
    @Composable
    fun ExpandControl(state: TabSelection, bar: TabBarState?, alpha: Float) {
        if (alpha > 0f) {
            Box(Modifier.alpha(alpha)) {
                ImmersiveTabBarUi.TabLabel(state.selectedRoute ?: TabItem.DEFAULT.route, { bar?.expanded?.value = true }, currentComposer, 0)
            }
        }
    }

    /** The bar's capsule. */
    @JvmStatic
    @Composable
    fun Capsule() {
        Box(Modifier.fillMaxSize().background(TabTheme.background, RoundedCornerShape(28.dp)))
    }

    /** A tab per route: its icon over its title, lit when selected; a tap gives its route to onSelect. */
    @JvmStatic
    @Composable
    fun TabStrip(state: TabSelection, scale: Float) {
        Row(
            Modifier.fillMaxWidth().height(56.dp).graphicsLayer { scaleX = scale; scaleY = scale },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (tab in TabRoutes.items) {
                val tint = if (tab.route == state.selectedRoute) Color.White else TabTheme.unselected
                Column(Modifier.weight(1f).clickable { state.onSelect(tab.route) }, horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(painterResource(tab.icon), null, Modifier.size(22.dp), tint = tint)
                    Text(stringResource(tab.title), color = tint, fontSize = 11.sp)
                }
            }
        }
    }

    @JvmStatic
    @JvmName("role")
    fun role(value: Int): Role? = when (value) {
        1 -> Role.Checkbox
        2 -> Role.Switch
        3 -> Role.RadioButton
        4 -> Role.Tab
        5 -> Role.Image
        6 -> Role.DropdownList
        else -> Role.Button
    }

    @JvmStatic
    fun heightRange(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    /** Icon(painter, contentDescription, modifier, tint). */
    @JvmStatic
    @Composable
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) {
        Icon(painter, contentDescription, modifier, tint = Color(tint.toULong()))
    }
}
