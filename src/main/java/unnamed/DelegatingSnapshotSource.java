/*
 * Supplies bounds by asking the wrapped holder on every getValue call, keeping no copy itself.
 */
package unnamed;

public final class DelegatingSnapshotSource extends ValueSource {
    public final BoundsHolder source;

    public DelegatingSnapshotSource(final BoundsHolder source) {
        this.source = source;
    }

    @Override
    public final Bounds getValue() {
        return this.source.currentBounds();
    }
}
