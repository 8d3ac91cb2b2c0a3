/*
 * One Comparator class whose kind field picks among many orderings over unrelated element types,
 * such as library files, asks, lyric lines, palette swatches and host strings. Each case casts
 * both arguments to the type it expects, so an instance must only be used with that type, or
 * compare throws ClassCastException. Cases that compare object2 against object produce descending
 * order, and the others ascending. Every kind not listed falls through to the descending
 * release-date comparison at the end.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import android.app.ApplicationExitInfo;

import app.galnezo.extensions.Album;
import app.galnezo.extensions.Artist;
import app.galnezo.extensions.Ask;
import app.galnezo.extensions.TrackInfo;

import androidx.palette.graphics.Palette;

import com.music.spotui.data.entity.ArtistsModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.LyricLine;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object, Object object2) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                // Newest first: with timestamps 200 and 100, the entry with 200 sorts first.
                return Long.valueOf(((LibraryFile) object2).timestamp).compareTo(((LibraryFile) object).timestamp);
            }
            case 1: {
                Ask ask = (Ask) object;
                Ask ask2 = (Ask) object2;
                Boolean critical = Boolean.valueOf(ask2.getCritical());
                // Critical asks come first: false orders before true, and the operands are
                // swapped. Case 2 is identical.
                return critical.compareTo(ask.getCritical());
            }
            case 2: {
                Ask ask3 = (Ask) object;
                Ask ask4 = (Ask) object2;
                Boolean critical3 = Boolean.valueOf(ask4.getCritical());
                return critical3.compareTo(ask3.getCritical());
            }
            case 3: {
                // Exit records are ordered oldest first by timestamp.
                Long timestamp = Long.valueOf(((ApplicationExitInfo) object).getTimestamp());
                return timestamp.compareTo(((ApplicationExitInfo) object2).getTimestamp());
            }
            case 4: {
                // Folders first: a folder maps to false, and false orders before true.
                Boolean notFolder = Boolean.valueOf(!((LibraryEntry) object).isFolder());
                return notFolder.compareTo(!((LibraryEntry) object2).isFolder());
            }
            case 5: {
                // Pinned entries first, using the same inversion as the folder case.
                Boolean notPinned = Boolean.valueOf(!((LibraryEntry) object).getPinned());
                return notPinned.compareTo(!((LibraryEntry) object2).getPinned());
            }
            case 6: {
                // Newest addedAt first. compareValues orders null before any value, so with the
                // operands swapped, entries with a null addedAt sort last.
                return ComparisonsKt.compareValues(((LibraryEntry) object2).getAddedAt(), ((LibraryEntry) object).getAddedAt());
            }
            case 7: {
                // Entries for which h59.y0 of addedAt is false order before those for which it is
                // true.
                return Boolean.valueOf(h59.y0(((ArtistsModel) object).getAddedAt())).compareTo(h59.y0(((ArtistsModel) object2).getAddedAt()));
            }
            case 8: {
                // Largest count first; case 9 uses the same comparison.
                return Integer.valueOf(((CountedItem) object2).count).compareTo(((CountedItem) object).count);
            }
            case 9: {
                return Integer.valueOf(((CountedItem) object2).count).compareTo(((CountedItem) object).count);
            }
            case 10: {
                // Orders by the first component of each kj6 pair, in ascending order, ignoring
                // case. Locale.ROOT keeps the lower-casing independent of the device locale.
                String first = (String) ((kj6) object).getFirst();
                String lower = first.toLowerCase(Locale.ROOT);
                String lower2 = ((String) ((kj6) object2).getFirst()).toLowerCase(Locale.ROOT);
                return lower.compareTo(lower2);
            }
            case 11: {
                // Largest time first.
                return Long.valueOf(((TimedItem) object2).time).compareTo(((TimedItem) object).time);
            }
            case 12: {
                // Most recently modified file first. File.lastModified returns 0 for a missing
                // file, so missing files sort last; cases 22, 27 and 28 are identical.
                return Long.valueOf(((File)object2).lastModified()).compareTo(Long.valueOf(((File)object).lastModified()));
            }
            case 13: {
                // Lyric lines in ascending order of time.
                return Long.valueOf(((LyricLine) object).getTimeMs()).compareTo(((LyricLine) object2).getTimeMs());
            }
            case 14: {
                Palette.Swatch swatch = (Palette.Swatch) object2;
                float[] values = swatch.getHsl();
                // Scores each swatch as (saturation × 2.2 + 0.3) × population and puts the highest
                // first. For example, saturation 0.5 with population 100 scores 140, which
                // outranks saturation 0 with population 300, which scores 90.
                Float weight = (values[1] * 2.2f + 0.3f) * swatch.getPopulation();
                Palette.Swatch swatch2 = (Palette.Swatch) object;
                float[] values2 = swatch2.getHsl();
                return weight.compareTo((values2[1] * 2.2f + 0.3f) * swatch2.getPopulation());
            }
            case 15: {
                return Double.valueOf(((Rating) object2).value).compareTo(((Rating) object).value);
            }
            case 16: {
                // Case-insensitive title order, ascending; getTitle must return non-null for both
                // tracks, or toLowerCase throws.
                String lower2 = ((TrackInfo) object).getTitle().toLowerCase(Locale.ROOT);
                String lower3 = ((TrackInfo) object2).getTitle().toLowerCase(Locale.ROOT);
                return lower2.compareTo(lower3);
            }
            case 17: {
                // Compares the lower-cased name of the element that lw0.u0 returns from each
                // track's artist list. A null result or a null name counts as "", so such tracks
                // sort first.
                Artist artist = (Artist) lw0.u0(((TrackInfo) object).getArtists());
                String str11;
                String a;
                if (artist != null && (a = artist.getName()) != null) {
                    str11 = a.toLowerCase(Locale.ROOT);
                } else {
                    str11 = "";
                }
                artist = (Artist) lw0.u0(((TrackInfo) object2).getArtists());
                String str12;
                if (artist != null && (a = artist.getName()) != null) {
                    str12 = a.toLowerCase(Locale.ROOT);
                } else {
                    str12 = "";
                }
                return str11.compareTo(str12);
            }
            case 18: {
                // Same pattern by album name: a missing album or name counts as "" and sorts
                // first.
                Album c = ((TrackInfo) object).getAlbum();
                String str7;
                String name;
                if (c != null && (name = c.getName()) != null) {
                    str7 = name.toLowerCase(Locale.ROOT);
                } else {
                    str7 = "";
                }
                c = ((TrackInfo) object2).getAlbum();
                String str8;
                if (c != null && (name = c.getName()) != null) {
                    str8 = name.toLowerCase(Locale.ROOT);
                } else {
                    str8 = "";
                }
                return str7.compareTo(str8);
            }
            case 19: {
                // Dates are compared as plain strings, with null as "", so the order is
                // chronological only when both dates share one text format.
                String left = ((TrackInfo) object).getDate();
                if (left == null) {
                    left = "";
                }
                String right = ((TrackInfo) object2).getDate();
                return left.compareTo(right != null ? right : "");
            }
            case 20: {
                // Shortest duration first.
                return Long.valueOf(((TrackInfo) object).getDuration()).compareTo(((TrackInfo) object2).getDuration());
            }
            case 21: {
                // Latest release-date string first. A null date counts as "", which sorts last in
                // this descending order.
                String g = ((unnamed.Album) object2).getReleaseDate();
                if (g == null) {
                    g = "";
                }
                String other = ((unnamed.Album) object).getReleaseDate();
                return g.compareTo(other != null ? other : "");
            }
            case 22: {
                return Long.valueOf(((File)object2).lastModified()).compareTo(Long.valueOf(((File)object).lastModified()));
            }
            case 23: {
                return Long.valueOf(((LibraryFile) object2).timestamp).compareTo(((LibraryFile) object).timestamp);
            }
            case 24: {
                // addresses in 192.168.x first, then 10.x, then the rest
                String s = (String) object;
                int rank = StringsKt.startsWith(s, "192.168.", false) ? 0 : StringsKt.startsWith(s, "10.", false) ? 1 : 2;
                String str2 = (String) object2;
                int rank2;
                if (o59.h0(str2, "192.168.", false)) {
                    rank2 = 0;
                } else if (o59.h0(str2, "10.", false)) {
                    rank2 = 1;
                } else {
                    rank2 = 2;
                }
                // A lower rank comes first, and addresses with the same rank compare as 0.
                return Integer.valueOf(rank).compareTo(Integer.valueOf(rank2));
            }
            case 25: {
                // Most recent favorite first.
                return Long.valueOf(((RadioFavorite) object2).timestamp).compareTo(((RadioFavorite) object).timestamp);
            }
            case 26: {
                // compares the year taken from the last four characters of the release date
                String date = ((unnamed.Album) object2).getReleaseDate();
                // takeLast returns a shorter string whole. For example, "12 Mar 2019" yields 2019,
                // while "2019-03-12" yields "3-12", which does not parse, so that album counts as
                // year 0.
                Integer year = StringsKt.toIntOrNull(StringsKt.takeLast(date == null ? "" : date, 4), 10);
                // When toIntOrNull gives null, the year counts as 0, so that album sorts after all
                // others in this descending order.
                Integer left = year != null ? year.intValue() : 0;
                String date2 = ((unnamed.Album) object).getReleaseDate();
                Integer year2 = StringsKt.toIntOrNull(StringsKt.takeLast(date2 != null ? date2 : "", 4), 10);
                return left.compareTo(Integer.valueOf(year2 != null ? year2.intValue() : 0));
            }
            case 27: {
                return Long.valueOf(((File)object2).lastModified()).compareTo(Long.valueOf(((File)object).lastModified()));
            }
            case 28: {
                return Long.valueOf(((File)object2).lastModified()).compareTo(Long.valueOf(((File)object).lastModified()));
            }
            default:
        }
        // Default for every kind above 28: the same descending release-date comparison as case 21.
        String g2 = ((unnamed.Album) object2).getReleaseDate();
        if (g2 == null) {
            g2 = "";
        }
        String item4 = ((unnamed.Album) object).getReleaseDate();
        return g2.compareTo(item4 != null ? item4 : "");
    }
}
