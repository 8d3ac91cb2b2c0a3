package unnamed;

import android.net.Uri;

/** The user and item ids as the player's urls carry them, percent-encoded. */
public final class PlayerUrlCodec {
    public static final PlayerUrlCodec INSTANCE = new PlayerUrlCodec();

    private PlayerUrlCodec() {
    }

    /** The id with its percent-escapes decoded. */
    public static String decode(String value) {
        return Uri.decode(value);
    }
}
