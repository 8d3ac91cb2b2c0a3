package unnamed

/** The two looks of the app. */
enum class ThemeLook {
    CLASSIC,
    IMMERSIVE,
}
