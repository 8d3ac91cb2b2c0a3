/*
 * Holds four captured arguments, a lambda, flags and a mode, and when called with a composer it
 * forwards them to a composable entry point chosen by kind. Kinds 0 and 1 call
 * CatalogDownloader.start with the same arguments, and any other kind calls
 * CollapsibleSection.render. The second call argument is only checked for null, and the stored
 * flags are always sent with bit 1 set through AppHelpers.spreadBits.
 */
package unnamed;

public final class DispatchFunction4 implements Function2 {
    /**
     * Also decides how the four Object fields and the scope are cast; a payload of the wrong type
     * throws ClassCastException at invoke.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Cast to ComposableLambda for kinds 0 and 1, and to ValueAction for every other kind.
     */
    public final LambdaBase scope;
    public final int flags;
    public final byte mode;

    public DispatchFunction4(Object first, Object second, Object third, Object fourth, LambdaBase scope, int flags, int mode, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.scope = scope;
        this.flags = flags;
        // The int is narrowed to a byte, so values outside -128..127 wrap; for example 300 is
        // stored as 44.
        this.mode = (byte)mode;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        int flags = this.flags;
        LambdaBase lambda = this.scope;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch(kind) {
            case 0: {
                Integer number = (Integer)first;
                ClickAction action = (ClickAction)second;
                String text = (String)third;
                Function2 content = (Function2)fourth;
                ComposableLambda body = (ComposableLambda)lambda;
                Composer composer = (Composer)composerValue;
                Integer changed = (Integer)changedValue;
                // Throws NullPointerException if changedValue is null; otherwise its value is not
                // used.
                changed.getClass();
                // The stored flags are ORed with 1 before spreading, so flags 4 becomes 5.
                CatalogDownloader.start(number, action, text, content, body, composer, AppHelpers.spreadBits(flags | 1), this.mode);
                return unit;
            }
            case 1: {
                Integer number = (Integer)first;
                ClickAction action = (ClickAction)second;
                String text = (String)third;
                Function2 content = (Function2)fourth;
                ComposableLambda body = (ComposableLambda)lambda;
                Composer composer = (Composer)composerValue;
                Integer changed = (Integer)changedValue;
                changed.getClass();
                CatalogDownloader.start(number, action, text, content, body, composer, AppHelpers.spreadBits(flags | 1), this.mode);
                return unit;
            }
            default: {
                Modifier modifier = (Modifier)first;
                SectionOptions options = (SectionOptions)second;
                SectionLayout layout = (SectionLayout)third;
                AnimatedItem item = (AnimatedItem)fourth;
                ValueAction action = (ValueAction)lambda;
                Composer composer = (Composer)composerValue;
                Integer changed = (Integer)changedValue;
                changed.getClass();
                CollapsibleSection.render(modifier, options, layout, item, action, composer, AppHelpers.spreadBits(flags | 1), this.mode);
                return unit;
            }
        }
    }
}
