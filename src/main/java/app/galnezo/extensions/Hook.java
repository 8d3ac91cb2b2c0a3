package app.galnezo.extensions;

/**
 * A point where the app asks extensions: for an audio source, for lyrics, or about player events.
 * The key is the name used in messages ("audio-source: ...").
 */
public enum Hook {
    AUDIO_SOURCE("audio-source"),
    LYRICS("lyrics"),
    PLAYER("player");

    private final String key;

    Hook(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
