package unnamed;

public final class LifecycleRecord {
    public int index;
    public jz2 owner;
    public nv4 targetState;
    public nv4 currentState;
    public boolean attached;
    public int pausedCount;
    public int hiddenCount;
    public int stoppedCount;
    public int visibleCount;

    public LifecycleRecord() { }

    public LifecycleRecord(jz2 instance, int index, int regExpStart) {
        this.index = index;
        this.owner = instance;
        this.attached = true;
        this.targetState = (this.currentState = nv4.RESUMED);
    }

    public LifecycleRecord(jz2 owner, int index) {
        this.index = index;
        this.owner = owner;
        this.attached = false;
        nv4 blockexpr4 = nv4.RESUMED;
        this.targetState = blockexpr4;
        this.currentState = blockexpr4;
    }
}
