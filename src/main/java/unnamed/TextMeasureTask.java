/*
 * The whole run sits inside a trace section that the outer finally closes, so begin and end always
 * pair on this thread. The work happens inside a child of the current mutable snapshot. The
 * previous snapshot is restored even on failure, changes are applied only after measurement
 * returns normally, and the child is disposed on every path.
 */
package unnamed;

import android.os.Trace;

import java.util.List;

// Measures text in the background. Works inside a nested mutable snapshot,
// resolves the style, runs a HeaderData, then applies and disposes the snapshot.
public final class TextMeasureTask implements Runnable {

    public final AnnotatedStringParser density;

    public final FontFamilyResolver fontFamilyResolver;

    public final FlowState textStyle;

    public final LayoutContext layoutDirection;

    public final boolean softWrap;

    public final TextStyle text;

    public final List spans;

    public TextMeasureTask(TextStyle text, FlowState textStyle, List spans,
            AnnotatedStringParser density, LayoutContext layoutDirection,
            FontFamilyResolver fontFamilyResolver, boolean softWrap) {
        this.text = text;
        this.textStyle = textStyle;
        this.spans = spans;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.softWrap = softWrap;
    }

    @Override
    public final void run() {
        TextStyle text = this.text;
        FlowState ts = this.textStyle;
        List sp = this.spans;
        AnnotatedStringParser density = this.density;
        LayoutContext ld = this.layoutDirection;
        FontFamilyResolver resolver = this.fontFamilyResolver;
        boolean softWrap = this.softWrap;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            MutableSnapshot snap = null;
            Snapshot2 global = Snapshots.current();
            // Take a nested mutable snapshot of the current snapshot; a read-only
            // current snapshot cannot be used.
            MutableSnapshot base = global instanceof MutableSnapshot
                    ? (MutableSnapshot) global : null;
            // A read-only current snapshot, or a nested take that returns null, throws before
            // anything is made current, so nothing needs disposing yet.
            if (base == null || (snap =
                    base.takeNestedMutableSnapshot(null, null)) == null) {
                throw new IllegalStateException(
                        "Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                Snapshot2 old = snap.makeCurrent();
                try {
                    // Null spans become an empty list, so HeaderData always receives a list;
                    // initialize runs before finish.
                    TextStyle resolved = ContextMenuItem.resolve(text, ts);
                    HeaderData data = new HeaderData(density, ld, resolver, resolved,
                            sp != null ? sp
                                    : (List) EmptyList.INSTANCE,
                            softWrap);
                    data.initialize();
                    data.finish();
                } finally {
                    // Restoring the snapshot that makeCurrent returned keeps the calling thread's
                    // snapshot intact, whether measurement succeeds or throws.
                    Snapshot2.restoreCurrent(old);
                }
            } catch (Throwable t) {
                // On failure the child is disposed without being applied, so none of its changes
                // reach the parent.
                snap.dispose();
                throw t;
            }
            try {
                // The child's changes are applied and the result checked; dispose runs even if
                // that throws.
                snap.apply().check();
            } finally {
                snap.dispose();
            }
        } finally {
            Trace.endSection();
        }
    }
}
