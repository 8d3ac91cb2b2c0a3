package unnamed;

/**
 * An engine of PlaybackEngines (listen sync): while the phone's own player plays a song the account
 * knows, the engine has the account's player (the native engine, the Connect player or the watch
 * page) play it too, so the service counts the listen. PlaybackEngines keeps one per engine key.
 */
public interface ListenSyncEngine {
    /** Whether the engine mirrors a song now. */
    boolean isSyncing();

    /** Ends the mirror for reason (the account's player is paused when fully); false when it was off. */
    boolean stopSync(String reason, boolean fully);

    /** Starts following the phone's player (once). */
    void start();

    /** Looks at the phone's player again now (after a switch of engine or a change of setting). */
    void onSettingsChanged();

    ListenSyncStatus getStatus();
}
