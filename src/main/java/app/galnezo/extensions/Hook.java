package app.galnezo.extensions;

/**
 * A point where the app asks extensions: for an audio source, for lyrics, about player events, for
 * the entries they add to a menu (Surface) and to run the action of one of those entries. The key
 * is the name used in messages ("audio-source: ...").
 */
public enum Hook {
    AUDIO_SOURCE("audio-source"),
    LYRICS("lyrics"),
    PLAYER("player"),
    MENU("menu"),
    ACTION("action");

    private final String key;

    Hook(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
