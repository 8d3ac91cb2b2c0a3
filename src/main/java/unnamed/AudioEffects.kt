package unnamed

import android.content.Context
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Equalizer and effect settings of Settings > Playback > Equalizer: on/off, preamp (dB), spatial
 * audio on/off and width (1.1..2.5), skip silences and playback speed (one of [speeds]). Each value
 * is Compose state for the rows and is kept in "settings_prefs". Partial: only what the settings
 * rows read and SettingsToggleAction writes; presets, bands and the audio session are not here.
 */
object AudioEffects {
    const val PREAMP_MIN_DB = -12f
    const val PREAMP_MAX_DB = 12f
    const val SPATIAL_MIN_WIDTH = 1.1f
    const val SPATIAL_MAX_WIDTH = 2.5f

    /** The speeds the speed selector offers, in its order. */
    @JvmField
    val speeds: List<Float> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)

    private val prefs get() = ServiceLocator.context().getSharedPreferences("settings_prefs", 0)

    private val enabled = mutableStateOf(prefs.getBoolean("eq_enabled", false))
    private val preamp = mutableFloatStateOf(prefs.getFloat("eq_preamp", 0f))
    private val spatial = mutableStateOf(prefs.getBoolean("spatial_enabled", false))
    private val spatialWidth = mutableFloatStateOf(prefs.getFloat("spatial_width", 1.5f))
    private val skipSilence = mutableStateOf(prefs.getBoolean("skip_silence", false))
    private val speed = mutableFloatStateOf(prefs.getFloat("playback_speed", 1.0f))

    @JvmStatic fun isEnabled(): Boolean = enabled.value
    @JvmStatic fun getPreamp(): Float = preamp.floatValue
    @JvmStatic fun isSpatialEnabled(): Boolean = spatial.value
    @JvmStatic fun getSpatialWidth(): Float = spatialWidth.floatValue
    @JvmStatic fun isSkipSilenceEnabled(): Boolean = skipSilence.value
    @JvmStatic fun getSpeed(): Float = speed.floatValue

    @JvmStatic
    fun setEnabled(context: Context, on: Boolean) {
        enabled.value = on
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("eq_enabled", on).apply()
    }

    @JvmStatic
    fun setPreamp(context: Context, db: Float) {
        val value = db.coerceIn(PREAMP_MIN_DB, PREAMP_MAX_DB)
        preamp.floatValue = value
        context.getSharedPreferences("settings_prefs", 0).edit().putFloat("eq_preamp", value).apply()
    }

    @JvmStatic
    fun setSpatialEnabled(context: Context, on: Boolean) {
        spatial.value = on
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("spatial_enabled", on).apply()
    }

    @JvmStatic
    fun setSpatialWidth(context: Context, width: Float) {
        val value = width.coerceIn(SPATIAL_MIN_WIDTH, SPATIAL_MAX_WIDTH)
        spatialWidth.floatValue = value
        context.getSharedPreferences("settings_prefs", 0).edit().putFloat("spatial_width", value).apply()
    }

    @JvmStatic
    fun setSkipSilence(context: Context, on: Boolean) {
        skipSilence.value = on
        context.getSharedPreferences("settings_prefs", 0).edit().putBoolean("skip_silence", on).apply()
    }

    @JvmStatic
    fun setSpeed(context: Context, value: Float) {
        speed.floatValue = value
        context.getSharedPreferences("settings_prefs", 0).edit().putFloat("playback_speed", value).apply()
    }
}
