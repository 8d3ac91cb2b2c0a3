package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.galnezo.start.Screen
import com.music.spotui.data.entity.AccountModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** §3.2: the account sheet shows the stored account's name and plan; its Settings entry closes it and opens settings. */
@RunWith(RobolectricTestRunner::class)
class AccountSheetTest {
    @Test
    fun showsTheStoredAccountAndSettingsOpensSettings() {
        ApiProvider.signInController.accountStore.update { AccountState2(listOf(AccountEntry("a1", "Anna")), "a1") }
        AccountState.PREMIUM_STATE.value = true
        val stored = ApiProvider.signInController.accountStore.accountState.value.active!!
        val account = AccountModel(name = stored.name.orEmpty(), plan = if (AccountState.isPremium()) "Premium" else "Free")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        var dismissed = false
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "account") {
                composable("account") {
                    Column { AccountContent({ dismissed = true }, nav, account, 1).invoke(this, currentComposer, 0) }
                }
                composable("settings") {}
            }
        }
        Screen.idle(500)
        val screen = Screen(activity)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Anna", "Spotify plan: Premium")))
        assertTrue(screen.tap("Settings"))
        Screen.idle(500)
        assertTrue(dismissed)
        assertEquals("settings", nav.currentDestination?.route)
    }
}
