package unnamed;


import android.os.Build;

/** Runs the extension version checks once on API 30 and above. */
public abstract class BuildVersionCompat {
    public static final int COMPAT_VERSION;

    static {
        // Always 0; the checks below run only for their side effects.
        COMPAT_VERSION = 0;
        int SDK_INT = Build.VERSION.SDK_INT;
        // Below API 30 no check runs; at 30 or above all four run, in this order.
        if (SDK_INT >= 30)
            ApiCheck.require(30);
        if (SDK_INT >= 30)
            ApiCheck.require(31);
        if (SDK_INT >= 30)
            ApiCheck.require(33);
        if (SDK_INT >= 30)
            ApiCheck.require(1000000);
    }
}
