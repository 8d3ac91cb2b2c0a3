package app.galnezo.extensions

/** The settings sections a storage path is shown in. */
enum class SettingSection { DOWNLOADS }
