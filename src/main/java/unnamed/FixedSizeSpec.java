/*
 * Stores kind narrowed to a byte and a size, rejecting negative sizes through
 * Checks.checkArgument.
 */
package unnamed;


public final class FixedSizeSpec {

	public final byte kind;
	public final int size;

	public FixedSizeSpec(int kind, long size) {
		Checks.checkArgument(size >= 0);
		this.kind = (byte) kind;
		this.size = (int) size;
	}
}
