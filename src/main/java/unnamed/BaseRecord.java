package unnamed;

/** Shared base of small state records; K says whether the app's UI is started (MainActivity sets it in onStart, clears it in onStop). */
public class BaseRecord {
    public static volatile boolean K;
}
