/*
 * Adapts a Function0 into a TimeSource: read invokes the block and returns the value field of the
 * NavigationResult it produces. Equality and hashing go through the wrapped block.
 */
package unnamed;

public final class SupplierWrapper implements TimeSource, ComposerProvider {
    public final Function0 block;

    public SupplierWrapper(Function0 function0) {
        this.block = function0;
    }

    @Override
    public final long read() {
        // The block's result is cast, so any other type throws ClassCastException and a null
        // result throws NullPointerException.
        return ((NavigationResult) this.block.invoke()).value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Another object matches if it implements both interfaces and returns an equal block from
        // getComposer, so it need not be a SupplierWrapper.
        return (obj instanceof TimeSource) && (obj instanceof ComposerProvider) && Intrinsics.areEqual(this.block, ((ComposerProvider) obj).getComposer());
    }

    @Override
    public final LambdaBase getComposer() {
        return this.block;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }
}
