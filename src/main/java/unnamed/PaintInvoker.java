/*
 * Defers a FlowRow call until Compose invokes it with a Composer. It replays the modifier,
 * arrangements, alignment, two int values, content and mask captured at construction. The field
 * names do not match their types: stateHolder holds the Modifier, modifier and settings hold the
 * arrangements, and colors holds the alignment.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PaintInvoker implements Function2 {
    public final Modifier stateHolder;
    public final Arrangement.Horizontal modifier;
    public final Arrangement.Vertical settings;
    public final Alignment.Vertical colors;
    public final int width;
    public final int height;
    public final ComposableLambda content;
    public final int flags;
    public final byte mask;

    public PaintInvoker(Modifier stateHolder, Arrangement.Horizontal modifier, Arrangement.Vertical settings, Alignment.Vertical colors, int width, int height, ComposableLambda content, int flags, int mask) {
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.settings = settings;
        this.colors = colors;
        this.width = width;
        this.height = height;
        this.content = content;
        this.flags = flags;
        // The mask is narrowed to a byte, so only values 0 to 127 pass through unchanged; 200, for
        // example, becomes -56.
        this.mask = (byte) mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer0 = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags, e.g. 4 becomes 5,
        // while the incoming Integer is only type-checked.
        int changed = this.flags | 1;
        int sample = AppHelpers.updateChangedFlags(changed);
        FlowLayoutKt.FlowRow(this.stateHolder, this.modifier, this.settings, this.colors, this.width, this.height, (Function3) this.content, composer0, sample, this.mask);
        return Unit.INSTANCE;
    }
}
