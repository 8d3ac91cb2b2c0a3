package unnamed

/**
 * Which phone folders Local files hides by default. A folder is matched on its relative path
 * ("WhatsApp/Media/WhatsApp Audio/"). The current rules (rule set 2) hide voice notes, call and
 * voice recordings and messenger audio; [excludedPattern] is the broader pattern of rule set 1,
 * kept so that LocalFolderRepository can drop the exclusions only it made.
 */
object FolderRules {

    /** Rule set 1: every folder whose path names recordings, voice, calls or a messenger. */
    @JvmField
    val excludedPattern = Regex("(?i)(record|voice|call|whatsapp|telegram|signal|viber)")

    private val current = Regex(
        "(?i)(^|/)(Recordings|Call recordings?|Voice Recorder|Voice Notes|WhatsApp Voice Notes|" +
            "WhatsApp Audio|Telegram Audio|Telegram Voice)(/|$)"
    )

    /** True when a newly seen folder is hidden by default. */
    @JvmStatic
    fun matches(folder: String): Boolean = current.containsMatchIn(folder)
}
