/*
 * Adds one mutable long, starting at 0, to SizedBase.
 */
package unnamed;

public class LongValueHolder extends SizedBase {
    public long value;

    public LongValueHolder(int size) {
        super(size);
    }
}
