/*
 * Composable body that forwards stored transition arguments to one of two layout functions, chosen
 * by kind. The first constructor sets kind 0 and keeps two ComposableLambdas in from and to. The
 * second sets kind 1 and keeps a TransitionSpec in from and a ProgressState in to, so invoke casts
 * those fields according to kind.
 */
package unnamed;

public final class TransitionLambda implements Function2 {

    public final long endTime;

    public final long startTime;

    public final float fraction;

    public final Modifier layoutSpec;

    public final ComposableLambda easing;

    public final int flags;

    public final byte kind;

    public final Object to;

    public final Object from;

    public TransitionLambda(int flags, Modifier layoutSpec, long startTime,
            long endTime, float fraction, ComposableLambda easing,
            ComposableLambda from, ComposableLambda to, int dummy) {
        this.kind = 0;
        this.flags = flags;
        this.layoutSpec = layoutSpec;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fraction = fraction;
        this.easing = easing;
        this.from = from;
        this.to = to;
    }

    public TransitionLambda(TransitionSpec transitionSpec, Modifier layoutSpec,
            float fraction, ProgressState progressState, long startTime,
            long endTime, ComposableLambda easing, int flags) {
        // from and to are typed Object because what they hold depends on kind; the casts in invoke
        // rely on each constructor setting its own kind.
        this.kind = 1;
        this.from = transitionSpec;
        this.layoutSpec = layoutSpec;
        this.fraction = fraction;
        this.to = progressState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.easing = easing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        Object result;
        if (this.kind == 0) {
            ComposableLambda from = (ComposableLambda) this.from;
            ComposableLambda to = (ComposableLambda) this.to;
            Composer composer = (Composer) composerObj;
            ((Integer) changedFlagsObj).getClass();
            // The changed-flags argument is only null-checked; kind 0 passes a fixed value through
            // spreadBits instead of deriving one from it.
            int targetType = AppHelpers.spreadBits(14377345);
            ContextMenuItem.transitionLayout(this.flags, this.layoutSpec,
                    this.startTime, this.endTime, this.fraction, this.easing,
                    from, to, composer, targetType);
            result = Unit.INSTANCE;
        } else {
            TransitionSpec transitionSpec = (TransitionSpec) this.from;
            ProgressState progressState = (ProgressState) this.to;
            Composer composer = (Composer) composerObj;
            ((Integer) changedFlagsObj).getClass();
            // Kind 1 sets the lowest bit of flags before spreadBits and hands every stored value
            // to sk9.a.
            int targetType2 = AppHelpers.spreadBits(this.flags | 1);
            sk9.a(transitionSpec, this.layoutSpec, this.fraction,
                    progressState, this.startTime, this.endTime, this.easing,
                    composer, targetType2);
            result = Unit.INSTANCE;
        }
        return result;
    }
}
