/*
 * Converts provider lyrics results into the app's Lyrics entity, and derives a sync level and a
 * bit-packed flag value from a Lyrics object.
 */
package unnamed;

import app.galnezo.extensions.LyricsResult;

import com.music.spotui.data.entity.LyricLine;
import com.music.spotui.data.entity.LyricWord;
import com.music.spotui.data.entity.Lyrics;

import java.util.ArrayList;

public final class LyricsMapper {
    public static final LyricsMapper INSTANCE = new LyricsMapper();

    /**
     * Returns 3 for word-synced lyrics, 2 for lyrics that are line-synced only, and 1 otherwise;
     * word sync without line sync still counts as 1.
     */
    public static int getSyncType(Lyrics lyrics) {
        lyrics.getClass();
        if (lyrics.getSynced() && lyrics.getWordSynced()) {
            return 3;
        }
        return lyrics.getSynced() ? 2 : 1;
    }

    public static int getLyricsFlags(Lyrics lyrics) {
        lyrics.getClass();
        int syncType = getSyncType(lyrics);
        boolean d = LyricsFeatures.hasExtras(lyrics);
        // A duet adds 1, extras add 2, and the sync level fills bits 2 and up. Synced, word-synced
        // duet lyrics with no extras give 1 + 3*4 = 13.
        return (lyrics.getHasDuet() ? 1 : 0) + (syncType * 4) + (d ? 2 : 0);
    }

    public static Lyrics toLyrics(LyricsResult lyricsResult) {
        Iterable lines = lyricsResult.getLines();
        ArrayList arrayList2 = new ArrayList(mw0.q(lines, 10));
        for (LyricsResult.Line line : (Iterable<LyricsResult.Line>) lines) {
            // In an unsynced result, every line gets start 0 and no word list, even if the
            // provider sent words.
            long startMs = lyricsResult.getSynced() ? line.getStartMs() : 0L;
            String text = line.getText();
            ArrayList arrayList = null;
            if (lyricsResult.getSynced()) {
                Iterable words = line.getWords();
                if (words != null) {
                    arrayList = new ArrayList(mw0.q(words, 10));
                    for (LyricsResult.Word word : (Iterable<LyricsResult.Word>) words) {
                        long startMs2 = word.getStartMs();
                        // A missing word end time becomes 0.
                        Long endMs = word.getEndMs();
                        arrayList.add(new LyricWord(startMs2, endMs != null ? endMs.longValue() : 0L, word.getText()));
                    }
                }
            }
            arrayList2.add(new LyricLine(startMs, text, arrayList, line.getTranslation(), line.getRomanization(), line.getVoice(), line.getBackground()));
        }
        return new Lyrics(arrayList2, lyricsResult.getSynced(), lyricsResult.getProvider(), null, true, lyricsResult.getTranslationLanguage());
    }
}
