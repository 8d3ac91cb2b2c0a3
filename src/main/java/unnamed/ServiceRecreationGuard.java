package unnamed;

/**
 * PlaybackEngines' main-thread task (kind 0): forgets the now-playing snapshot a watch reported, once
 * the watch went silent past the song's end.
 */
public final class ServiceRecreationGuard implements Runnable {
    public final byte kind;

    public ServiceRecreationGuard(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackEngines.snapshot = null;
    }
}
