package unnamed

/** The support level kept in "support_reminder".level. */
enum class AccentOption {
    NONE,
}
