/*
 * Composite Playable that holds child Playables and reports them as one unit. Its duration is the
 * cached sum of the children's durations, prepareAll fans out to every child, and the flag query
 * returns a cached result. The cached count, total, sorted copy and flag are correct only after
 * recalculate runs, so any direct change to children must be followed by a call to recalculate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class MediaSequence extends Playable {
    public final ArrayList children;
    /**
     * Copy of children ordered by the key from SortKeyExtractor(0), rebuilt from scratch on every
     * recalculate.
     */
    public final ArrayList sortedChildren;
    public int count;
    public int totalDuration;
    public boolean anyChildFlagged;

    public MediaSequence(List tracks) {
        // this() must run first because it creates the two lists that addAll and recalculate use.
        this();
        this.children.addAll(tracks);
        recalculate();
    }

    public MediaSequence() {
        this.count = 0;
        this.totalDuration = 0;
        this.children = new ArrayList();
        this.sortedChildren = new ArrayList();
    }

    @Override
    public final int getDuration() {
        return this.totalDuration;
    }

    @Override
    public final void prepareAll() {
        for (Playable child : (ArrayList<Playable>) this.children) {
            child.prepareAll();
        }
    }

    @Override
    public final boolean isAnyChildFlagged() {
        return this.anyChildFlagged;
    }

    // Sums the child durations, refreshes the sorted copy and notes whether any child is flagged.
    public final void recalculate() {
        ArrayList children = this.children;
        this.count = children.size();
        this.totalDuration = 0;
        for (Playable child : (ArrayList<Playable>) children) {
            int previous = this.totalDuration;
            // The total uses int arithmetic. For example, children lasting 3000 and 4500 give
            // 7500, and a total past Integer.MAX_VALUE wraps.
            this.totalDuration = child.getDuration() + previous;
        }
        ArrayList sorted = this.sortedChildren;
        sorted.clear();
        sorted.addAll(children);
        // List.sort is stable, so children with equal keys keep their order from children.
        sorted.sort(Comparator.comparingInt(new SortKeyExtractor((byte) 0)));
        // Stops at the first flagged child; the flag is cleared first so removed children no longer count.
        this.anyChildFlagged = false;
        for (Playable track : (ArrayList<Playable>) children) {
            if (track.isAnyChildFlagged()) {
                this.anyChildFlagged = true;
                break;
            }
        }
    }
}
