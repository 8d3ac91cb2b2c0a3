/*
 * Six composable content lambdas sharing one Navigator, picked by kind: 0 draws a padded header
 * row with a pressable icon and bold releases title, 1 a rounded clickable notice, 2 an item row
 * from an ItemState, 3 the navigation content, 4 a prompt, and any other kind starts an effect.
 * Every branch unboxes the change mask, asks shouldExecute whether to run, and otherwise calls
 * skipToGroupEnd. Callbacks built from the navigator are stored in the composer's remembered slot
 * and rebuilt only when the navigator changes or the slot is still EMPTY, so recompositions reuse
 * the same callback object.
 */
package unnamed;

import app.revera.R;

public final class ScreenContentLambda2 implements TriFunction {
    public final byte kind;
    public final Navigator callbacks;

    public ScreenContentLambda2(Navigator callbacks, byte kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                ComposeScope scope = (ComposeScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                scope.getClass();
                ComposerImpl impl = (ComposerImpl) composer;
                // shouldExecute gets the low bit of the mask and whether bits 0 and 4 together
                // differ from 16; a mask of 16 gives (0, false) and 17 gives (1, true).
                if (impl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    MeasurePolicy measurePolicy = DeviceRef.measurePolicy;
                    Modifier modifier = PaddingModifiers.paddingValues(SizeFactory.matchParent(SizeModifiers.fillMaxWidth(ModifierDefaults.DEFAULT, 1.0f)), 16.0f, 12.0f, 16.0f, 12.0f);
                    MeasureResult measureResult = RememberedValueFactory.rememberValue(FloatUtils.defaultValueFactory, measurePolicy, impl, 48);
                    // The composite key hash is folded from long to int with Long.hashCode and
                    // stored boxed below under hashKey.
                    int hashCode = Long.hashCode(impl.compositeKeyHash);
                    ComposeLocals compositionLocalStackCopy = impl.getCompositionLocals();
                    Modifier resolvedModifier = ComposeMeasure.resolveModifier(impl, modifier);
                    ComposeProfiler.instance.getClass();
                    // Opens the row's group; a new node is created on first insertion and the
                    // existing node reused on recomposition, and the measure policy, locals, hash,
                    // semantics and modifier updates below apply to that node before
                    // endRestartGroup closes it.
                    impl.startGroup();
                    if (impl.inserting) {
                        impl.createNode(ComposerLocals.nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.measureKey, measureResult);
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.localsKey, compositionLocalStackCopy);
                    Integer hash = hashCode;
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.hashKey, hash);
                    AppHelpers2.updateSemanticsKeys(impl);
                    AppHelpers2.updateRememberedValue(impl, DeviceRef.modifierKey, resolvedModifier);
                    ImageVector vectorDefaultIcon = ClipModifier.defaultIcon();
                    long j = ColorScheme.transparent;
                    boolean changed = impl.changed(this.callbacks);
                    Object remembered = impl.rememberedValue();
                    // A new NavigatorCallback is built only if the navigator differs from the one
                    // seen last time or nothing has been remembered yet; otherwise the stored
                    // callback is reused, keeping the icon's press handler stable.
                    if (changed || remembered == ComposerEmptyKey.EMPTY) {
                        remembered = new NavigatorCallback(this.callbacks, (byte) 2);
                        impl.updateValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    function0.getClass();
                    // The icon has an empty content description, a 26-unit size and a
                    // PressScaleModifier carrying the remembered navigator callback.
                    IconComposables.Icon(vectorDefaultIcon, "", SizeModifiers.size(ComposeMeasure.withModifier(ModifierDefaults.DEFAULT, new PressScaleModifier(0.96f, 16.0f, function0)), 26.0f), j, impl, 48, 0);
                    NowPlayingUtils.addSpacer(impl, SizeModifiers.width(ModifierDefaults.DEFAULT, 16.0f));
                    TextComposable.text(RangeUtils.stringResource(impl, R.string.releases_title), null, j, null, ComposeDimens.sp(20), null, ParagraphStyle.bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, impl, 1597440, 0, 262058);
                    impl.endRestartGroup(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                ComposeScope scope2 = (ComposeScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                scope2.getClass();
                ComposerImpl impl2 = (ComposerImpl) composer2;
                if (impl2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    String strStringResource = RangeUtils.stringResource(impl2, R.string.downloads_need_source);
                    long j2 = ColorScheme.transparent;
                    long jSp = ComposeDimens.sp(14);
                    long jSp2 = ComposeDimens.sp(19);
                    // Full-width banner padded 16 by 8, clipped to 8-unit rounded corners and
                    // filled with a fixed colour; the click handler and an inner padding of 14 are
                    // added around it when the text is drawn.
                    Modifier background = BackgroundModifier.background(ClipModifier.clip(SizeModifiers.fillMaxWidth(PaddingModifiers.paddingXY(ModifierDefaults.DEFAULT, 16.0f, 8.0f), 1.0f), CornerSizeFactory.roundedCornerShape(8.0f)), ColorValues.colorOf(4280953386L), FloatUtils.defaultShape);
                    boolean changed2 = impl2.changed(this.callbacks);
                    Object remembered2 = impl2.rememberedValue();
                    if (changed2 || remembered2 == ComposerEmptyKey.EMPTY) {
                        remembered2 = new NavigatorCallback(this.callbacks, (byte) 10);
                        impl2.updateValue(remembered2);
                    }
                    TextComposable.text(strStringResource, PaddingModifiers.padding(ClickableModifier.clickable(background, 0.98f, null, (Function0) remembered2, 6), 14.0f), j2, null, jSp, null, null, null, 0L, null, jSp2, 0, false, 0, 0, null, null, impl2, 24576, 48, 260072);
                } else {
                    impl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ItemState state = (ItemState) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                state.getClass();
                // When bits 1 and 2 of the mask are both clear, whether state changed is unknown,
                // so changedValue decides: 4 if it changed, 2 if not.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((ComposerImpl) composer3).changedValue(state) ? 4 : 2;
                }
                ComposerImpl impl3 = (ComposerImpl) composer3;
                // Here the mask tests bits 0, 1 and 4 against 18; for an incoming 16 with an
                // unchanged state the mask becomes 18 and shouldExecute receives (0, false).
                if (impl3.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    // The row content is built from the state's first and second values and the
                    // current theme's colors.
                    ItemRows.Row(this.callbacks, ItemRows.rowContent(state.getFirst(), state.getSecond(), ThemeAccessor.current(impl3).getColors()), impl3, 0);
                } else {
                    impl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ComposeScope scope3 = (ComposeScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                scope3.getClass();
                ComposerImpl impl4 = (ComposerImpl) composer4;
                if (impl4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    // Navigation content is drawn directly with the navigator; nothing is
                    // remembered in this branch.
                    Constants.renderNav(this.callbacks, impl4, 0);
                } else {
                    impl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                ComposeScope scope4 = (ComposeScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) changedArg).intValue();
                scope4.getClass();
                ComposerImpl impl5 = (ComposerImpl) composer5;
                if (impl5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    String strStringResource2 = RangeUtils.stringResource(impl5, R.string.downloads_need_source);
                    boolean changed3 = impl5.changed(this.callbacks);
                    Object remembered3 = impl5.rememberedValue();
                    if (changed3 || remembered3 == ComposerEmptyKey.EMPTY) {
                        // Same remember rule as above, but the prompt's action is an ActionLambda
                        // rather than a NavigatorCallback.
                        remembered3 = new ActionLambda(this.callbacks, (byte) 10);
                        impl5.updateValue(remembered3);
                    }
                    // Shows the downloads-need-source string as a prompt whose callback is the
                    // remembered ActionLambda.
                    Iterators.showPrompt(48, 8, impl5, (Function0) remembered3, strStringResource2, null, false);
                } else {
                    impl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ComposeScope scope5 = (ComposeScope) scopeArg;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) changedArg).intValue();
                scope5.getClass();
                ComposerImpl impl6 = (ComposerImpl) composer6;
                if (impl6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    boolean changed4 = impl6.changed(this.callbacks);
                    Object remembered4 = impl6.rememberedValue();
                    if (changed4 || remembered4 == ComposerEmptyKey.EMPTY) {
                        remembered4 = new ShowLambda(this.callbacks, (byte) 18);
                        impl6.updateValue(remembered4);
                    }
                    // The remembered ShowLambda is handed to SetsKt.runEffect; since it is rebuilt
                    // only when the navigator changes, the effect receives the same function
                    // object across recompositions.
                    SetsKt.runEffect((Function2) remembered4, impl6, 0);
                } else {
                    impl6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
