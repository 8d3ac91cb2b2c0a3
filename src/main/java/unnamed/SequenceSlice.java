/*
 * A view of the source elements from startIndex inclusive to endIndex exclusive. drop and take
 * narrow the bounds over the same source instead of copying. The constructor rejects negative or
 * inverted bounds.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceSlice implements ElementSequence, IterableLike {
    public final int endIndex;
    public final int startIndex;
    public final ElementSequence source;

    public SequenceSlice(ElementSequence source, int startIndex, int endIndex) {
        source.getClass();
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        if (startIndex < 0) {
            CoroutineErrors.raiseError(HashUtils.prefixed(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            CoroutineErrors.raiseError(HashUtils.prefixed(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < startIndex) {
            CoroutineErrors.raiseError(HashUtils.joined("endIndex should be not less than startIndex, but was ", endIndex, " < ", startIndex));
            throw null;
        }
    }

    @Override
    public final ElementSequence drop(int n) {
        // The slice length. With start 2 and end 7 the length is 5: drop(3) gives [5, 7), and
        // drop(5) or more gives the shared empty sequence.
        int oC = this.endIndex - this.startIndex;
        if (n >= oC) {
            return EmptyElementSequence.INSTANCE;
        }
        return new SequenceSlice(this.source, this.startIndex + n, this.endIndex);
    }

    @Override
    public final ElementSequence take(int n) {
        int oC = this.endIndex - this.startIndex;
        // Taking at least the length returns this same slice. With start 2 and end 7, take(3)
        // gives [2, 5).
        return n >= oC ? this : new SequenceSlice(this.source, this.startIndex, n + this.startIndex);
    }

    @Override
    public final Iterator iterator() {
        return new SequenceSliceIterator(this);
    }
}
