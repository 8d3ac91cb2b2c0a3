/*
 * Function reference that adapts HarmonicController.changeHarmonic(boolean) to a one-argument
 * action: it unboxes the Boolean, passes it on and returns UnitResult.
 */
package unnamed;

public final class HarmonicChangeRef extends BoundFunctionRef implements ValueAction {
    public HarmonicChangeRef(Object receiver) {
        super(1, receiver, HarmonicController.class, "changeHarmonic", "changeHarmonic(Z)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return UnitResult.INSTANCE;
    }

    public final void invoke(boolean z) {
        HarmonicController.changeHarmonic(z);
    }
}
