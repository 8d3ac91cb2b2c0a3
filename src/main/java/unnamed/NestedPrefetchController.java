/*
 * Holds an owner, a list of states and one queue slot per state, plus an active flag and count and
 * depth counters. An empty state list is passed to l84.a with a message.
 */
package unnamed;

import java.util.List;

public final class NestedPrefetchController {

    public final t27 owner;

    public final List states;

    public final List[] stateQueues;

    public boolean active;

    public int count;
    public int depth;

    public NestedPrefetchController(t27 owner, List states) {
        this.owner = owner;
        this.states = states;
        // The array matches the state count, and its entries start as null.
        this.stateQueues = new List[states.size()];

        if (states.isEmpty()) {
            l84.a("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
