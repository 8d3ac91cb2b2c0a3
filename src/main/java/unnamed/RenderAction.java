package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Map;

public final class RenderAction implements Function2 {
    public final AnnotatedString context;
    public final Modifier source;
    public final TextStyle provider;
    public final Function1 handler;
    public final byte flags;
    public final boolean enabled;
    public final int width;
    public final boolean visible;
    public final Map options;
    public final int primaryColor;
    public final int secondaryColor;

    public RenderAction(AnnotatedString context, Modifier source, TextStyle provider, Function1 handler, int flags, boolean enabled, int width, int visible, Map options, int primaryColor, int secondaryColor) {
        this.context = context;
        this.source = source;
        this.provider = provider;
        this.handler = handler;
        // Narrowed to a byte: values above 127 wrap, e.g. 200 becomes -56.
        this.flags = (byte) flags;
        this.enabled = enabled;
        this.width = width;
        // Any non-zero value becomes true and is passed on as 1, so 2 reaches xb4.a as 1.
        this.visible = (visible != 0);
        this.options = options;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer composerScope = (Composer) composer;
        ((Integer) integer).getClass();
        // Bit 0 of primaryColor is forced on before uh4.J; secondaryColor goes through unchanged.
        // xb4.a is foundation BasicText: its defaults mask goes before the composer, its changed flags after.
        int primaryColor = RecomposeScopeImplKt.updateChangedFlags(this.primaryColor | 1);
        int secondaryColor = RecomposeScopeImplKt.updateChangedFlags(this.secondaryColor);
        ComposeJava.basicText(this.context, this.source, this.provider, this.handler, this.flags, this.enabled, this.width, this.visible ? 1 : 0, this.options, secondaryColor, composerScope, primaryColor);
        return Unit.INSTANCE;
    }
}
