/*
 * Hosts a Compose screen (MainContent) inside a FrameLayout root and keeps Compose state flags for
 * sign-in, player, loading and picture-in-picture that the screen reads. onCreate restores the
 * signed-in flag from galnezo_prefs, builds the root, hands it to ApiProvider and YtMusicManager,
 * and launches long-running collector coroutines on lifecycleScope. It then routes the launching
 * intent through handleIntent, and onNewIntent routes later intents the same way. Key events reach
 * handleMediaKey, which maps them onto PlaybackController calls. onStart and onStop set and clear
 * the shared BaseRecord.K and Platform.M flags and resync or tear down Platform playback, while
 * onUserLeaveHint and onPictureInPictureModeChanged share pipRequested to tell the two
 * picture-in-picture paths apart.
 */
package app.galnezo

import android.app.PictureInPictureParams
import android.app.SearchManager
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Rational
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.revera.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ApiProvider
import unnamed.AppConfig
import unnamed.AppState
import unnamed.BackCallback
import unnamed.BackToAccountAction
import unnamed.BaseRecord
import unnamed.ClearViewRunnable
import unnamed.CrashReporter
import unnamed.DefaultState
import unnamed.GenreFetchCoroutine
import unnamed.LinkHandler
import unnamed.Log2
import unnamed.VideoLoadedState
import unnamed.MainActivityCollectCoroutine
import unnamed.MainActivityCollector
import unnamed.MainContent
import unnamed.MusicUtils
import unnamed.ObserveFlagCoroutine
import unnamed.observeSeenCoroutine
import unnamed.OpenSpotifyUriCoroutine
import unnamed.PassState
import unnamed.PassUriParser
import unnamed.PipControlReceiver
import unnamed.PipHelper
import unnamed.PipPreferences
import unnamed.PipSupport
import unnamed.Platform
import unnamed.PlaybackController
import unnamed.PlayerChannel
import unnamed.PlayerHolder
import unnamed.PlayingState
import unnamed.ResumeCoroutine
import unnamed.ScreenOrientation
import unnamed.SearchPlayCoroutine
import unnamed.ServiceLocator
import unnamed.SessionManager
import unnamed.SignInController
import unnamed.StartupTasks
import unnamed.ThemeLookStore
import unnamed.UserActivityTracker
import unnamed.WebViewHostRunnable
import unnamed.YtMusicManager

class MainActivity : AppCompatActivity() {

    /**
     * True when the smallest screen width is at least 600dp, so 600 gives true and 599 gives
     * false; computeOrientation, shouldShowSetup, onCreate and onUserLeaveHint all branch on it
     * through isTabletLayout.
     */
    val isTablet by derivedStateOf { resources.configuration.smallestScreenWidthDp >= 600 }
    /**
     * Mirrors the LoggedIn preference: onCreate reads it and onSessionEstablished writes both
     * field and preference, while onSessionUpdated clears only the field.
     */
    var loggedIn by mutableStateOf(false)
    /**
     * Set by onCreate, showPlayer and onSessionUpdated and cleared by onSessionEstablished;
     * onResume launches ResumeCoroutine only while it is true.
     */
    var playerActive by mutableStateOf(false)
    /**
     * Cleared by both onSessionEstablished and onSessionUpdated; if it is true when the session is
     * established, it alone is enough to trigger the flush there.
     */
    var sessionReady by mutableStateOf(false)
    var loading by mutableStateOf(false)
    /**
     * Starts from SignInController.Q(this) in onCreate but is forced to false on tablet layouts.
     */
    var accountChecked by mutableStateOf(false)
    /**
     * Read from the SetupAccountSeen preference; shouldShowSetup can only return true when this is
     * true.
     */
    var setupAccountSeen by mutableStateOf(false)
    var miniPlayerShown by mutableStateOf(false)
    var showLookOffer by mutableStateOf(false)
    /**
     * Follows the system picture-in-picture state; onKeyDown and dispatchKeyEvent skip media-key
     * handling while it is true.
     */
    var inPictureInPicture by mutableStateOf(false)
    /**
     * True only from the song path of onUserLeaveHint until picture-in-picture ends or fails to
     * start; it decides whether onPictureInPictureModeChanged registers the control receiver and
     * the flag observer.
     */
    var pipRequested by mutableStateOf(false)
    /**
     * Registered at most once per picture-in-picture session and unregistered when
     * picture-in-picture ends or the activity is destroyed.
     */
    var pipControlReceiver: PipControlReceiver? = null
    /**
     * Cancelled and replaced on each entry into song picture-in-picture, so at most one
     * ObserveFlagCoroutine runs at a time.
     */
    var pipJob: Job? = null
    var secondaryJob: Job? = null
    /**
     * Assigned in onCreate; every method that passes it to ApiProvider or YtMusicManager needs
     * onCreate to have run first, or the lateinit access throws.
     */
    lateinit var root: FrameLayout

    val isTabletLayout: Boolean get() = isTablet
    val isPlayerActive: Boolean get() = playerActive
    val isLoggedIn: Boolean get() = loggedIn

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Returns false without acting when ServiceLocator.c().a is blank, so callers fall back to
         * default key handling. Play/pause, play, pause, next and previous act only on the first
         * event of a press (repeatCount 0) but still return true for repeats, so held keys stay
         * consumed. The left and right arrows call PlaybackController.c1 with -10000 or 10000 on
         * every repeat as well.
         */
        @JvmStatic
        fun handleMediaKey(keyCode: Int, event: KeyEvent): Boolean {
            if (ServiceLocator.c().a.value.isBlank()) return false
            return when (keyCode) {
                KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (event.repeatCount == 0) {
                        // Space toggles: when PlaybackController.L() is true, g0 runs; otherwise
                        // l0 runs.
                        if (PlaybackController.L()) PlaybackController.g0("keyboard")
                        else PlaybackController.l0("keyboard")
                    }
                    true
                }
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    if (event.repeatCount == 0) PlaybackController.l0("keyboard")
                    true
                }
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    if (event.repeatCount == 0) PlaybackController.g0("keyboard")
                    true
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    if (event.repeatCount == 0) PlaybackController.t0("keyboard")
                    true
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    if (event.repeatCount == 0) PlaybackController.c0("keyboard")
                    true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    PlaybackController.c1(10000L)
                    true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    PlaybackController.c1(-10000L)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Ctrl with a left or right arrow goes to handleMediaKey here, before the view hierarchy can
     * use the arrow, so Ctrl+Right calls c1(10000) even when a focused view would take the plain
     * arrow; each repeat of a held key seeks again.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.isCtrlPressed && isLoggedIn && !inPictureInPicture) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (handleMediaKey(event.keyCode, event)) return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Stores the uptime of each touch-down in UserActivityTracker.a; moves and ups do not
            // update it.
            UserActivityTracker.a.value = SystemClock.uptimeMillis()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Mode 0 is MODE_PRIVATE; onCreate also opens the same galnezo_prefs file directly for
     * SetupAccountSeen.
     */
    fun getPrefs(): SharedPreferences = getSharedPreferences("galnezo_prefs", 0)

    /**
     * Null intents and actions other than VIEW and media search are ignored. A VIEW link is tried
     * in order as a pass invite, then through LinkHandler.a, then as a Spotify web link, and the
     * first that applies ends the handling.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return

        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val data = intent.data ?: return
                val dataStr = data.toString()
                val scheme = dataStr.trim()

                // The prefix test ignores case, so ORPHEON: also matches; the trimmed string is
                // used only for this test, while the untrimmed one is parsed.
                if (scheme.startsWith("orpheon:",          true) ||
                    scheme.startsWith("orpheon-pass:",     true)) {
                    val token = PassUriParser.parsePass(dataStr)
                    // A parse failure and a signed-out user each get their own toast;
                    // PassState.invite is set only for a signed-in user with a valid token.
                    if (token == null) {
                        Toast.makeText(this, R.string.pass_not_invite, Toast.LENGTH_LONG).show()
                        return
                    }
                    if (!isLoggedIn) {
                        Toast.makeText(this, R.string.pass_need_sign_in, Toast.LENGTH_LONG).show()
                        return
                    }
                    PassState.invite.value = token
                    return
                }

                // A true result means LinkHandler took the link, and nothing after this runs.
                if (LinkHandler.a(dataStr)) return

                // Accepts open, www or play hosts, an optional intl-xx path segment and a
                // 22-character alphanumeric id; open.spotify.com/intl-de/track/ followed by such
                // an id becomes spotify:track:<id>. Links that don't match are dropped.
                val spotifyId = Regex(
                    "(?:open|www|play)\\.spotify\\.com/(?:intl-[a-z-]+/)?(track|album|playlist|artist|show|episode)/([A-Za-z0-9]{22})",
                ).find(dataStr)?.let { match ->
                    val type = match.groupValues[1]
                    val id   = match.groupValues[2]
                    "spotify:$type:$id"
                } ?: return

                // Index 1 of the split URI is the type: playlist, album, artist and show go to
                // LinkHandler.c, while track and episode continue.
                if (spotifyId.split(":").getOrNull(1) in arrayOf("playlist", "album", "artist", "show")) {
                    LinkHandler.c.value = spotifyId
                    return
                }

                // A track goes straight to PlaybackController.p0 only when AppState.F() is true;
                // episodes, and tracks otherwise, go through OpenSpotifyUriCoroutine.
                if (spotifyId.startsWith("spotify:track:") && AppState.F()) {
                    PlaybackController.p0(spotifyId)
                } else {
                    lifecycleScope.launch { OpenSpotifyUriCoroutine(spotifyId)(this) }
                }
            }
            MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH -> {
                // A missing query becomes an empty string, and a blank query starts nothing.
                val query = intent.getStringExtra(SearchManager.QUERY).orEmpty()
                if (query.isNotBlank()) {
                    lifecycleScope.launch { SearchPlayCoroutine(query)(this) }
                }
            }
        }
    }

    /**
     * The first matching case wins: tablet layout, a width of at least 600dp, multi-window,
     * desktop mode and desk docks all give UNSPECIFIED. Only on a plain phone does the orientation
     * setting decide: auto leaves rotation free, landscape locks to sensor landscape, and any
     * other value locks to portrait.
     */
    fun computeOrientation(newConfig: Configuration): Int = when {
        isTabletLayout -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        newConfig.smallestScreenWidthDp >= 600 -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isInMultiWindowMode -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // Samsung desktop mode is exposed only through these hidden fields
        runCatching {
            val cfgClass = newConfig.javaClass
            val desktopField = cfgClass.getField("SEM_DESKTOP_MODE_ENABLED")
            val currentField = cfgClass.getField("semDesktopModeEnabled")
            desktopField.getInt(cfgClass) == currentField.getInt(newConfig)
        }.getOrDefault(false) -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        (newConfig.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK ->
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        ScreenOrientation.orientationState.value == "auto" -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        ScreenOrientation.orientationState.value == "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Returns at once while the activity is finishing. When either SessionManager mirror flag is
     * set, both source flags are cleared, LoggedIn is stored and the activity relaunches itself;
     * otherwise the flags are updated in place.
     */
    fun onSessionEstablished() {
        if (isFinishing) return
        loading = false
        PlayerChannel.set(applicationContext, "spotify")
        if (SessionManager.loggedInMirror.value || SessionManager.accountRemovedMirror.value) {
            SessionManager.loggedIn.value = false
            SessionManager.accountRemoved.value = false
            getPrefs().edit().putBoolean("LoggedIn", true).apply()
            ApiProvider.e().e().flush()
            ApiProvider.e().c(root, false)
            // Restart in a fresh task so the new session starts from a clean state
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            // finish followed by return keeps this instance from running StartupTasks or changing
            // state after the new task has started.
            finish()
            return
        }
        StartupTasks.c(applicationContext)
        // All three conditions are read before loggedIn, sessionReady and playerActive are changed
        // below, so the flush sees the values from before this call.
        if (!isLoggedIn || isPlayerActive || sessionReady) {
            Log2.e("session established: player shown")
            ApiProvider.e().e().flush()
        }
        if (!isLoggedIn) {
            getPrefs().edit().putBoolean("LoggedIn", true).apply()
            loggedIn = true
        }
        sessionReady = false
        if (isPlayerActive) {
            playerActive = false
            loading = false
            ApiProvider.e().c(root, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        requestedOrientation = computeOrientation(resources.configuration)

        // loggedIn must be read before the playerActive check near the end of onCreate, which
        // depends on it.
        loggedIn = getPrefs().getBoolean("LoggedIn", false)
        accountChecked = SignInController.Q(this)
        setupAccountSeen = getSharedPreferences("galnezo_prefs", 0).getBoolean("SetupAccountSeen", false)
        // On a tablet layout this overrides the SignInController result read just above.
        if (isTabletLayout) accountChecked = false

        root = FrameLayout(this)

        val composeView = ComposeView(this).apply {
            setContent {
                MainContent(this@MainActivity)
            }
        }

        root.addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        // Held weakly so MusicUtils does not keep this activity alive after it is destroyed.
        MusicUtils.viewRef = WeakReference(composeView)

        // The showPlayer, showLook and resetLookOffer extras take effect only in debuggable
        // builds; in other builds each is treated as false.
        val isDebug = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        ApiProvider.e().c(root, isDebug && intent.getBooleanExtra("showPlayer", false))
        YtMusicManager.h = WeakReference(root)
        // onDestroy posts the same kind of runnable with 0 instead of 1, and only when
        // YtMusicManager.b is true.
        if (PlayerChannel.current() == "ytmusic") {
            val webViews = YtMusicManager.b()
            webViews.d.post(WebViewHostRunnable(webViews, root, 1))
        }

        // A signed-out user gets playerActive set unless shouldShowSetup is true; for example,
        // setup already seen on a phone with a non-spotify channel skips this.
        if (!loggedIn && ApiProvider.e().r.value && !shouldShowSetup()) {
            playerActive = true
            ApiProvider.e().c(root, true)
        }

        showLookOffer = isDebug && intent.getBooleanExtra("showLook", false)
        if (isDebug && intent.getBooleanExtra("resetLookOffer", false)) {
            getSharedPreferences("settings_prefs", 0).edit().remove("look_offered").apply()
            ThemeLookStore.lookOfferedState.value = false
        }

        // These coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { GenreFetchCoroutine(ApiProvider.f(), this@MainActivity)(this) }

        lifecycleScope.launch { MainActivityCollectCoroutine(this@MainActivity)(this) }

        // The observer receives the account version current at creation, not a live value.
        lifecycleScope.launch { observeSeenCoroutine(SessionManager.accountVersionMirror.value, this@MainActivity) }

        lifecycleScope.launch { with(MainActivityCollector(this@MainActivity)) { invoke() } }

        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started; BackToAccountAction receives the same instance.
        val backCallback = BackCallback(this)
        onBackPressedDispatcher.addCallback(this, backCallback)
        lifecycleScope.launch { BackToAccountAction(this@MainActivity, backCallback)(this) }

        // Skipped when restoring from saved state, so a recreated activity does not replay the
        // launching link; later links arrive through onNewIntent.
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // onStop clears both flags again, except during configuration changes.
        BaseRecord.K = true
        Platform.M = true

        // When J() is false and any social condition holds, Platform state is resynced through the
        // first branch that fits: a non-blank current song that differs from Platform.t, then
        // DefaultState with a stored Platform.t, then an active party with a loaded video.
        // Otherwise Platform.x() runs.
        if (!PlaybackController.J()) {
            val socialMode = AppConfig.c.c.value.a().e
            val listenTogether = Platform.K
            val partyActive = Platform.c.value
            val inDuo = Platform.N > 0
            val needsSync = socialMode || listenTogether || partyActive || inDuo
            if (needsSync) {
                val song = PlaybackController.i
                when {
                    !song.isBlank() && song != Platform.t -> Platform.s(song, ServiceLocator.c().a.value, ServiceLocator.c().c.value, PlaybackController.D())
                    Platform.b.value is DefaultState && !Platform.t.isBlank() -> Platform.s(Platform.t, Platform.p, Platform.q, Platform.r)
                    Platform.c.value -> {
                        val state = Platform.b.value
                        if (state is VideoLoadedState) Platform.B(state)
                    }
                    else -> Platform.x()
                }
            }
        }

        // Prepares again only when a URL is set and the player is idle, which is the state onStop
        // leaves behind by calling stop().
        PlayerHolder.player?.let { p ->
            if (PlayerHolder.currentUrl != null && p.playbackState == androidx.media3.common.Player.STATE_IDLE) { p.prepare() }
        }
        PlaybackController.A0(false)
        // Applied on every start, so a changed keep_screen_on setting takes effect the next time
        // the activity becomes visible.
        if (getPrefs().getBoolean("keep_screen_on", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isPlayerActive) return

        lifecycleScope.launch { ResumeCoroutine(this@MainActivity)(this) }
    }

    override fun onPictureInPictureModeChanged(isInPiP: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPiP, newConfig)
        inPictureInPicture = isInPiP
        // Platform.e follows picture-in-picture only on the video path, where pipRequested is
        // false.
        if (!pipRequested) Platform.e.value = isInPiP
        if (isInPiP && pipRequested) {
            if (pipControlReceiver == null) {
                val receiver = PipControlReceiver(2)
                ContextCompat.registerReceiver(this, receiver, IntentFilter("app.galnezo.PIP_CONTROL"), 4)
                pipControlReceiver = receiver
            }
            pipJob?.cancel()
            pipJob = lifecycleScope.launch { ObserveFlagCoroutine(this@MainActivity).run(this) }
        } else if (!isInPiP) {
            pipJob?.cancel()
            pipJob = null
            // runCatching absorbs the exception unregisterReceiver throws when the receiver is no
            // longer registered.
            pipControlReceiver?.let { runCatching { unregisterReceiver(it) } }
            pipControlReceiver = null
            pipRequested = false
        }
    }

    override fun onStop() {
        super.onStop()

        // The flush runs even on configuration changes, before the early return below.
        ApiProvider.e().e().flush()

        SystemClock.uptimeMillis()
        // A rotation or other configuration change stops here, so playback and flags survive
        // recreation; a real stop cancels the Platform jobs and stops both players.
        if (isChangingConfigurations) return
        BaseRecord.K = false
        Platform.M = false
        Platform.i?.cancel()
        Platform.B.values.forEach { it.cancel() }
        Platform.k?.cancel()
        Platform.l?.cancel()
        Platform.l = null
        Platform.j?.cancel()
        Platform.e()
        Platform.l()?.let { p ->
            p.playWhenReady = false
            p.stop()
        }
        Platform.H = null
        // Only PlayingState is reset to DefaultState with Platform.v zeroed; other states stay for
        // onStart to inspect.
        if (Platform.b.value is PlayingState) {
            Platform.b.value = DefaultState
            Platform.v = 0L
        }
        PlayerHolder.player?.let { p ->
            p.playWhenReady = false
            if (p.playbackState != androidx.media3.common.Player.STATE_IDLE) { p.stop() }
            // preparedUrl is cleared but currentUrl is kept, and currentUrl is what onStart checks
            // before calling prepare().
            PlayerHolder.preparedUrl = null
        }
    }

    /**
     * Keys reach this only if no view consumed them first; Ctrl+arrows already returned true in
     * dispatchKeyEvent.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isLoggedIn && !inPictureInPicture) {
            if (handleMediaKey(keyCode, event)) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        pipControlReceiver?.let { runCatching { unregisterReceiver(it) } }
        pipControlReceiver = null

        val playerView = ApiProvider.e()
        playerView.b.post(ClearViewRunnable(playerView, root, 19))
        // Cleared only while it still points at this root, so a root set by a newer activity's
        // onCreate, such as after the relaunch in onSessionEstablished, is left alone.
        if (YtMusicManager.h?.get() == root) YtMusicManager.h = null
        if (YtMusicManager.b) {
            val webViews = YtMusicManager.b()
            webViews.d.post(WebViewHostRunnable(webViews, root, 0))
        }
        super.onDestroy()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Nothing happens unless PlaybackController.L() is true and the activity is not already in
        // picture-in-picture.
        if (!PlaybackController.L() || isInPictureInPictureMode) return
        if (PipSupport.a() && Platform.c.value && Platform.l() != null) {
            pipRequested = false
            // Clamped to 0.5–2.3 and sent as a fraction over 1000, so 1.7777 becomes 1777/1000; a
            // failure goes to CrashReporter.B instead of crashing.
            val width = Platform.f.h().coerceIn(0.5f, 2.3f)
            runCatching {
                enterPictureInPictureMode(
                    PictureInPictureParams.Builder()
                        .setAspectRatio(Rational((width * 1000).toInt(), 1000))
                        .build(),
                )
            }.onFailure { CrashReporter.B(it) }
            return
        }
        if (isTabletLayout || !isLoggedIn) return
        // The song path needs songPipKey on, L() true and a non-blank ServiceLocator.c().a value.
        if (!(PipPreferences.songPipKey.value as Boolean) || !PlaybackController.L() || ServiceLocator.c().a.value.isBlank()) return
        // Set before entering, so onPictureInPictureModeChanged already sees it; reset when entry
        // returns false or throws.
        pipRequested = true
        if (!runCatching { enterPictureInPictureMode(PipHelper.b(this)) }.getOrDefault(false)) {
            pipRequested = false
        }
    }

    /**
     * SessionManager's account version moved past the one seen: the session has to be made
     * again, so the sign-in page shows.
     */
    fun onSessionUpdated() {
        loggedIn = false
        sessionReady = false
        loading = false
        // Setting playerActive makes onResume launch ResumeCoroutine again until
        // onSessionEstablished clears it.
        playerActive = true
        ApiProvider.e().c(root, true)
    }

    /** While the song PiP window shows, its play/pause button follows the observed flag. */
    fun onFlagChanged(scope: CoroutineScope, enabled: Boolean) {
        // Outside song picture-in-picture the call does nothing, so observer updates during video
        // picture-in-picture are ignored.
        if (inPictureInPicture && pipRequested) setPictureInPictureParams(PipHelper.b(this))
    }

    /**
     * On a phone with SetupAccountSeen true and channel ytmusic this returns true; a tablet layout
     * or the spotify channel gives false.
     */
    fun shouldShowSetup(): Boolean {
        val seen = setupAccountSeen
        val needsSetup = PlayerChannel.current() != "spotify"
        return !isTabletLayout && seen && needsSetup
    }

    /**
     * Unlike onSessionUpdated, this leaves loggedIn and the other flags untouched and also calls
     * ApiProvider.e().m().
     */
    fun showPlayer() {
        playerActive = true
        ApiProvider.e().c(root, true)
        ApiProvider.e().m()
    }
}
