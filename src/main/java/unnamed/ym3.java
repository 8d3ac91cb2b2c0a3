package unnamed;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Back in the setup flow: one step back (the handler is enabled only past the first step). */
public final class ym3 implements Function0 {
    public final MutableIntState stepIndex;

    public ym3(MutableIntState stepIndex, byte kind) {
        this.stepIndex = stepIndex;
    }

    @Override
    public Object invoke() {
        stepIndex.setIntValue(Math.max(0, stepIndex.getIntValue() - 1));
        return Unit.INSTANCE;
    }
}
