/*
 * Stores every argument of one NowPlayingUtils.drawSettings call so Compose can re-enter the
 * settings text field from its restart scope: the value and its change callback, the slot lambdas,
 * styling, keyboard options, line limits, and the change and default masks. The constructor only
 * stores them, and invoke replays them in the same order with the composer it receives.
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** NowPlayingUtils.drawSettings' restart (the settings text field): draws the field again with the same arguments. */
public final class ErrorRetryWrapper implements Function2 {
    private final String value;
    private final Function1 onValueChange;
    private final Modifier modifier;
    private final boolean enabled;
    private final TextStyle style;
    private final Function2 label, placeholder, leading, trailing;
    private final boolean isError;
    private final VisualTransformation transformation;
    private final KeyboardOptions options;
    private final KeyboardActions actions;
    private final boolean singleLine;
    private final int maxLines, minLines;
    private final Shape shape;
    private final TextFieldColors colors;
    /**
     * changed and changed1 are the two ints of change flags for drawSettings' parameters, and
     * defaults is the mask of parameters left to their defaults.
     */
    private final int changed, changed1, defaults;

    public ErrorRetryWrapper(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle style, Function2 label,
            Function2 placeholder, Function2 leading, Function2 trailing, boolean isError, VisualTransformation transformation,
            KeyboardOptions options, KeyboardActions actions, boolean singleLine, int maxLines, int minLines, Shape shape,
            TextFieldColors colors, int changed, int changed1, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.label = label;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.isError = isError;
        this.transformation = transformation;
        this.options = options;
        this.actions = actions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Only the first flag word gets | 1, which marks the rerun as forced. Both words pass
        // through updateChangedFlags so that flags recorded at the first call hold for a fresh
        // one. defaults goes through unchanged, because the same parameters are still defaulted.
        NowPlayingUtils.drawSettings(value, onValueChange, modifier, enabled, style, label, placeholder, leading, trailing, isError,
                transformation, options, actions, singleLine, maxLines, minLines, shape, colors, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
        return Unit.INSTANCE;
    }
}
