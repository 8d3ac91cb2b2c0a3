/*
 * Read-only snapshot nested inside a source snapshot. It tells the source when it is created and
 * when it is disposed, and it exposes the read observer it was given.
 */
package unnamed;

public final class NestedSnapshot extends Snapshot2 {
  public final ValueAction content;
  public final Snapshot2 source;

  public NestedSnapshot(
      long id, PlaybackState2 invalid2, ValueAction readObserver, Snapshot2 snapshot) {
    super(id, invalid2);
    this.content = readObserver;
    this.source = snapshot;
    // Each construction calls nestedActivated on the source, and dispose matches it with one
    // nestedDeactivated.
    snapshot.nestedActivated();
  }

  @Override
  public final void dispose() {
    Snapshot2 source = this.source;
    // A second dispose returns here, so the source is deactivated only once.
    if (disposed) {
      return;
    }
    // Pinning is closed only when this snapshot's id differs from the source's.
    if (this.id != source.getId()) {
      closeAndReleasePinning();
    }
    source.nestedDeactivated();
    this.disposed = true;
    synchronized (Snapshots.lock) {
      releasePinnedSnapshot();
    }
  }

  @Override
  public final ValueAction getReadObserver() {
    return this.content;
  }

  @Override
  public final boolean isReadOnly() {
    return true;
  }

  @Override
  public final Snapshot2 takeNestedSnapshot(ValueAction observer) {
    // A further nested snapshot shares this id, invalid set and source, merges the new observer
    // with the current one, and activates the source once more through the constructor.
    return new NestedSnapshot(
        this.id, this.invalid, Snapshots.mergeObservers(observer, this.content, true), this.source);
  }
}
