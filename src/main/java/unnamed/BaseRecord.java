package unnamed;

/** Shared base of small state records; K says whether the app's UI is started (MainActivity sets it in onStart, clears it in onStop). */
public class BaseRecord {
    public static volatile boolean K;

    /** Whether the system exempts the app from battery optimisation, read again after a settings page was open. */
    public static Boolean read(android.content.Context context) {
        android.os.PowerManager power = (android.os.PowerManager) context.getSystemService(android.content.Context.POWER_SERVICE);
        return power.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
