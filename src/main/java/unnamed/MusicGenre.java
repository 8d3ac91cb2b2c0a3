/*
 * Lists four music genres, each holding a lowercase wire string that getWire returns. getEntries
 * exposes a Kotlin EnumEntries list built once from values(), so it keeps declaration order from
 * HIPHOP to OTHER.
 */
package unnamed;

import java.util.Arrays;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.List;

public enum MusicGenre {
    HIPHOP("hiphop"),
    DANCE("dance"),
    POP("pop"),
    OTHER("other");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wire;

    public static final EnumEntryList getEntries() {
        return (EnumEntryList) $ENTRIES;
    }

    MusicGenre(String wire) {
        this.wire = wire;
    }

    public final String getWire() {
        return wire;
    }

    public static final MusicGenreCompanion Companion = new MusicGenreCompanion();
    /**
     * Lowercase keywords for HIPHOP, including hyphenated and spaced spellings; DANCE_WORDS holds
     * the matching keywords for DANCE, including multiword forms such as drum and bass.
     */
    static final List<String> HIPHOP_WORDS = Arrays.asList((new String[]{"hip hop", "hip-hop", "rap", "drill", "trap", "grime"}));
    static final List<String> DANCE_WORDS = Arrays.asList((new String[]{"dance", "edm", "house", "techno", "electro", "trance", "dubstep", "drum and bass", "dnb", "eurodance", "hardstyle"}));
}
