package unnamed

/** The accent colours (and launcher icons); [key] is the stored name. */
enum class ThemeColor(val key: String) {
    GREEN("green"),
    BLUE("blue"),
    PURPLE("purple"),
    PINK("pink"),
    ORANGE("orange"),
}
