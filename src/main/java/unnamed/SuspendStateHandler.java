/*
 * Continuation frame for StateLoader.load; invokeSuspend stores the resumed value, sets label's
 * sign bit and calls load again with itself.
 */
package unnamed;

public final class SuspendStateHandler extends InterceptingContinuation {

    final StateLoader owner;
    Object result;
    int label;

    public SuspendStateHandler(StateLoader loader, y91 continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
