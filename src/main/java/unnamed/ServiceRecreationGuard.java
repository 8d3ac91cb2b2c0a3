package unnamed;

/**
 * PlaybackEngines' main-thread task (kind 0): forgets the now-playing snapshot a watch reported, once
 * the watch went silent past the song's end, and ends the phone's mirror as the watch's stop does.
 */
public final class ServiceRecreationGuard implements Runnable {
    public final byte kind;

    public ServiceRecreationGuard(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // As the watch's stop (remote.onRemoteCommand): the mirror ends once, with the snapshot, unless
        // the phone's own player has a song.
        if (PlaybackEngines.snapshot != null) {
            PlaybackEngines.snapshot = null;
            ListenSyncEngine engine = (ListenSyncEngine) PlaybackEngines.engines.get(PlaybackEngines.lastEngineKey);
            if (engine != null && !LocalPlayback.INSTANCE.getState().getValue()) engine.stopSync("the watch said nothing past its song's end", true);
        }
    }
}
