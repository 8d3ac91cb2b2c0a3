/*
 * Two-argument function whose behaviour is chosen by kind. Kinds 0 and 1 both call
 * ListUtils2.IndexedItem, and any other kind calls PlayerPrefs.DotIndicator. Each branch passes
 * firstArg, secondArg and payload, together with the first invocation argument and uh4.J of a
 * constant. The second argument is only checked to be a non-null Integer, and every branch returns
 * cu9.a.
 */
package unnamed;

public final class DispatchingFunction implements v13 {
    public final Object payload;
    public final int secondArg;
    public final byte kind;
    public final int firstArg;

    /**
     * defaultArg is accepted but not stored, so it has no effect on invoke.
     */
    public DispatchingFunction(int key, int changed, Object modifier, int defaultArg, byte variant) {
        this.kind = variant;
        this.firstArg = key;
        this.secondArg = changed;
        this.payload = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagObj) {
        switch (this.kind) {
            case 0: {
                s13 modifier = (s13) this.payload;
                i21 composer = (i21) composerObj;
                ((Integer) flagObj).getClass();
                int changed = this.secondArg;
                int i = this.firstArg;
                ListUtils2.IndexedItem(i, changed, modifier, composer, uh4.J(1));
                return cu9.a;
            }
            case 1: {
                s13 modifier = (s13) this.payload;
                i21 composer = (i21) composerObj;
                ((Integer) flagObj).getClass();
                int changed = this.secondArg;
                int i = this.firstArg;
                ListUtils2.IndexedItem(i, changed, modifier, composer, uh4.J(1));
                return cu9.a;
            }
            default:
        }
        // The default branch casts payload to kq5 rather than s13. An instance built with kinds 0
        // or 1 must therefore carry an s13, and any other kind a kq5, or a ClassCastException
        // follows.
        kq5 modifier = (kq5) this.payload;
        i21 composer = (i21) composerObj;
        ((Integer) flagObj).getClass();
        int changed = this.secondArg;
        int i = this.firstArg;
        PlayerPrefs.DotIndicator(i, changed, modifier, composer, uh4.J(385));
        return cu9.a;
    }
}
