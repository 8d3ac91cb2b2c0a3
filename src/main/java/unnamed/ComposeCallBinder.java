/*
 * Stores every argument of one ComposeCallHelper.render call so that the call can be repeated
 * later through the two-argument invoke of v13, which supplies only the i21 composer. All captured
 * values are passed back unchanged except the two change masks, which go through uh4.J; the first
 * mask also has its lowest bit set by changed | 1.
 */
package unnamed;

public final class ComposeCallBinder implements v13 {
    public final boolean enabled;
    public final kq5 scope;
    public final r13 dispatcher;
    public final boolean animated;
    public final CompositionKey transition;
    public final jh9 motion;
    public final ProgressState shape;
    public final BorderSpec border;
    public final LayoutSpec layout;
    public final fd0 colors;
    public final ModifierChain modifier;
    public final TypographyKey typography;
    public final int changed;
    public final int changed1;

    public ComposeCallBinder(boolean enabled, kq5 scope, r13 dispatcher, boolean animated, CompositionKey transition, jh9 motion, ProgressState shape, BorderSpec border, LayoutSpec layout, fd0 colors, ModifierChain modifier, TypographyKey typography, int changed, int changed1) {
        this.enabled = enabled;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.animated = animated;
        this.transition = transition;
        this.motion = motion;
        this.shape = shape;
        this.border = border;
        this.layout = layout;
        this.colors = colors;
        this.modifier = modifier;
        this.typography = typography;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        i21 composer = (i21) left;
        ((Integer) right).getClass();
        ComposeCallHelper.render(this.enabled, this.scope, this.dispatcher, this.animated, this.transition, this.motion, this.shape, this.border, this.layout, this.colors, this.modifier, this.typography, composer, uh4.J(this.changed | 1), uh4.J(this.changed1));
        // Every invocation returns cu9.a after render finishes.
        return cu9.a;
    }
}
