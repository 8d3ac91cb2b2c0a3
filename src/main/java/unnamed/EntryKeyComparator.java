package unnamed;

import java.util.Comparator;

import kotlin.Pair;

/** Orders appendJsonValue's (key, value) pairs by key, so an object's keys are written sorted. */
public final class EntryKeyComparator implements Comparator<Pair> {
    public final int kind;

    public EntryKeyComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Pair a, Pair b) {
        return ((String) a.getFirst()).compareTo((String) b.getFirst());
    }
}
