/*
 * Draws the trailing part of a permission row for the granted value it is handed. When granted is
 * true it shows a 26 dp check icon tinted with accent. Otherwise it shows a text button whose
 * label comes from ts6 with kind 5 and whose click runs onRequest.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.CheckCircleKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** A permission row's end: a check in the accent colour once granted, else an "Allow" button that asks. */
public final class l68 implements Function4 {
    public final long accent;
    public final Function0 onRequest;

    public l68(long accent, Function0 onRequest) {
        this.accent = accent;
        this.onRequest = onRequest;
    }

    @Override
    public Object invoke(Object scope, Object granted, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((Boolean) granted) {
            // Each branch opens its own keyed replace group, so switching between check and button
            // replaces the slots instead of reusing the other branch's.
            c.startReplaceGroup(-1209137301);
            ComposeJava.icon(CheckCircleKt.getCheckCircle(Icons.Rounded.INSTANCE), null, ComposeJava.size(Modifier.Companion, 26.0F), accent, 0, c, 0);
        } else {
            c.startReplaceGroup(-1208972114);
            // The label lambda is remembered under a fixed key, so recompositions reuse it rather
            // than building a new ts6 each time.
            Function3 label = ComposableLambdaKt.rememberComposableLambda(-1209077523, true, new ts6(accent, (byte) 5), c, 54);
            ButtonKt.TextButton(onRequest, null, false, null, null, null, null, null, null, label, c, 805306368, 510);
        }
        c.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
