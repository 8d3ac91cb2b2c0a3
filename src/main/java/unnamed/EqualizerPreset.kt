package unnamed

import app.revera.R

/**
 * The equalizer presets: a gain in dB for each of five bands centred near 60 Hz, 230 Hz, 910 Hz,
 * 3.6 kHz and 14 kHz (AudioEffects maps them onto the device's bands). CUSTOM keeps the gains
 * stored under "settings_prefs".eq_custom.
 */
enum class EqualizerPreset(val label: Int, val gains: FloatArray?) {
    FLAT(R.string.equalizer_preset_flat, floatArrayOf(0f, 0f, 0f, 0f, 0f)),
    BASS(R.string.equalizer_preset_bass, floatArrayOf(6f, 4f, 0f, 0f, 0f)),
    TREBLE(R.string.equalizer_preset_treble, floatArrayOf(0f, 0f, 0f, 4f, 6f)),
    VOCAL(R.string.equalizer_preset_vocal, floatArrayOf(-2f, 0f, 4f, 3f, 0f)),
    CUSTOM(R.string.equalizer_preset_custom, null);

    companion object {
        val centresHz = intArrayOf(60, 230, 910, 3600, 14000)
    }
}

/** A download quality, kept by name in "settings_prefs".download_quality. */
enum class AudioQuality { SMALL, CD, HI_RES }

object EmptyLists {
    /** The download qualities with their title and detail strings. */
    @JvmField
    val downloadQualities: List<*> = listOf(
        Triple(AudioQuality.CD, R.string.setup_quality_cd, R.string.quality_cd_detail),
        Triple(AudioQuality.HI_RES, R.string.setup_quality_hi_res, R.string.quality_hi_res_detail),
        Triple(AudioQuality.SMALL, R.string.setup_quality_small, R.string.quality_small_detail),
    )
}
