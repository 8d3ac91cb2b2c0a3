/*
 * Defines the commands the command-line bridge accepts and turns one broadcast's text into exactly
 * one of them. CliParser.parse splits the text on whitespace and picks a command by its first
 * word, and for some commands by the second word too. It then builds the matching object from the
 * words that follow. A required word that is absent, or an unknown word, raises CliFailure, whose
 * message becomes the reply's error. Commands without arguments are singletons, while commands
 * with arguments are data classes that compare by value.
 */
package unnamed

import app.galnezo.extensions.Hook

/**
 * One parsed command of the command-line bridge (CliReceiver); sealed, so CliReceiver.execute
 * answers every one.
 */
sealed interface CliCommand

object SnapshotCommand : CliCommand
object ExtListCommand : CliCommand
object JamStartCommand : CliCommand
object JamLeaveCommand : CliCommand
object EngineStatusCommand : CliCommand
/**
 * Built only for "engine check"; "engine" alone or with any other second word gives
 * EngineStatusCommand.
 */
object EngineCheckCommand : CliCommand
object CrossfadeCommand : CliCommand
object AutomixStatusCommand : CliCommand
object PlayerStateCommand : CliCommand
object DevicesCommand : CliCommand
object QueueStateCommand : CliCommand
object NowPlayingCommand : CliCommand
/**
 * Built for "queue" alone or with any second word other than "state".
 */
object QueueCommand : CliCommand

data class ExtInstallCommand(val path: String) : CliCommand
data class ExtUninstallCommand(val id: String) : CliCommand
data class ExtEnableCommand(val id: String, val enable: Boolean) : CliCommand
/**
 * value is every word after the key, joined by single spaces, or null when no word follows the
 * key.
 */
data class ExtSettingCommand(val id: String, val key: String, val value: String?) : CliCommand
data class ExtPressCommand(val id: String, val key: String) : CliCommand
/**
 * lines is 50 when the fourth word is missing or is not an integer.
 */
data class ExtLogsCommand(val id: String, val lines: Int) : CliCommand
/**
 * id is null for a bare "ext update".
 */
data class ExtUpdateCommand(val id: String?) : CliCommand
data class ExtStorageCommand(val id: String) : CliCommand
data class PlayContextCommand(val trackUri: String, val contextUri: String?) : CliCommand
data class ClickCommand(val text: String) : CliCommand
data class BrowseCommand(val route: String) : CliCommand
data class DebugCommand(val args: List<String>) : CliCommand
data class CompareCommand(val args: List<String>) : CliCommand
data class AutomixFilesCommand(val names: List<String>) : CliCommand
data class AutomixPlayCommand(val names: List<String>) : CliCommand
data class TransferCommand(val deviceId: String) : CliCommand
data class UiCommand(val args: List<String>) : CliCommand
data class NavigateCommand(val route: String) : CliCommand

/**
 * The argument is the words after the hook, joined by single spaces, and it may be empty.
 */
data class ExtCallCommand(val id: String, val hook: Hook, val argument: String) : CliCommand
data class JamJoinCommand(val code: String) : CliCommand
/**
 * For "search timing a b" the query is "a b"; for "search a b" it is also "a b".
 */
data class SearchTimingCommand(val query: String) : CliCommand

/**
 * What the first commit's Java command values (SearchQuery, ExtCall, JamJoinToken) implement: javac lets
 * no Java class implement the sealed CliCommand, so the name table points them here.
 */
interface JavaCliCommand

/** Thrown by a command that cannot be done; its message is the reply's error. */
class CliFailure(message: String) : Exception(message)

/** The consent an install was given with (17: the command line's). */
data class InstallConsent(val source: Int)

/** Parses the command text of a broadcast ("ext enable x", "play-context uri ctx", ...). */
object CliParser {
    fun parse(cmd: String): CliCommand {
        // Trimming and dropping empty pieces turns blank input into an empty list, so the else
        // branch throws "unknown command: ". Runs of spaces collapse, so "click  a   b" gives the
        // text "a b".
        val w = cmd.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // The error is prefixed with the first word, so "transfer" alone fails with "transfer:
        // missing device id" and "ext uninstall" with "ext: missing id".
        fun arg(i: Int, name: String): String =
            w.getOrNull(i) ?: throw CliFailure((w.firstOrNull() ?: "") + ": missing " + name)
        // The words after the first two, used where the second word is a subcommand: "automix play
        // x y" gives the names [x, y].
        val rest2 = w.drop(2)
        // In the ext.call branch, w[2] in the error is reached only after arg(2) has succeeded, so
        // it never goes out of range.
        return when (w.firstOrNull()) {
            "snapshot" -> SnapshotCommand
            "ext" -> when (w.getOrNull(1)) {
                "list" -> ExtListCommand
                "uninstall" -> ExtUninstallCommand(arg(2, "id"))
                "enable" -> ExtEnableCommand(arg(2, "id"), true)
                "disable" -> ExtEnableCommand(arg(2, "id"), false)
                "logs" -> ExtLogsCommand(arg(2, "id"), w.getOrNull(3)?.toIntOrNull() ?: 50)
                "update" -> ExtUpdateCommand(w.getOrNull(2))
                "storage" -> ExtStorageCommand(arg(2, "id"))
                else -> throw CliFailure("unknown command: " + cmd)
            }
            "ext.install" -> ExtInstallCommand(arg(1, "path"))
            "ext.setting" -> ExtSettingCommand(arg(1, "id"), arg(2, "key"), w.drop(3).joinToString(" ").ifEmpty { null })
            "ext.press" -> ExtPressCommand(arg(1, "id"), arg(2, "key"))
            "ext.call" -> ExtCallCommand(arg(1, "id"),
                Hook.values().firstOrNull { it.key == arg(2, "hook") } ?: throw CliFailure("ext.call: no hook " + w[2]),
                w.drop(3).joinToString(" "))
            "play-context" -> PlayContextCommand(arg(1, "track uri"), w.getOrNull(2))
            "click" -> ClickCommand(w.drop(1).joinToString(" "))
            "browse" -> BrowseCommand(w.drop(1).joinToString(" "))
            "compare" -> CompareCommand(w.drop(1))
            "ui" -> UiCommand(w.drop(1))
            "jam" -> when (w.getOrNull(1)) {
                "join" -> JamJoinCommand(arg(2, "code"))
                "start" -> JamStartCommand
                "leave" -> JamLeaveCommand
                else -> throw CliFailure("unknown command: " + cmd)
            }
            "engine" -> if (w.getOrNull(1) == "check") EngineCheckCommand else EngineStatusCommand
            "search" -> SearchTimingCommand(if (w.getOrNull(1) == "timing") rest2.joinToString(" ") else w.drop(1).joinToString(" "))
            "debug" -> DebugCommand(w.drop(1))
            "crossfade" -> CrossfadeCommand
            "automix" -> when (w.getOrNull(1)) {
                "status" -> AutomixStatusCommand
                "play" -> AutomixPlayCommand(rest2)
                else -> throw CliFailure("unknown command: " + cmd)
            }
            "automix.files" -> AutomixFilesCommand(w.drop(1))
            "player" -> PlayerStateCommand
            "devices" -> DevicesCommand
            "transfer" -> TransferCommand(arg(1, "device id"))
            "queue" -> if (w.getOrNull(1) == "state") QueueStateCommand else QueueCommand
            "now" -> NowPlayingCommand
            "nav" -> NavigateCommand(arg(1, "route"))
            else -> throw CliFailure("unknown command: " + cmd)
        }
    }
}
