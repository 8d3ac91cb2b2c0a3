package unnamed;

/** One parsed command of the command-line bridge (CliReceiver). */
public interface CliCommand {
}
