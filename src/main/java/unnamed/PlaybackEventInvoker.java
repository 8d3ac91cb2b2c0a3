/*
 * Stores every argument of a ComposeJava.text call and replays the call when invoked with a
 * composer and an Integer. The changed and default masks are recomputed on each invoke from the
 * stored flags and rate, and the other fields are passed through unchanged.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/** Re-invokes the composable with the captured arguments. */
public final class PlaybackEventInvoker implements v13 {
    public final AnnotatedStringParser fn;
    public final jh9 listener;
    public final ValueAction fallback;
    public final long startPos;
    public final int flags;
    public final byte repeatMode;
    public final int muted;
    public final short rate;
    public final int extraFlags;
    public final long seekStart;
    public final long duration;
    public final kq5 source;
    public final cy2 format;
    public final int volume;
    public final long endPos;
    public final TextAlign timeline;
    public final boolean shuffle;
    public final TextOptions options;
    public final Map extras;

    public PlaybackEventInvoker(AnnotatedString fn, Modifier source, long startPos, long endPos, FontWeight format, FontFamily options, long seekStart, TextAlign timeline, long duration, int repeatMode, boolean shuffle, int volume, int muted, Map extras, Function1 fallback, TextStyle listener, int flags, int rate, int extraFlags) {
        this.fn = fn;
        this.source = source;
        this.startPos = startPos;
        this.endPos = endPos;
        this.format = format;
        this.options = options;
        this.seekStart = seekStart;
        this.timeline = timeline;
        this.duration = duration;
        // Narrowed to a byte here and widened back when passed to text.
        this.repeatMode = (byte) repeatMode;
        this.shuffle = shuffle;
        this.volume = volume;
        this.muted = muted;
        this.extras = extras;
        this.fallback = fallback;
        this.listener = listener;
        this.flags = flags;
        // Narrowed to a short, so values outside its range wrap before they are spread into the
        // default mask.
        this.rate = (short) rate;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i21 composer = (i21) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets bit 0 of flags before AppHelpers.spreadBits builds the changed mask.
        int changed = AppHelpers.spreadBits(this.flags | 1);
        int default1 = AppHelpers.spreadBits(this.rate);
        // Fields go in constructor order, with extraFlags ahead of the composer and the two masks
        // last.
        ComposeJava.text(this.fn, this.source, this.startPos, this.endPos, this.format, this.options, this.seekStart, this.timeline, this.duration, this.repeatMode, this.shuffle, this.volume, this.muted, this.extras, this.fallback, this.listener, this.extraFlags, composer, changed, default1);
        return cu9.a;
    }

}
