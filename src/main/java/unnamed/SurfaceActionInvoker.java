/*
 * Stores the arguments of UrlOpener.open and replays the call when invoked with a composer. Each
 * kind branch makes the same call, with a changed mask from AppHelpers.spreadBits of count with
 * bit 0 set. The Integer argument is unboxed and ignored.
 */
package unnamed;

import app.galnezo.extensions.Hook;
import app.galnezo.extensions.Surface;

/** Re-invokes the composable with the captured arguments. */
public final class SurfaceActionInvoker implements v13 {
    public final Hook hook;
    public final String title;
    public final kq5 callbackState;
    public final short delay;
    public final byte level;
    /**
     * Picks the switch branch in invoke; each value leads to the same call.
     */
    public final byte kind;
    public final int count;
    public final Surface surface;
    public final String subtitle;

    public SurfaceActionInvoker(Hook hook, Surface surface, String title, String subtitle, kq5 callbackState, long delay, int count, int level, byte kind) {
        this.kind = kind;
        this.hook = hook;
        this.surface = surface;
        this.title = title;
        this.subtitle = subtitle;
        this.callbackState = callbackState;
        // Narrowed from long to int and then to short, so values outside the short range wrap,
        // e.g. 40000 becomes -25536.
        this.delay = (short) (int) delay;
        this.count = count;
        // Stored as a byte, so values above 127 wrap to negative.
        this.level = (byte) level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        cu9 unit = cu9.a;
        int i = this.count;
        short delay = this.delay;
        switch (kind) {
            case 0:
                i21 composer = (i21) obj;
                ((Integer) obj2).intValue();
                int changed = AppHelpers.spreadBits(i | 1);
                UrlOpener.open(this.hook, this.surface, this.title, this.subtitle,
                        this.callbackState, delay, composer, changed, this.level);
                return unit;

            case 1:
                i21 composer2 = (i21) obj;
                ((Integer) obj2).intValue();
                int changed2 = AppHelpers.spreadBits(i | 1);
                UrlOpener.open(this.hook, this.surface, this.title, this.subtitle,
                        this.callbackState, delay, composer2, changed2, this.level);
                return unit;

            default:
                i21 composer3 = (i21) obj;
                ((Integer) obj2).intValue();
                int changed3 = AppHelpers.spreadBits(i | 1);
                UrlOpener.open(this.hook, this.surface, this.title, this.subtitle,
                        this.callbackState, delay, composer3, changed3, this.level);
                return unit;
        }
    }
}
