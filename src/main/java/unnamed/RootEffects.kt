package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The launched effects of AppUpdateScreens' root bodies. The bodies of the navigation setup,
// observer and sync effects, the startup effect, the pending-request effect and the link sync are
// not in the sources; they do nothing here.

class NavSetupEffect(private val navController: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class NavObserverEffect(private val navController: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class NavSyncEffect(private val navController: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class StartupEffect : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class PendingRequestEffect(
    private val navController: NavHostController,
    private val request: State<PendingRequest?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

class LinkSyncEffect(private val linkId: String, private val language: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** Opens a pending route, then clears it. */
class PendingRouteEffect(
    private val route: State<String?>,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = route.value ?: return
        navController.navigate(target)
        AppEvents.pendingRoute.value = null
    }
}

/** Logs why the liquid-glass treatment is (not) on, each time the switch, availability or mode changes. */
class BlurModeEffect(
    private val enabled: Boolean,
    private val availability: BlurAvailability,
    private val mode: BlurMode,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logGlassSupport(enabled, availability, mode)
    }
}

/**
 * Each time the app is started: the automatic update check (UpdateCheckTask, at most once an
 * hour), while Settings > About's Automatic updates is on (AutoUpdateSettings); a release it
 * reports becomes the pending update the dialog shows.
 */
class UpdateCheckEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val pendingUpdate: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (AutoUpdateSettings.state.value != true) return@repeatOnLifecycle
            val release = withContext(Dispatchers.IO) { UpdateCheckTask(context, false).invoke(this) }
            if (release != null) pendingUpdate.value = release
        }
    }
}
