package app.galnezo.extensions;

import java.util.Iterator;

import unnamed.EnumEntryList;
import unnamed.EnumEntryFactory;
import unnamed.ConstructorMarker;

/**
 * A named part of the host UI, looked up by its string key.
 */
public enum UiPart {
    /**
     * Keys are dotted strings and must stay unique, since of() returns the first constant whose
     * key equals the string.
     */
    HOME_DJ("home.dj"),
    PLAYER_LYRICS_CARD("player.lyrics-card"),
    PLAYER_SOURCE("player.source"),
    PLAYER_CAPSULE("player.capsule");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Walks the constants in declaration order and returns the first one whose key equals str.
         * A key no constant has gives null.
         */
        public final UiPart of(String str) {
            Iterator it = UiPart.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                UiPart uiPart = (UiPart) it.next();
                if (Equality.areEqual(uiPart.getKey(), str)) {
                    return uiPart;
                }
            }
        }
    }

    UiPart(String str) {
        this.key = str;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
