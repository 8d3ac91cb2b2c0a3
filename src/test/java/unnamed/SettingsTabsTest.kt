package unnamed

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.MainActivity
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** Every settings tab shows its rows; Appearance's rotation choices set the orientation and Canvas on Wi-Fi only is kept; Accounts' playback account (No account too) sets the channel; Playback's Keep playing is kept and its speed acts on the player; Lyrics' extras switch the fetcher's extra sources; Transitions sets the crossfade and AutoMix as FitUtils.applyMixMode does; Downloads sets the download quality. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabsTest {
    @Test
    fun everyTabShowsItsRows() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        val rows = listOf(
            R.string.settings_section_playback to R.string.settings_autoplay_title,
            R.string.settings_sources_tab to R.string.extensions_title,
            R.string.settings_section_lyrics to R.string.settings_genius_title,
            R.string.settings_section_downloads to R.string.settings_download_public_title,
            R.string.settings_tab_appearance to R.string.settings_look_title,
            R.string.settings_tab_about to R.string.restart_player_title,
            R.string.accounts_title to R.string.pass_send,
            R.string.settings_section_library to R.string.live_radio_settings_title,
            R.string.settings_transitions_title to R.string.settings_automix_title,
        )
        for ((tab, row) in rows) {
            assertTrue(screen.tap(activity.getString(tab)))
            Screen.idle(200)
            assertTrue(activity.getString(tab) + ": " + screen.texts(), screen.texts().contains(activity.getString(row)))
        }
        // Downloads' download quality, the setup's choice, can be changed there (PreferenceActionHandler 7).
        assertTrue(screen.tap(activity.getString(R.string.settings_section_downloads)))
        Screen.idle(200)
        assertTrue(screen.tap(activity.getString(R.string.setup_quality_small)))
        Screen.idle(200)
        assertEquals(Quality.SMALL, ShareIcons.downloadQuality(activity))
        // Downloads in Music folder asks for all-files access, which a device grants only an app that declares it.
        assertTrue("android.permission.MANAGE_EXTERNAL_STORAGE" in activity.packageManager.getPackageInfo(activity.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // Playback's Keep playing (PreferenceActionHandler 10) keeps the service playing on close.
        assertTrue(screen.tap(activity.getString(R.string.settings_section_playback)))
        Screen.idle(200)
        assertTrue(screen.tap(activity.getString(R.string.settings_keep_playing_title)))
        Screen.idle(200)
        assertTrue(activity.getSharedPreferences("playback_service", 0).getBoolean("keep_playing_on_close", false))
        // Playback's speed acts on the player at once.
        val player = ConfigFlow.createPlayer()
        assertTrue(screen.tap("1.5×"))
        Screen.idle(200)
        assertEquals(1.5f, player.playbackParameters.speed)
        player.release()
        ConfigFlow.player = null
        app.galnezo.host.android.PlaybackService.player = null
        // Lyrics' extras (PreferenceActionHandler 13) turn the extra sources off for the fetcher.
        assertTrue(screen.tap(activity.getString(R.string.settings_section_lyrics)))
        Screen.idle(200)
        assertTrue(screen.tap(activity.getString(R.string.lyrics_extra_title)))
        Screen.idle(200)
        assertFalse(LyricsFetcher2.enabled)
        assertTrue(screen.tap(activity.getString(R.string.lyrics_extra_title)))
        Screen.idle(200)
        assertTrue(LyricsFetcher2.enabled)
        assertTrue(screen.tap(activity.getString(R.string.settings_transitions_title)))
        Screen.idle(200)
        // Only the tab's own rows show.
        assertFalse(screen.texts().contains(activity.getString(R.string.settings_autoplay_title)))

        assertTrue(screen.tap(activity.getString(R.string.settings_crossfade_title)))
        Screen.idle(200)
        assertEquals(6, CrossfadeSettings.getCrossfadeSeconds())
        assertTrue(screen.tap(activity.getString(R.string.settings_automix_title)))
        Screen.idle(200)
        assertTrue(Automixer.isEnabled())
        assertEquals(6, CrossfadeSettings.getCrossfadeSeconds())
        assertTrue(screen.tap(activity.getString(R.string.settings_crossfade_off)))
        Screen.idle(200)
        assertFalse(Automixer.isEnabled())
        assertEquals(0, CrossfadeSettings.getCrossfadeSeconds())

        // Appearance's rotation choices (SettingsActionHandler 29) set the orientation the activity applies.
        assertTrue(screen.tap(activity.getString(R.string.settings_tab_appearance)))
        Screen.idle(200)
        assertTrue(screen.texts().contains(activity.getString(R.string.settings_item_app_language_title)))
        assertTrue(screen.tap(activity.getString(R.string.settings_rotation_landscape)))
        Screen.idle(200)
        assertEquals("landscape", ScreenOrientation.orientationState.value)
        // Its Canvas on Wi-Fi only (PreferenceActionHandler 8) is kept.
        assertTrue(screen.tap(activity.getString(R.string.canvas_wifi_only)))
        Screen.idle(200)
        assertTrue(activity.getSharedPreferences("settings_prefs", 0).getBoolean("canvas_wifi_only", false))

        // Accounts' playback account (SettingsActionHandler 25): YouTube Music plays, and its account row shows.
        assertTrue(screen.tap(activity.getString(R.string.accounts_title)))
        Screen.idle(200)
        assertTrue(screen.tap(activity.getString(R.string.setup_account_provider_ytmusic)))
        Screen.idle(200)
        assertEquals("ytmusic", PlayerChannel.current())
        assertTrue(screen.texts().contains(activity.getString(R.string.settings_ytmusic_signed_out)))
        // No account, the setup's third choice, is offered too and can be chosen again.
        assertTrue(screen.tap(activity.getString(R.string.setup_account_provider_none)))
        Screen.idle(200)
        assertEquals("none", PlayerChannel.current())
        // Both are app-wide; later tests start from the defaults.
        PlayerChannel.set(activity, "spotify")
        ScreenOrientation.setOrientation(activity, "portrait")
    }

    @Test
    fun aRotationChoiceTurnsTheRunningActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity locked the phone to portrait when it was created; Auto (RotationOption's row) lets it turn now.
        activity.setContent { rotationRow(activity, R.string.settings_rotation_auto, "auto") }
        Screen.idle(500)
        assertTrue(Screen(activity).tap(activity.getString(R.string.settings_rotation_auto)))
        Screen.idle(200)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
        ScreenOrientation.setOrientation(activity, "portrait")
    }
}
