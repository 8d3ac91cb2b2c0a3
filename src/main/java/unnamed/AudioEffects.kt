package unnamed

import android.content.Context
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import androidx.media3.exoplayer.ExoPlayer
import app.galnezo.host.android.PlaybackService
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Equalizer and effect settings of Settings > Playback > Equalizer: on/off, preamp (dB), spatial
 * audio on/off and width (1.1..2.5), skip silences and playback speed (one of [speeds]). Each value
 * is Compose state for the rows and is kept in "settings_prefs". Partial: only what the settings
 * rows read and SettingsToggleAction writes.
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
        (PlaybackService.player as? ExoPlayer)?.skipSilenceEnabled = on
    }

    @JvmStatic
    fun setSpeed(context: Context, value: Float) {
        speed.floatValue = value
        context.getSharedPreferences("settings_prefs", 0).edit().putFloat("playback_speed", value).apply()
    }

    /** The settings the effects are built from: equalizer on/off, preset, preamp, spatial on/off and width. */
    class EffectProfile(
        val enabled: Boolean,
        val preset: EqualizerPreset,
        val preampDb: Float,
        val spatial: Boolean,
        val width: Float,
    )

    private var equalizer: Equalizer? = null
    private var virtualizer: Virtualizer? = null
    private var sessionId = 0

    /** The preset chosen ("settings_prefs".eq_preset), FLAT until one is. */
    @JvmStatic
    fun selectedPreset(): EqualizerPreset =
        runCatching { EqualizerPreset.valueOf(prefs.getString("eq_preset", null) ?: "FLAT") }.getOrDefault(EqualizerPreset.FLAT)

    /** The profile of the stored settings. */
    @JvmStatic
    fun defaultProfile(): EffectProfile =
        EffectProfile(isEnabled(), selectedPreset(), getPreamp(), isSpatialEnabled(), getSpatialWidth())

    /** Chooses preset (its gains, with a 0 dB preamp) and applies it. */
    @JvmStatic
    fun applyPreset(context: Context, preset: EqualizerPreset) {
        context.getSharedPreferences("settings_prefs", 0).edit().putString("eq_preset", preset.name).apply()
        setPreamp(context, 0f)
        applyProfile(context, defaultProfile(), false)
    }

    /** Sets the playback level (speed) to level, 1.0 being normal, on the player too. */
    @JvmStatic
    fun setLevel(context: Context, level: Float) {
        setSpeed(context, level)
        PlaybackService.player?.setPlaybackSpeed(level)
    }

    /** Releases the effects and builds them again on the player's audio session from the stored settings. */
    @JvmStatic
    fun reset(context: Context) {
        release()
        applyProfile(context, defaultProfile(), false)
    }

    /**
     * Puts profile on the player's audio session through android.media.audiofx (an equalizer with the
     * preset's gains plus the preamp, a virtualizer for spatial width); store keeps it as the settings too.
     * Without an ExoPlayer session nothing is built.
     */
    @JvmStatic
    fun applyProfile(context: Context, profile: EffectProfile, store: Boolean) {
        if (store) {
            setEnabled(context, profile.enabled)
            setPreamp(context, profile.preampDb)
            setSpatialEnabled(context, profile.spatial)
            setSpatialWidth(context, profile.width)
            context.getSharedPreferences("settings_prefs", 0).edit().putString("eq_preset", profile.preset.name).apply()
        }
        val session = (PlaybackService.player as? ExoPlayer)?.audioSessionId ?: 0
        if (session == 0) return
        if (session != sessionId) release()
        sessionId = session
        runCatching {
            val eq = equalizer ?: Equalizer(0, session).also { equalizer = it }
            val range = eq.bandLevelRange
            val gains = profile.preset.gains ?: customGains()
            for (band in 0 until eq.numberOfBands) {
                val centreHz = eq.getCenterFreq(band.toShort()) / 1000
                val nearest = EqualizerPreset.centresHz.indices.minBy { kotlin.math.abs(EqualizerPreset.centresHz[it] - centreHz) }
                val mb = ((gains[nearest] + profile.preampDb) * 100).toInt().coerceIn(range[0].toInt(), range[1].toInt())
                eq.setBandLevel(band.toShort(), mb.toShort())
            }
            eq.enabled = profile.enabled
            val virt = virtualizer ?: Virtualizer(0, session).also { virtualizer = it }
            virt.setStrength((((profile.width - SPATIAL_MIN_WIDTH) / (SPATIAL_MAX_WIDTH - SPATIAL_MIN_WIDTH)) * 1000).toInt().toShort())
            virt.enabled = profile.spatial
        }.onFailure { Log2.log("effects not applied: ${it.message}") }
    }

    /** The CUSTOM preset's gains ("settings_prefs".eq_custom, five comma-separated dB values), flat when unset. */
    private fun customGains(): FloatArray =
        prefs.getString("eq_custom", null)?.split(',')?.mapNotNull { it.toFloatOrNull() }?.takeIf { it.size == 5 }?.toFloatArray()
            ?: EqualizerPreset.FLAT.gains!!

    private fun release() {
        equalizer?.release()
        virtualizer?.release()
        equalizer = null
        virtualizer = null
        sessionId = 0
    }
}
