package unnamed;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A permission result: bumps the counter the permission rows read, so they show the new state. */
public final class vm3 implements Function1 {
    public final MutableIntState counter;

    public vm3(MutableIntState counter, byte kind) {
        this.counter = counter;
    }

    @Override
    public Object invoke(Object granted) {
        counter.setIntValue(counter.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
