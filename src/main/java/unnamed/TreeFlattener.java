/*
 * Flattens a tree of layout nodes into a reading order. collectVisible walks the tree depth-first
 * and adds nodes that pass the predicates. For each node flagged as a group, it orders the
 * children separately into a memo map keyed by node id. buildOrderedList clusters the collected
 * nodes into rows by overlapping vertical spans, sorts the rows, and sorts each row side to side
 * by layout direction. It then applies a final order sort and splices each group's ordered
 * children in after the group node, or in its place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class TreeFlattener {

    /**
     * Index 0 is built from the rtl comparator and index 1 from the ltr one, each wrapped in two
     * adapters.
     */
    public static final Comparator[] comparators;

    public static final SwitchFunction emptyState;

    static {
        Comparator[] built = new Comparator[2];
        for (int i = 0; i < 2; i++) {
            ExtensionComparator c = i == 0 ? ExtensionComparator.rtl : ExtensionComparator.ltr;
            ComparatorAdapter inner = new ComparatorAdapter(c, (byte) 12);
            built[i] = new ComparatorAdapter(inner, (byte) 13);
        }
        comparators = built;
        emptyState = new SwitchFunction((byte) 2);
    }

    public static final void collectVisible(LayoutNode node,
                                            ArrayList list,
                                            NodePredicate nodePredicate,
                                            NodePredicate shouldTraverse,
                                            MemoMap memoMap) {
        // The group flag defaults to false when the node's modifiers lack the key.
        Boolean bool = (Boolean) node.modifiers.values.get(NodeKeys.key);
        boolean accessibilityDescendants = bool != null ? bool : false;
        // A group node is considered even when shouldTraverse rejects it, but it is added only if
        // nodePredicate accepts it.
        if (accessibilityDescendants || (boolean) shouldTraverse.invoke(node)) {
            if ((boolean) nodePredicate.invoke(node)) {
                list.add(node);
            }
        }
        if (accessibilityDescendants) {
            // children of a group are ordered on their own and spliced in afterwards
            memoMap.put(node.id, buildOrderedList(node, nodePredicate, shouldTraverse, LayoutNode.childrenOf(7, node)));
            // Returning here keeps the group's descendants out of list, so they appear only once,
            // through the memo map.
            return;
        }
        List children = LayoutNode.childrenOf(7, node);
        for (int idx = 0, size = children.size(); idx < size; idx++) {
            collectVisible((LayoutNode) children.get(idx), list, nodePredicate, shouldTraverse, memoMap);
        }
    }

    public static final ArrayList buildOrderedList(LayoutNode rootNode,
                                                   NodePredicate nodePredicate,
                                                   NodePredicate shouldTraverse,
                                                   List children) {
        MemoMap memoMap = MemoHolder.instance;
        MemoMap memoMap2 = new MemoMap();
        ArrayList list = new ArrayList();
        // Each call collects into its own fresh memo map, so a nested group's children are spliced
        // only within the ordered list of the call that collected them.
        for (int idx = 0, size = children.size(); idx < size; idx++) {
            collectVisible((LayoutNode) children.get(idx), list, nodePredicate, shouldTraverse, memoMap2);
        }
        boolean isRtl = rootNode.context.direction == FlowState.Rtl;
        // Each row pairs its merged bounds with the list of nodes in it; the initial capacity is
        // only a size hint.
        ArrayList list2 = new ArrayList(list.size() / 2);
        int i = 0;
        for (int j = list.size() - 1; i <= j; ++i) {
            LayoutNode node = (LayoutNode) list.get(i);
            // a node whose vertical span overlaps an existing row joins that row
            grouped:
            {
                // The first node always starts a new row.
                if (i != 0) {
                    float tA = node.h().top;
                    float tB = node.h().bottom;
                    // A node whose top is not above its bottom never joins a row, and a row whose
                    // bounds have collapsed that way accepts no more nodes.
                    boolean isHorizontal = tA >= tB;
                    int k = 0;
                    for (int l = list2.size() - 1; k <= l; ++k) {
                        Pair2 group = (Pair2) list2.get(k);
                        Bounds b = (Bounds) group.getFirst();
                        float gA = b.top;
                        float gB = b.bottom;
                        boolean gHorizontal = gA >= gB;
                        if (!isHorizontal && !gHorizontal) {
                            // The overlap is the intersection of the two spans. A node spanning
                            // 10..30 and a row spanning 20..50 give 20..30, so the row narrows to
                            // 20..30 and the node joins it.
                            float minTop = Math.max(tA, gA);
                            float maxBottom = Math.min(tB, gB);
                            // Spans that only touch, such as 0..10 and 10..20, don't overlap, and
                            // the search moves on to the next row.
                            if (minTop < maxBottom) {
                                // The row keeps its node list and right edge, and its left edge is
                                // clamped to at least 0; only the vertical span is narrowed.
                                list2.set(k, new Pair2(
                                        new Bounds(Math.max(b.left, 0f), minTop, Math.min(b.right, Float.POSITIVE_INFINITY), maxBottom),
                                        ((Pair2) list2.get(k)).getSecond()
                                ));
                                ((List) ((Pair2) list2.get(k)).getSecond()).add(node);
                                // A node joins the first overlapping row found in creation order
                                // and is not checked against later rows.
                                break grouped;
                            }
                        }
                        if (k == l) break;
                    }
                }
                Bounds bounds = node.h();
                list2.add(new Pair2(bounds, CollectionUtils.listOf(new LayoutNode[]{node})));
            }
        }
        ListSorter.sortWith(list2, ExtensionComparator.rows);
        ArrayList sorted = new ArrayList();
        // isRtl ^ true is !isRtl, so right-to-left picks index 0 (rtl) and left-to-right picks
        // index 1 (ltr).
        Comparator sideComparator = comparators[isRtl ^ true ? 1 : 0];
        for (int m = 0, n = list2.size(); m < n; m++) {
            Pair2 group = (Pair2) list2.get(m);
            ListSorter.sortWith((List<?>) group.getSecond(), sideComparator);
            sorted.addAll((Collection) group.getSecond());
        }
        ListSorter.sortWith(sorted, new OrderComparator((byte) 19));
        int x = 0;
        // A node with a memo entry gets its group's ordered children inserted right after it, or
        // in its place when shouldTraverse rejects it. x then skips the inserted nodes. For
        // example, [A,G,B] with G's children [c1,c2] becomes [A,G,c1,c2,B], or [A,c1,c2,B] if G is
        // rejected.
        while (x <= sorted.size() - 1) {
            List extra = (List) memoMap2.get(((LayoutNode) sorted.get(x)).id);
            if (extra != null) {
                if (!(boolean) shouldTraverse.invoke(sorted.get(x))) {
                    sorted.remove(x);
                } else {
                    x++;
                }
                sorted.addAll(x, extra);
                x += extra.size();
                continue;
            }
            x++;
        }
        return sorted;
    }
}
