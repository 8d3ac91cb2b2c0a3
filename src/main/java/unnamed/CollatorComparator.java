package unnamed;

import com.music.spotui.data.entity.SongsModel;

import java.text.Collator;

import kotlin.jvm.functions.Function2;

/** A song comparison by the collator, by kind: 4 by title, 5 by singer then album, 6 by album then title (SongSortOrder). */
public final class CollatorComparator implements Function2<Object, Object, Integer> {
    private final Collator collator;
    private final byte kind;

    public CollatorComparator(Collator collator, byte kind) {
        this.collator = collator;
        this.kind = kind;
    }

    @Override
    public Integer invoke(Object first, Object second) {
        SongsModel a = (SongsModel) first;
        SongsModel b = (SongsModel) second;
        switch (kind) {
            case 4: return SongSortOrder.compareByTitle(collator, a, b);
            case 5: return SongSortOrder.compareBySingerThenAlbum(collator, a, b);
            case 6: return SongSortOrder.compareByAlbumThenTitle(collator, a, b);
            default: throw new IllegalArgumentException("kind " + kind);
        }
    }
}
