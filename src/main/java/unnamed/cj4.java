package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The "Connect mirror" switch of the setup account step. */
public final class cj4 implements Function1 {
    public final Context context;

    public cj4(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object checked) {
        ConnectMirrorSettings.setEnabled(context, (Boolean) checked);
        return Unit.INSTANCE;
    }
}
