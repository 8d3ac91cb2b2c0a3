/*
 * isInside tests a position against a holder's layout region, answering false when the holder or
 * its layout is null.
 */
package unnamed;

public abstract class HitTestUtils {

    public static final LocalProvider DEFAULT_HIT_TESTER = new LocalProvider(new DebugLog((byte) 27), (byte) 0);

    public static final boolean isInside(LayoutHolder holder, long position) {
        HitRegion region;
        if (holder == null || (region = holder.layout()) == null) {
            return false;
        }
        return region.contains(position);
    }
}
