package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.revera.R

/**
 * Settings (J38), as the plainest column of every row SettingsCardFactory offers: kinds 0..28 and
 * its default row (29, background playback). The app's own settings screen (tabs, sections, search
 * over SettingsCatalog) is not in the tree. Back pops the navigation stack.
 */
@Composable
fun SettingsScreen(navController: NavController) {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(Color(AppColors.background().toULong())).verticalScroll(rememberScrollState())
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, null, tint = Color(AppColors.textPrimary.toULong()))
            }
            Text(stringResource(R.string.settings_title), color = Color(AppColors.textPrimary.toULong()), fontSize = 22.sp)
        }
        for (kind in 0..29) {
            key(kind) {
                // A row is a composable lambda over the factory, as the section builders add them.
                val row: ComposableLambda = remember(context) {
                    composableLambdaInstance(kind, true, SettingsCardFactory(context, kind.toByte()))
                }
                row.invoke(currentComposer, 0)
            }
        }
        LibrarySwitches()
    }
}
