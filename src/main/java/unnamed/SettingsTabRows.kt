package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.galnezo.MainActivity
import app.revera.R

/**
 * Settings > Accounts' accounts: those kept on the phone (SignInController.accountStore), the
 * active one marked; a tap on another switches to it, Remove takes one off, Add account opens the
 * sign-in page (as the setup's Spotify step does) and Sign out signs the active one out, each
 * through SessionManager.
 */
@Composable
fun AccountRows() {
    val context = LocalContext.current
    val state = ApiProvider.e().accountStore.accountState.collectAsState().value
    for (entry in state.entries) {
        val active = entry.id == state.activeId
        val name = entry.name ?: entry.id
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) {
                h(name, value = if (active) stringResource(R.string.accounts_active) else null,
                    onClick = if (active) null else ({ SessionManager.switchAccount(context, entry.id) }))
            }
            TextButton(onClick = { SessionManager.removeAccount(context, entry.id) }) { Text(stringResource(R.string.accounts_remove, name)) }
        }
    }
    // Signed in with WebView profiles, Add account keeps the account in its profile and signs in in a
    // new one (SessionManager.addAccount); otherwise it opens the sign-in page in the WebView as it is.
    val addAccount = ApiProvider.e().multiProfile && state.active != null
    h(stringResource(R.string.accounts_add), onClick = { if (addAccount) SessionManager.addAccount(context.applicationContext as android.app.Application) else SessionManager.signIn(context) })
    if (state.active != null) h(stringResource(R.string.accounts_sign_out), onClick = { SessionManager.logout(context) })
}

/**
 * Settings > Accounts' pass rows (SettingsCatalog: pass_send, pass_receive). Move to a new device
 * takes the pass link the new phone shows (what the camera reads from its code) and hands it to
 * the app as a VIEW of that link, as the camera does: MainActivity's pass handling (parsePass, the
 * sign-in check) puts the invite up and PassSendDialog sends. Receive from another device opens
 * PassReceiveDialog, as the setup intro does.
 */
@Composable
fun PassRows() {
    val context = LocalContext.current
    var sending by rememberSaveable { mutableStateOf(false) }
    var receiving by rememberSaveable { mutableStateOf(false) }
    h(stringResource(R.string.pass_send), subtitle = stringResource(R.string.pass_send_detail), onClick = { sending = true })
    h(stringResource(R.string.pass_receive), subtitle = stringResource(R.string.pass_receive_detail), onClick = { receiving = true })
    if (receiving) PassReceiveDialog.show { receiving = false }
    if (sending) {
        var link by rememberSaveable { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { sending = false },
            title = { Text(stringResource(R.string.pass_send)) },
            text = {
                OutlinedTextField(link, { link = it }, singleLine = true, placeholder = { Text(stringResource(R.string.pass_link_hint)) })
            },
            confirmButton = {
                TextButton(onClick = {
                    sending = false
                    (activityOf(context) as? MainActivity)?.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())))
                }) { Text(stringResource(R.string.setup_continue)) }
            },
            dismissButton = {
                TextButton(onClick = { sending = false }) { Text(stringResource(R.string.setup_dialog_close)) }
            },
        )
    }
}

private fun activityOf(context: Context): Activity? {
    var c: Context? = context
    while (c is ContextWrapper) {
        if (c is Activity) return c
        c = c.baseContext
    }
    return null
}

/**
 * Settings > Transitions: Off, Crossfade and AutoMix, as FitUtils.applyMixMode sets them (out with
 * FitUtils): AutoMix is Automixer's switch; Off clears the crossfade length, Crossfade keeps a set
 * length or sets 6 seconds.
 */
@Composable
fun TransitionRows() {
    val context = LocalContext.current
    var automix by remember { mutableStateOf(Automixer.isEnabled()) }
    var seconds by remember { mutableStateOf(CrossfadeSettings.getCrossfadeSeconds()) }
    val on = stringResource(R.string.settings_transition_selected)
    fun apply(mix: Boolean, crossfade: Int?) {
        if (mix != Automixer.isEnabled()) Automixer.setEnabled(mix)
        if (crossfade == 0) CrossfadeSettings.setCrossfadeSeconds(context, 0)
        if (crossfade == 6 && CrossfadeSettings.getCrossfadeSeconds() == 0) CrossfadeSettings.setCrossfadeSeconds(context, 6)
        automix = Automixer.isEnabled()
        seconds = CrossfadeSettings.getCrossfadeSeconds()
    }
    h(stringResource(R.string.settings_crossfade_off), subtitle = stringResource(R.string.settings_transition_off_detail),
        value = on.takeIf { !automix && seconds == 0 }, onClick = { apply(false, 0) })
    h(stringResource(R.string.settings_crossfade_title), subtitle = stringResource(R.string.settings_transition_crossfade_detail),
        value = on.takeIf { !automix && seconds > 0 }, onClick = { apply(false, 6) })
    h(stringResource(R.string.settings_automix_title), subtitle = stringResource(R.string.settings_transition_automix_detail),
        value = on.takeIf { automix }, onClick = { apply(true, null) })
}

/**
 * Settings > Playback's playback-service switches (the catalog's Keep playing and Headset skip),
 * each changed through PreferenceActionHandler (10: "playback_service".keep_playing_on_close, off
 * unless set; 11: headset_skips_on_episodes, on unless set), as PlaybackService reads them.
 */
@Composable
fun PlaybackServiceRows() {
    val context = LocalContext.current
    val prefs = context.getSharedPreferences("playback_service", 0)
    val keepPlaying = remember { mutableStateOf<Any?>(prefs.getBoolean("keep_playing_on_close", false)) }
    val headsetSkips = remember { mutableStateOf<Any?>(prefs.getBoolean("headset_skips_on_episodes", true)) }
    for ((row, kind) in listOf(Triple(R.string.settings_keep_playing_title, R.string.settings_keep_playing_detail, keepPlaying) to 10,
            Triple(R.string.settings_headset_skip_title, R.string.settings_headset_skip_detail, headsetSkips) to 11)) {
        val handler = remember(context) { PreferenceActionHandler(kind.toByte(), row.third, context, false) }
        j(stringResource(row.first), row.third.value as Boolean, { handler.invoke(it) }, stringResource(row.second))
    }
}

/**
 * Settings > Lyrics' fetcher switches (the catalog's Word-by-word lyrics and Lyrics extras), each
 * changed through PreferenceActionHandler (9: word timings, 13: the extra lyrics sources), which
 * also sets LyricsFetcher2 and clears its cache.
 */
@Composable
fun LyricsFetcherRows() {
    val context = LocalContext.current
    val wordSync = remember { mutableStateOf<Any?>(LyricsFetcher2.initialized) }
    val extraSources = remember { mutableStateOf<Any?>(LyricsFetcher2.enabled) }
    for ((row, kind) in listOf(Triple(R.string.lyrics_word_sync_title, 0, wordSync) to 9,
            Triple(R.string.lyrics_extra_title, R.string.lyrics_extra_summary, extraSources) to 13)) {
        val handler = remember(context) { PreferenceActionHandler(kind.toByte(), row.third, context, false) }
        j(stringResource(row.first), row.third.value as Boolean, { handler.invoke(it) }, if (row.second == 0) null else stringResource(row.second))
    }
}

/**
 * Settings > Appearance's Canvas on Wi-Fi only (the catalog's canvas_wifi_only row), changed
 * through PreferenceActionHandler 8 ("settings_prefs".canvas_wifi_only).
 */
@Composable
fun CanvasWifiOnlyRow() {
    val context = LocalContext.current
    val wifiOnly = remember { mutableStateOf<Any?>(context.getSharedPreferences("settings_prefs", 0).getBoolean("canvas_wifi_only", false)) }
    val handler = remember(context) { PreferenceActionHandler(8.toByte(), wifiOnly, context, false) }
    j(stringResource(R.string.canvas_wifi_only), wifiOnly.value as Boolean, { handler.invoke(it) }, stringResource(R.string.canvas_wifi_only_detail))
}

/**
 * Settings > Downloads' download quality, the setup's quality step's choice ("settings_prefs".
 * download_quality, which the downloader asks by): the section PreferenceActionHandler 7 builds (its
 * kind 6 rows, one per quality), which no page of the tree shows.
 */
@Composable
fun DownloadQualityRows() {
    val context = LocalContext.current
    val quality = remember { mutableStateOf<Any?>(AudioQuality.valueOf(ShareIcons.downloadQuality(context).name)) }
    val section = remember(context) { ComposeBuilder().also { PreferenceActionHandler(7.toByte(), quality, context, false).invoke(it) }.sections.single() }
    h(stringResource(section.detail!!))
    for (row in section.rows) (row as ComposableLambda).invoke(currentComposer, 0)
}
