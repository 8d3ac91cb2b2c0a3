/*
 * Shows a scrolling column with the look step's title and subtitle, then one full-width button per
 * look, Classic first and Immersive second. A press stores that look through ThemeLookStore with
 * the composition's context, and only then calls onChosen, so the next step reads the saved look.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.revera.R

/** The look step of the setup flow: Classic or Immersive (ThemeLookStore), then onChosen. */
@Composable
fun SetupLookStep(onChosen: () -> Unit) {
    // Read once during composition; each button's lambda captures it for the store call.
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SetupScreens.titleText(stringResource(R.string.setup_look_title), Modifier, currentComposer, 0)
        SetupScreens.bodyText(stringResource(R.string.setup_look_subtitle), Modifier, 0L, currentComposer, 0, 4)
        // The list order sets the button order. Each iteration captures its own look, so every
        // button stores the look its label names.
        for (look in listOf(ThemeLook.CLASSIC, ThemeLook.IMMERSIVE)) {
            val label = stringResource(if (look == ThemeLook.CLASSIC) R.string.setup_look_classic else R.string.setup_look_immersive)
            SetupScreens.ContinueButton(0, 0, currentComposer, {
                ThemeLookStore.setLook(context, look)
                onChosen()
            }, Modifier.fillMaxWidth().height(50.dp), label)
        }
    }
}
