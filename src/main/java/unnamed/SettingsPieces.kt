@file:JvmName("SettingsPieces")

package unnamed

import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.revera.R

// The rows of the settings section builders (SettingsActionHandler 25/27/29, PreferenceActionHandler
// 1/4/6) that SettingsCardFactory does not offer; the Java row classes call these.

/** A radio row: chosen or not, a title and an optional detail; tapping it calls onClick. */
@Composable
private fun ChoiceRow(title: String, detail: String?, chosen: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected = chosen, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = chosen,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = Color(AppColors.accent().toULong())),
        )
        androidx.compose.foundation.layout.Column(Modifier.padding(start = 8.dp)) {
            Text(title, color = Color(AppColors.textPrimary.toULong()))
            if (detail != null) Text(detail, color = Color(AppColors.textSecondary.toULong()))
        }
    }
}

/** A playback channel's row: its provider name, chosen while it is PlayerChannel.current(). */
@Composable
fun channelRow(context: Context, channel: String) {
    val label = when (channel) {
        "spotify" -> R.string.setup_account_provider_spotify
        "ytmusic" -> R.string.setup_account_provider_ytmusic
        else -> R.string.setup_account_provider_none
    }
    ChoiceRow(stringResource(label), null, PlayerChannel.current() == channel) { PlayerChannel.set(context, channel) }
}

/**
 * A screen-orientation choice, chosen while ScreenOrientation holds its mode. MainActivity reads the
 * mode when it is created, so a choice also asks the running activity for its orientation at once.
 */
@Composable
fun rotationRow(context: Context, label: Int, mode: String) {
    val activity = LocalContext.current as? app.galnezo.MainActivity
    ChoiceRow(stringResource(label), null, ScreenOrientation.orientationState.value == mode) {
        ScreenOrientation.setOrientation(context, mode)
        activity?.let { it.requestedOrientation = it.computeOrientation(it.resources.configuration) }
    }
}

/** The app language row: opens the system's language page for this app (Android 13+), else the app's details page. */
@Composable
fun appLanguageRow(context: Context) {
    h(stringResource(R.string.settings_item_app_language_title), chevron = true, onClick = {
        val action = if (Build.VERSION.SDK_INT >= 33) Settings.ACTION_APP_LOCALE_SETTINGS else Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        context.startActivity(Intent(action, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    })
}

/** An equalizer preset's row: chosen while state holds it; picking it applies it. */
@Composable
fun presetRow(preset: EqualizerPreset, state: MutableState<Any?>, context: Context) {
    ChoiceRow(stringResource(preset.label), null, state.value == preset) {
        AudioEffects.applyPreset(context, preset)
        state.value = preset
    }
}

/** The label of the preset state holds, cross-fading when it changes. */
@Composable
fun presetLabel(state: MutableState<Any?>) {
    Crossfade(targetState = state.value as? EqualizerPreset ?: AudioEffects.selectedPreset(), label = "preset") { preset ->
        h(stringResource(R.string.equalizer_preset), value = stringResource(preset.label))
    }
}

/** A download quality's row: chosen while state holds it; picking it sets state and saves it. */
@Composable
fun qualityRow(title: Int, quality: AudioQuality, detail: Int, context: Context, state: MutableState<Any?>) {
    ChoiceRow(stringResource(title), stringResource(detail), state.value == quality) {
        state.value = quality
        MathOps.saveQuality(context, quality)
    }
}

/** The name of the output the effects play through: the first external output device, else the phone's speaker. */
private fun outputName(context: Context): String {
    val manager = context.getSystemService(AudioManager::class.java) ?: return context.getString(R.string.equalizer_scope_speaker)
    val external = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).firstOrNull {
        it.type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER && it.type != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE
    }
    return external?.productName?.toString() ?: context.getString(R.string.equalizer_scope_speaker)
}

/** The equalizer screen's scope row: the output its effects apply to. */
@Composable
private fun ScopeRow() {
    val context = LocalContext.current
    h(stringResource(R.string.equalizer_scope), value = outputName(context))
}

/** The YouTube Music account row, shown under the channel rows while YouTube Music is the channel. */
@Composable
private fun YtMusicRow() {
    val status = if (YtMusicManager.isAvailable()) R.string.settings_ytmusic_signed_in else R.string.settings_ytmusic_signed_out
    h(stringResource(R.string.setup_account_provider_ytmusic), value = stringResource(status))
}

object EqualizerComposables {
    private val scope: @Composable () -> Unit = { ScopeRow() }

    @JvmField
    val scopeRow = composableLambdaInstance(0x5c0be, false, scope)
}

object Constants {
    private val ytMusic: @Composable () -> Unit = { YtMusicRow() }

    @JvmField
    val ytMusicItem = composableLambdaInstance(0x47d5, false, ytMusic)
}

/** The account providers a channel row is offered for: the setup's ones, "No account" too. */
object ProcessNameSource {
    @JvmStatic
    fun getNames(): List<String> = AccountProviders.all()
}
