/*
 * Stores a name, a start and an end time and a priority. On invoke with a composer it calls
 * CatalogDownloader.download with them and a mask from AppHelpers.spreadBits of priority with bit
 * 0 set. The Integer argument is unboxed and ignored.
 */
package unnamed;

/** Re-invokes the composable with the captured arguments. */
public final class ReportingInvoker implements v13 {
    public final long startMs;
    public final short priority;
    public final long endMs;
    public final String name;

    public ReportingInvoker(int priority, long startMs, long endMs, String name) {
        this.name = name;
        this.startMs = startMs;
        this.endMs = endMs;
        this.priority = (short) priority;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i21 composer = (i21) obj;
        ((Integer) obj2).intValue();
        int compareAndSet = AppHelpers.spreadBits(priority | 1);
        CatalogDownloader.download(name, startMs, endMs, composer, compareAndSet);
        return cu9.a;
    }
}
