/*
 * Sets defaultIndex to zero; class initialization also constructs IndexRecord(0).
 */
package unnamed;

public abstract class IndexConstants {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new IndexRecord(0);
    }
}
