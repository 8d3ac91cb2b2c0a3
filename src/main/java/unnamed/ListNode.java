/*
 * A doubly linked node holding a value; a new node points to itself as both prev and next.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public ListNode prev;
    public ListNode next;
    public final Object value;
    public ArrayList children;

    public ListNode(NodeValue value) {
        this.value = value;
        this.prev = this;
        this.next = this;
    }
}
