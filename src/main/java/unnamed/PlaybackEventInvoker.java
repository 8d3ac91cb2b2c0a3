package unnamed;

import java.util.Map;

/** Re-invokes the composable with the captured arguments. */
public final class PlaybackEventInvoker implements v13 {
    public final AnnotatedStringParser fn;
    public final jh9 listener;
    public final ValueAction fallback;
    public final long startPos;
    public final int flags;
    public final byte repeatMode;
    public final boolean muted;
    public final short rate;
    public final int extraFlags;
    public final long seekStart;
    public final long duration;
    public final kq5 source;
    public final cy2 format;
    public final int volume;
    public final long endPos;
    public final Timeline timeline;
    public final boolean shuffle;
    public final TextOptions options;
    public final Map extras;

    public PlaybackEventInvoker(AnnotatedStringParser fn, kq5 source, long startPos, long endPos, cy2 format, TextOptions options, long seekStart, Timeline timeline, long duration, int repeatMode, boolean shuffle, int volume, int muted, Map extras, ValueAction fallback, jh9 listener, int flags, int rate, int extraFlags) {
        this.fn = fn;
        this.source = source;
        this.startPos = startPos;
        this.endPos = endPos;
        this.format = format;
        this.options = options;
        this.seekStart = seekStart;
        this.timeline = timeline;
        this.duration = duration;
        // Narrowed to byte; rate below is narrowed to short, and out-of-range values wrap.
        this.repeatMode = (byte) repeatMode;
        this.shuffle = shuffle;
        this.volume = volume;
        // Any nonzero value becomes true and is passed back to render as 1.
        this.muted = muted != 0;
        this.extras = extras;
        this.fallback = fallback;
        this.listener = listener;
        this.flags = flags;
        this.rate = (short) rate;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i21 composer = (i21) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set; rate is spread separately as the second mask, and
        // extraFlags passes unspread.
        int changed = AppHelpers.spreadBits(this.flags | 1);
        int default1 = AppHelpers.spreadBits(this.rate);
        // Argument order must match render; several long positions sit side by side, so a swap
        // still compiles.
        TextComposable.render(this.fn, this.source, this.startPos, this.endPos, this.format, this.options, this.seekStart, this.timeline, this.duration, this.repeatMode, this.shuffle, this.volume, this.muted ? 1 : 0, this.extras, this.fallback, this.listener, composer, changed, default1, this.extraFlags);
        return cu9.a;
    }

}
