/*
 * Builds one clickable, clipped layout node. When the composer says the group must run, it chains
 * the stored modifier with fixed arrangement and default modifiers. It then resolves a duration
 * from the stored millis and fraction, and converts the stored length to pixels through the
 * current density local. Progress styling, a click handler with an indication and enabled flag,
 * and clipping are applied next. Finally it emits a row-measured node and runs the stored content
 * lambda inside it; otherwise the whole group is skipped. All inputs are final fields set at
 * construction; only the composer and the flags integer come from the call.
 */
package unnamed;

public final class ComposableContent implements Function2 {
    public final Modifier modifier;
    public final LifecycleMarker itemState;
    /**
     * Used twice: for the progress styling of the modifier and again when building the click
     * indication.
     */
    public final ProgressState textStyle;
    public final long durationMillis;
    public final float fraction;
    public final ShapeSpec shape;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Passed to toPx of the consumed density object; the pixel result goes to applyProgress
     * together with the shape.
     */
    public final float density;
    public final ComposableLambda colors;

    public ComposableContent(Modifier modifier, LifecycleMarker lifecycleMarker, ProgressState progressState, long j, float f, ShapeSpec shapeSpec, boolean z, Function0 function0, float f2, ComposableLambda composableLambda) {
        this.modifier = modifier;
        this.itemState = lifecycleMarker;
        this.textStyle = progressState;
        this.durationMillis = j;
        this.fraction = f;
        this.shape = shapeSpec;
        this.enabled = z;
        this.onClick = function0;
        this.density = f2;
        this.colors = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // False only when the two lowest bits are exactly 2. For example 2 gives false, while 0, 1
        // and 3 give true; shouldExecute gets this together with the low bit.
        boolean z = (intValue & 3) != 2;
        int i2 = intValue & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(i2, z)) {
            Defaults defaults = DefaultsHolder.DEFAULTS;
            ArrangementHolder arrangement = ArrangementHolder.INSTANCE;
            Modifier then = this.modifier.then(arrangement);
            LocalKey indicationKey = ComposeDefaults.LOCAL_INDICATION;
            ((IndicationConfig) impl.consume(indicationKey)).getClass();
            Modifier then2 = then.then(ModifierDefaults.DEFAULT);
            // Resolution reads from the composer, so the stored millis and fraction alone do not
            // fix the result.
            long resolved = Resolver.resolveDuration(this.durationMillis, this.fraction, impl);
            float px = ((LayoutContext) impl.consume(DensityLocal.LocalDensity)).toPx(this.density);
            ProgressState progressState = this.textStyle;
            Modifier styled = Resolver.applyProgress(then2, progressState, resolved, this.shape, px);
            ((IndicationConfig) impl.consume(indicationKey)).getClass();
            AnimationSpec animationSpec = ComposeDefaults.createIndication(false, 0L, progressState, 215);
            // The click handler gets the item state, indication, enabled flag and onClick; the
            // clip is applied around the already clickable chain.
            Modifier clipped = Constants.clip(HeaderComposables.clickable(styled, this.itemState, animationSpec, this.enabled, null, null, this.onClick, 24));
            BaseRowLayout rowLayout = RowLayout.rowMeasure(ComposeKeys.LAYOUT_KEY, true);
            // The composite key hash is stored on the node below through the hash setter.
            int hashCode = Long.hashCode(impl.compositeKeyHash);
            ComposeLocals currentCompositionLocalMap = impl.currentCompositionLocalMap();
            Modifier materialized = ModifierMerger.materialize(impl, clipped);
            ComposeProfiler.shared.getClass();
            // The node must be created or reused before the setters run, because each
            // updateRememberedValue targets the current node.
            impl.startReusableNode();
            if (impl.inserting) {
                // Inserting builds a new node from the factory; otherwise the existing node at
                // this position is reused.
                impl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                impl.useNode();
            }
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.SET_MEASURE_POLICY, rowLayout);
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.SET_LOCAL_MAP, currentCompositionLocalMap);
            Integer valueOf = hashCode;
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.SET_HASH, valueOf);
            ComposeSetters.updateSemanticsKeys(impl);
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.SET_MODIFIER, materialized);
            // Content runs after all node properties are set, so children see the updated measure
            // policy, locals and modifier.
            CrashReporter.invokeComposable(0, this.colors, impl, true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
