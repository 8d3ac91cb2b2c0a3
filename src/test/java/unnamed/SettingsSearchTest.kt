package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import app.revera.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** J38: the settings search shows the catalog's rows that hold every word; a result's tap shows the settings again. */
@RunWith(RobolectricTestRunner::class)
class SettingsSearchTest {
    @Test
    fun searchingFindsRowsByEveryWordInAnyOrder() {
        ShadowEnvironment.addExternalDir("external")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SettingsScreen(rememberNavController()) }
        Screen.idle(500)
        val screen = Screen(activity)
        val hideDj = activity.getString(R.string.settings_hide_dj_title)
        val dataSaver = activity.getString(R.string.data_saver_title)
        assertTrue(screen.texts().contains(hideDj))

        val words = dataSaver.lowercase().split(" ").reversed().joinToString(" ")
        assertTrue(screen.type(words))
        Screen.idle(500)
        assertTrue(screen.texts().toString(), screen.texts().contains(dataSaver))
        assertFalse(screen.texts().contains(hideDj))

        assertTrue(screen.tap(dataSaver))
        Screen.idle(500)
        assertTrue(screen.texts().contains(hideDj))
    }
}
