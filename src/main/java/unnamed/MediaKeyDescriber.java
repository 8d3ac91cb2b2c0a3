/*
 * Turns a transport key and its resolved action into one log line: the key's constant name
 * lowercased with underscores as spaces, an episode mark, then the action's wording.
 */
package unnamed;

/** The log text for a transport key and what it did. */
public final class MediaKeyDescriber {
    private MediaKeyDescriber() {
    }

    public static String describe(TransportControl control, boolean episode, MediaKeyAction action) {
        String key = control.name().toLowerCase().replace('_', ' ');
        String what;
        switch (action) {
            case SEEK_FORWARD:
                what = "seek +15 s";
                break;
            case SEEK_BACK:
                what = "seek -15 s";
                break;
            case NONE:
                what = "ignored";
                break;
            // NEXT and PREVIOUS land here as "next" and "previous", so NEXT on an episode gives
            // "<key> (episode) -> next".
            default:
                what = action.name().toLowerCase();
                break;
        }
        return key + (episode ? " (episode)" : "") + " -> " + what;
    }
}
