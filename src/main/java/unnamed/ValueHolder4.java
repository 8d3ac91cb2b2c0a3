/*
 * Holds a fixed value and owner plus a state that starts as the owner's initial state; state stays
 * publicly writable afterwards.
 */
package unnamed;

public final class ValueHolder4 implements StatefulValue {
    public final Object value;
    public final RecordOwner owner;
    public xi9 state;

    public ValueHolder4(Object value, RecordOwner owner) {
        this.value = value;
        this.owner = owner;
        this.state = owner.initialState;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final xi9 getState() {
        return this.state;
    }
}
