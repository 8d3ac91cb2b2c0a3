/*
 * Composer-driven setter for a render holder. The kind byte decides whether invoke installs and
 * resets the renderer, attaches a listener, or posts a render task. Branches 1 and 2 work on
 * currentRenderer(), which branch 0 assigns.
 */
package unnamed;

public final class PlayerStateHandler implements TwoArgFunction {
    public final byte kind;
    public final RenderHolder holder;

    public PlayerStateHandler(RenderHolder renderHolder, byte kind) {
        this.kind = kind;
        this.holder = renderHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        RenderHolder renderHolder = this.holder;
        switch (i) {
            case 0:
                RenderMode renderMode = renderHolder.mode;
                ComposerLocals composerLocals = (ComposerLocals) obj;
                RenderHolder renderHolder2 = (RenderHolder) obj2;
                // Reuses the RenderState cached on the locals, and creates and caches one on first
                // use.
                RenderState renderStateCache = composerLocals.cache;
                if (renderStateCache == null) {
                    renderStateCache = new RenderState(composerLocals, renderMode);
                    composerLocals.cache = renderStateCache;
                }
                renderHolder.renderer = renderStateCache;
                // The reset happens before the mode check, for both new and reused renderers.
                renderHolder.currentRenderer().reset();
                RenderState renderStateCurrentRenderer = renderHolder.currentRenderer();
                // A newly created renderer already has the holder's mode, so only a cached
                // renderer with another mode is updated and has its root refreshed.
                if (renderStateCurrentRenderer.mode != renderMode) {
                    renderStateCurrentRenderer.mode = renderMode;
                    renderStateCurrentRenderer.update(false);
                    ComposerLocals.refresh$default(renderStateCurrentRenderer.root, false, 7);
                }
                break;
            case 1:
                ComposerLocals composerLocals1 = (ComposerLocals) obj;
                Listener listener = (Listener) obj2;
                renderHolder.currentRenderer().listener = listener;
                break;
            default:
                ComposerLocals composerLocals2 = (ComposerLocals) obj;
                TwoArgFunction function2 = (TwoArgFunction) obj2;
                RenderState renderState = renderHolder.currentRenderer();
                String label = renderState.label;
                // The task receives the renderer's label as read at the moment of posting.
                composerLocals2.post(new RenderTask(renderState, function2, label));
                break;
        }
        return unit;
    }
}
