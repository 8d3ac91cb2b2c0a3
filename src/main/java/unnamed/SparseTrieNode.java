/*
 * Builds a trie keyed by code points: insert descends one SparseArray child per position of a
 * KeySequence, creating missing children, and stores the sequence at the final node.
 */
package unnamed;


import android.util.SparseArray;

public final class SparseTrieNode {
    public KeySequence value;
    public final SparseArray<SparseTrieNode> children;

    public SparseTrieNode(int capacity) {
        this.children = new SparseArray<>(capacity);
    }

    public final void insert(KeySequence slot, int start, int end) {
        int key = slot.getCodepointAt(start);
        SparseArray<SparseTrieNode> sparseArray = this.children;
        SparseTrieNode child = (SparseTrieNode) sparseArray.get(key);

        if (child == null) {
            child = new SparseTrieNode(1);
            sparseArray.put(slot.getCodepointAt(start), child);
        }
        // end is inclusive: start 0 and end 2 descend through three nodes and store slot in the
        // third.
        if (start < end) {
            child.insert(slot, start + 1, end);
        } else {
            child.value = slot;
        }
    }
}
