/*
 * One three-argument composable body whose behaviour is picked by kind: 0 shows a LoadingIndicator
 * for a remembered ProgressValue, 1 shows a small circular spinner or a fade indicator depending
 * on the Boolean first argument, and any other kind draws the painter held by an ExplicitState.
 * Every branch takes the composer from the second argument and change bits from the third. When
 * shouldRecompose reports nothing to do, it skips to the group end.
 */
package unnamed;

/** Composable content lambdas, selected by {@link #kind}. */
public final class ComposeLambda implements TriFunction {
    public final byte kind;
    public final Object payload;
    public final long value;

    /**
     * General constructor; the two-argument one below fixes kind 0 with a ThemeLook payload.
     */
    public ComposeLambda(long j, Object obj, byte b) {
        this.kind = b;
        this.value = j;
        this.payload = obj;
    }

    public ComposeLambda(ThemeLook themeLook, long j) {
        this.kind = (byte) 0;
        this.payload = themeLook;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        SlotMarker empty = RememberSlots.EMPTY;
        long value = this.value;
        UnitResult unit = UnitResult.INSTANCE;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ThemeLook themeLook = (ThemeLook) payload;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                // shouldRun is false only when the masked bits are exactly 16; for example,
                // changed = 16 gives false, while 17 or 0 gives true.
                boolean shouldRun = (changed & 0x11) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRecompose(changed & 1, shouldRun)) {
                    boolean valueChanged = composerImpl.changed(value);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The ProgressValue is rebuilt only when value changed or nothing was
                    // remembered yet, so an unchanged value reuses the same instance across
                    // recompositions.
                    if (valueChanged || rememberedValue == empty) {
                        rememberedValue = new ProgressValue(value);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    LoadingIndicator.show(themeLook, (ProgressValue) rememberedValue, true, composerImpl, 384, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                FadeController fadeController = (FadeController) payload;
                boolean loading = (Boolean) obj;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                // When neither bit under mask 6 is set, the Boolean's own change state is folded
                // in: 4 if the composer reports it changed, 2 if not.
                if ((changed & 6) == 0) {
                    changed |= ((UiComposerImpl) composer).changed(loading) ? 4 : 2;
                }
                // With the Boolean folded in, shouldRun is false only for masked bits 18, for
                // example changed = 18 (unchanged Boolean with bit 16 set and bit 0 clear).
                boolean shouldRun = (changed & 0x13) != 18;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRecompose(changed & 1, shouldRun)) {
                    long tint = this.value;
                    if (loading) {
                        // Separate replace-group keys for the two branches keep their slots apart,
                        // so switching loading never reuses the other branch's remembered state.
                        composerImpl.startReplaceGroup(-499763759);
                        ProgressIndicators.circular(SizeModifiers.size(UiModifierCompanion.INSTANCE, 16.0F), tint, 2.5F, 0L, 0, 0.0F, composerImpl, 6, 56);
                        composerImpl.endReplaceGroup(false);
                    } else {
                        composerImpl.startReplaceGroup(-499540745);
                        boolean controllerChanged = composerImpl.changed(fadeController);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (controllerChanged || rememberedValue == empty) {
                            // A new FadeEffect is made only when fadeController changed or no
                            // value was remembered yet.
                            rememberedValue = new FadeEffect(fadeController);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        FadeIndicator.draw((FadeCallback) rememberedValue, tint, composerImpl, 0);
                        composerImpl.endReplaceGroup(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ExplicitState state = (ExplicitState) payload;
                UiComposer composer = (UiComposer) obj2;
                int changed = (Integer) obj3;
                boolean shouldRun = (changed & 0x11) != 16;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldRecompose(changed & 1, shouldRun)) {
                    // The painter is read from the state on every run, so a new PainterHolder is
                    // drawn on the next recomposition.
                    IconDrawer.draw(((PainterHolder) state.getValue()).painter, 0, value, composerImpl);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
