package unnamed;

/**
 * Something the player reports about its playback: StateReported (a state, with its position) and
 * PlaybackError (an error, with the position it came at; the file names this base PlaybackResult,
 * a name the catalog's search answers also take, so the build's table points it here).
 */
public abstract class PlaybackEvent {
}
