package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.galnezo.MainActivity

/**
 * The root of MainActivity's window. A TV gets its own shell; elsewhere the first-run setup flow
 * shows while any of its steps is pending, then the account chooser while the activity asks for
 * it, then the main shell (AppUpdateContent), which hosts the navigation to every screen.
 */
@Composable
fun MainContent(activity: MainActivity) {
    // OnboardingAction kind 1 is the TV check (UI mode television or the leanback feature).
    val isTv = remember(activity) { OnboardingAction(activity, 1).invoke() as Boolean }
    var setupPending by remember(activity) { mutableStateOf(isSetupPending(activity)) }
    when {
        isTv -> MusicShell()
        // Each step writes its own flag; onFinished comes from the last one. The account step has
        // written SetupAccountSeen by then, so the chooser's flag is read again (as OnboardingAction 2 does).
        setupPending -> SetupScreens.SetupFlow({
            setupPending = false
            activity.accountChecked = SignInController.Q(activity)
        }, currentComposer, 0)
        // Back (kind 3) closes the chooser; continue (kind 5) records the choice and signs in.
        activity.accountChecked -> SetupScreens.AccountOverlay(
            OnboardingAction(activity, 3),
            OnboardingAction(activity, 5),
            currentComposer,
            0,
        )
        else -> AppUpdateScreens.AppUpdateContent(currentComposer, 0)
    }
    // A pass invite opened from a link (MainActivity) asks whether to send this app's state.
    PassSendDialog.show()
}

/** True while a step of SetupScreens.SetupFlow has not written its flag yet. */
private fun isSetupPending(context: Context): Boolean {
    val galnezo = context.getSharedPreferences("galnezo_prefs", 0)
    val settings = context.getSharedPreferences("settings_prefs", 0)
    return !galnezo.getBoolean("SetupDone", false) ||
        !settings.getBoolean("look_chosen", false) ||
        !galnezo.getBoolean("SetupAccountSeen", false) ||
        !settings.getBoolean("quality_chosen", false) ||
        !galnezo.getBoolean("SetupExtensionsSeen", false)
}
