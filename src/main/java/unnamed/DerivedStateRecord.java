/*
 * Caches the outcome of a derived-state calculation for one snapshot, together with the
 * dependencies it read and a hash over them. isValid decides whether the cached result can be
 * reused. It trusts the record outright when the snapshot id and write count match the last check.
 * Otherwise it recomputes hashDependencies and compares the result with resultHash.
 * hashDependencies walks the open-addressed dependency map, resolves the current record of each
 * direct dependency (going one level into nested derived states), and mixes identities and record
 * snapshot ids into an int. Reads of dependencies, snapshotId and writeCount happen under
 * Snapshots.lock.
 */
package unnamed;

public final class DerivedStateRecord extends StateRecord {
    /**
     * Identity sentinel meaning no result has been computed yet. isValid compares against it with
     * ==, so a stored null result is still distinct from it.
     */
    public static final Object UNSET = new Object();

    /**
     * The set of state objects which this state observed in the calculation of result.
     */
    public ScatterMap dependencies;

    /**
     * The result of the calculation
     */
    public Object result;

    /**
     * The hash of the dependencies at the time of the calculation
     */
    public int resultHash;

    /**
     * The snapshot identifier of the calculation.
     */
    public long snapshotId;

    /**
     * The modification count of the snapshot identifier of the calculation.
     */
    public int writeCount;

    /**
     * A new record starts with the shared empty dependency map and an UNSET result, so isValid
     * reports it invalid until a result is stored. The snapshotId field of this class is separate
     * from what the superclass receives and stays 0 until isValid writes it.
     */
    public DerivedStateRecord(long snapshotId) {
        super(snapshotId);
        ScatterMap emptyKt = EmptyScatterHolder.EMPTY;
        // getClass() serves as a null check, so a null EMPTY throws here rather than later during
        // hashing.
        emptyKt.getClass();
        this.dependencies = emptyKt;
        this.result = UNSET;
    }

    /**
     * Copies only the calculation outcome. snapshotId and writeCount keep their old values, so the
     * copy's fast-path check still reflects its own last validation.
     */
    @Override
    public final void assign(StateRecord value) {
        // Acts as a null check plus a cast: null throws NullPointerException, and any other
        // StateRecord subtype throws ClassCastException.
        value.getClass();
        DerivedStateRecord derivedStateRecord = (DerivedStateRecord) value;
        this.dependencies = derivedStateRecord.dependencies;
        this.result = derivedStateRecord.result;
        this.resultHash = derivedStateRecord.resultHash;
    }

    public final boolean isValid(MapEntry derivedState, Snapshot2 snapshot) {
        boolean unchanged;
        // Both ids are read under the lock, so they form a consistent pair with respect to the
        // writes in the valid branch below.
        synchronized (Snapshots.lock) {
            long recordedId = this.snapshotId;
            long currentId = snapshot.getId();
            unchanged = recordedId == currentId && this.writeCount == snapshot.getWriteCount();
        }
        boolean valid = true;
        // Short-circuiting means the hash is computed only when a result exists and the ids
        // differ. Example: after a write in the same snapshot, writeCount differs, so unchanged is
        // false. If a dependency now resolves to a different record, the recomputed hash differs
        // from resultHash and the record is invalid.
        if (this.result == UNSET || (!unchanged && this.resultHash != hashDependencies(derivedState, snapshot))) {
            valid = false;
        }
        if (valid) {
            // Storing the current id and count lets the next call with the same snapshot skip
            // hashing entirely.
            if (!unchanged) {
                synchronized (Snapshots.lock) {
                    this.snapshotId = snapshot.getId();
                    this.writeCount = snapshot.getWriteCount();
                }
            }
            return valid;
        }
        return valid;
    }

    /**
     * Returns 7 for an empty dependency map. Otherwise it folds each contributing dependency into
     * 7 with multiply-by-31 steps, so the result depends on iteration order as well as content.
     */
    public final int hashDependencies(MapEntry derivedState, Snapshot2 snapshot) {
        ScatterMap scatterMap;
        // Only the map reference is read under the lock; the map itself is walked afterwards
        // without holding it.
        synchronized (Snapshots.lock) {
            scatterMap = this.dependencies;
        }
        int hash = 7;
        if (scatterMap.size != 0) {
            // Each observer gets start() before the walk and done() in the finally block, so the
            // pair runs even if resolving a record throws.
            NodeList observers = SnapshotThreadLocal.observers();
            Object[] observerArray = observers.content;
            int observerCount = observers.size;
            for (int index = 0; index < observerCount; index++) {
                ((SnapshotObserver) observerArray[index]).start();
            }
            try {
                Object[] keys = scatterMap.keys;
                int[] values = scatterMap.values;
                long[] metadata = scatterMap.metadata;
                // With a metadata length of 3, lastGroup is 1: group 0 checks 8 slots and group 1
                // checks 7. An array shorter than 2 skips the walk and the result stays 7.
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    hash = 7;
                    int group = 0;
                    // Visit each occupied slot of the map, eight metadata bytes per group.
                    while (true) {
                        long slots = metadata[group];
                        // A byte contributes 0x80 to the mask when its high bit is set and its low
                        // bit is clear. The negative literal equals 0x8080808080808080L, so groups
                        // in which all eight bytes are such markers hold no entry and are skipped.
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // Evaluates to 8 for groups before lastGroup and 7 for lastGroup
                            // itself, because ~(group - lastGroup) is negative only when the two
                            // are equal.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A control byte below 128 marks an occupied slot. slots is
                                // shifted right by 8 after every slot, so its low byte always
                                // belongs to the current slot.
                                if ((slots & 0xffL) < 128L) {
                                    int entry = (group << 3) + slot;
                                    Object key = keys[entry];
                                    int value = values[entry];
                                    StateObject stateObject = (StateObject) key;
                                    // Only dependencies whose stored int is 1 affect the hash; the
                                    // others are visited but ignored.
                                    if (value == 1) {
                                        StateRecord record;
                                        if (stateObject instanceof MapEntry) {
                                            MapEntry derivedState2 = (MapEntry) stateObject;
                                            // For a nested derived state, its own current record
                                            // is resolved first. The identities of that record's
                                            // dependency keys are folded in before the record
                                            // itself.
                                            DerivedStateRecord derivedStateRecord = derivedState2.currentRecord((DerivedStateRecord) Snapshots.current(derivedState2.first, snapshot), snapshot, false, derivedState2.calculation);
                                            record = derivedStateRecord;
                                            ScatterMap nested = derivedStateRecord.dependencies;
                                            Object[] nestedKeys = nested.keys;
                                            long[] nestedMetadata = nested.metadata;
                                            int nestedLastGroup = nestedMetadata.length - 2;
                                            if (nestedLastGroup >= 0) {
                                                int nestedGroup = 0;
                                                while (true) {
                                                    long nestedSlots = nestedMetadata[nestedGroup];
                                                    if ((~nestedSlots << 7 & nestedSlots & 0x8080808080808080L) != -9187201950435737472L) {
                                                        int nestedSlotCount = 8 - (~(nestedGroup - nestedLastGroup) >>> 31);
                                                        for (int nestedSlot = 0; nestedSlot < nestedSlotCount; nestedSlot++) {
                                                            if ((nestedSlots & 0xffL) < 128L) {
                                                                hash = hash * 31 + System.identityHashCode((StateObject) nestedKeys[(nestedGroup << 3)
                                                                        + nestedSlot]);
                                                            }
                                                            nestedSlots >>= 8;
                                                        }
                                                        // As in the outer loop, a partial final group ends
                                                        // the nested walk.
                                                        if (nestedSlotCount != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (nestedGroup == nestedLastGroup) {
                                                        break;
                                                    }
                                                    nestedGroup++;
                                                }
                                            }
                                        } else {
                                            // A plain state object contributes its current
                                            // readable record for this snapshot.
                                            record = Snapshots.current(stateObject.firstRecord(), snapshot);
                                        }
                                        // Both the record's identity and its recordSnapshotId feed
                                        // the hash, so a new record, or one stamped with another
                                        // id, changes the result.
                                        hash = (hash * 31 + System.identityHashCode(record)) * 31 + Long.hashCode(record.recordSnapshotId);
                                    }
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                // Returning inside try still runs the finally block, so observers
                                // get done() on this path too.
                                return hash;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
            } finally {
                Object[] doneArray = observers.content;
                int doneCount = observers.size;
                for (int index = 0; index < doneCount; index++) {
                    ((SnapshotObserver) doneArray[index]).done();
                }
            }
            return hash;
        } else {
            return 7;
        }
    }
}
