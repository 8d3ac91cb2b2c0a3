/*
 * Stores the arguments for one composable text call and replays them when the composer invokes it.
 */
package unnamed;

import java.util.Map;

public final class RenderAction implements v13 {
    public final fn context;
    public final kq5 source;
    public final jh9 provider;
    public final s13 handler;
    public final byte flags;
    public final boolean enabled;
    public final int width;
    public final boolean visible;
    public final Map options;
    public final int primaryColor;
    public final int secondaryColor;

    /**
     * flags is narrowed to a byte, so 300 becomes 44, and visible counts as true for any nonzero
     * int.
     */
    public RenderAction(fn context, kq5 source, jh9 provider, s13 handler, int flags, boolean enabled, int width, int visible, Map options, int primaryColor, int secondaryColor) {
        this.context = context;
        this.source = source;
        this.provider = provider;
        this.handler = handler;
        this.flags = (byte) flags;
        this.enabled = enabled;
        this.width = width;
        this.visible = (visible != 0);
        this.options = options;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        i21 composerScope = (i21) composer;
        ((Integer) integer).getClass();
        // Bit 0 of primaryColor is forced on before uh4.J; secondaryColor goes through unchanged.
        // xb4.a is foundation BasicText: its defaults mask goes before the composer, its changed flags after.
        int primaryColor = uh4.J(this.primaryColor | 1);
        int secondaryColor = uh4.J(this.secondaryColor);
        // visible is passed back as 1 or 0, and the adjusted primaryColor goes last, after the
        // composer.
        ComposeJava.basicText(this.context, this.source, this.provider, this.handler, this.flags, this.enabled, this.width, this.visible ? 1 : 0, this.options, secondaryColor, composerScope, primaryColor);
        return cu9.a;
    }
}
