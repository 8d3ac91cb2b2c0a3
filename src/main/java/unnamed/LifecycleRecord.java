/*
 * Mutable record of a jz2 owner at an index, holding target and current Lifecycle states, an
 * attached flag, and four counters that start at zero.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleRecord {
    public int index;
    public jz2 owner;
    public Lifecycle.State targetState;
    public Lifecycle.State currentState;
    public boolean attached;
    public int pausedCount;
    public int hiddenCount;
    public int stoppedCount;
    public int visibleCount;

    public LifecycleRecord() { }

    /**
     * Both constructors start targetState and currentState at RESUMED. They differ only in
     * attached, which is true here and false in the two-argument form.
     */
    public LifecycleRecord(jz2 instance, int index, int regExpStart) {
        this.index = index;
        this.owner = instance;
        this.attached = true;
        this.targetState = (this.currentState = Lifecycle.State.RESUMED);
    }

    public LifecycleRecord(jz2 owner, int index) {
        this.index = index;
        this.owner = owner;
        this.attached = false;
        Lifecycle.State blockexpr4 = Lifecycle.State.RESUMED;
        this.targetState = blockexpr4;
        this.currentState = blockexpr4;
    }
}
