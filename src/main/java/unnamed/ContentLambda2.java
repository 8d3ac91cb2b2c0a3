/*
 * Composable body with two modes, each rendering a Selectable whose action is built from content
 * and whose inner content is a TimedLambda over time. Mode 0 wraps content in a remembered
 * ContentLambda; every other mode passes content straight through.
 */
package unnamed;

public final class ContentLambda2 implements Function2 {

    public final byte mode;
    public final Function0 content;
    public final long time;

    public ContentLambda2(Function0 content, long time, byte mode) {
        this.mode = mode;
        this.content = content;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // z is false only when the low two bits of changed equal 2 (e.g. changed=2), and i
                // is the lowest bit; when S returns false for them the group is skipped instead of
                // being rendered.
                boolean z = (changed & 3) != 2;
                int i = 1 & changed;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.S(i, z)) {
                    Object next = impl.rememberedValue();
                    // The EMPTY sentinel means nothing has been remembered yet, so the
                    // ContentLambda is created once and the same instance is reused on later
                    // passes.
                    if (next == ComposerEmptyKey.EMPTY) {
                        next = new ContentLambda(this.content, (byte) 23);
                        impl.updateRememberedValue(next);
                    }
                    SelectionUtils.Selectable((Function0) next, null, false, null, null, null, Constants.composableLambda(-1486660127, new TimedLambda(this.time, (byte) 2), impl), impl, 805306374, 510);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                boolean z2 = (changed2 & 3) != 2;
                int i2 = changed2 & 1;
                ComposerImpl impl2 = (ComposerImpl) composer2;
                if (impl2.S(i2, z2)) {
                    ComposableLambda composableLambda = Constants.composableLambda(666446691, new TimedLambda(this.time, (byte) 1), impl2);
                    SelectionUtils.Selectable(this.content, null, false, null, null, null, composableLambda, impl2, 805306374, 510);
                } else {
                    impl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
