/*
 * Pairs a fixed owner with a list that starts empty; the list itself is changed in place, since
 * only the field is final.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueue {

    public final QueueOwner owner;

    public final ArrayList items;

    public PendingQueue(QueueOwner queueOwner) {
        this.owner = queueOwner;
        this.items = new ArrayList<>();
    }
}
