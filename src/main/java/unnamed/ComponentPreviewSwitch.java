/*
 * A two-argument composable body whose kind byte, fixed at construction, selects what to compose
 * around the wrapped content lambda. Some kinds build layout nodes directly on the composer: a
 * column topped by a drag handle, or a full-size centred box. Others change composition locals
 * before composing content, such as the text scale or the text style. The rest hand content to a
 * render helper with fresh changed flags. Kind 9 nests a new kind-11 instance inside its locals
 * provider, so scaled density and the title text style apply together. Every branch returns Unit.
 */
package unnamed;

public final class ComponentPreviewSwitch implements SuspendFunction2 {
    /**
     * Picks the branch in invoke; values 0 to 11 have their own case and any other value falls to
     * the default branch.
     */
    public final byte kind;
    /**
     * Content that every branch passes on, whether invoked directly with a scope, handed to a
     * render helper or wrapped in a nested instance.
     */
    public final ComposableLambdaImpl content;

    public ComponentPreviewSwitch(ComposableLambdaImpl content, int mask, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    public ComponentPreviewSwitch(ComposableLambdaImpl content, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Lambda nodeFactory = ComposerLocals.nodeFactory;
        ModifierDefaults defaults = ModifierDefaults.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ComposableLambdaImpl content = this.content;
        switch (b) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // When the low two bits of changed equal 2 this is false, so changed 2 gives false
                // with group 0 while changed 3 gives true with group 1. The body runs only when
                // shouldSkip returns true; otherwise the composer jumps to the group end and keeps
                // the earlier output.
                boolean skip = (changed & 3) != 2;
                int group = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(group, skip)) {
                    // Content receives the PreviewData scope and a changed value of 6.
                    content.invoke(PreviewData.INSTANCE, impl, Integer.valueOf(6));
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean skip = (changed & 3) != 2;
                int group = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(group, skip)) {
                    // The outer column spans the full width and carries the indicator modifier
                    // built with the preview colors.
                    Modifier fillModifier = ProgressModifiers.withIndicator(SizeModifiers.fillMaxWidth(defaults, 1.0F), PreviewColors.INSTANCE, null, null, impl, 6, 14);
                    ColumnMeasurePolicy columnPolicy = LayoutFactory.columnMeasurePolicy(FloatUtils.columnTop, ComposeKeys.alignStart, impl, 0);
                    int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
                    ComposeLocals columnLocals = impl.currentLocals();
                    Modifier columnModifier = ModifierMerger.materialize(impl, fillModifier);
                    ComposeProfiler.Companion.getClass();
                    // On first composition a new layout node is created from the factory; on
                    // recomposition the existing node is reused. The setters below then apply its
                    // measure policy, locals, key hash and modifier in that order.
                    impl.startReplaceableGroup();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    EmptySlot measurePolicyKey = ComposeKeys.setMeasurePolicy;
                    ComposeSetters.set(impl, measurePolicyKey, columnPolicy);
                    EmptySlot localsKey = ComposeKeys.setLocals;
                    ComposeSetters.set(impl, localsKey, columnLocals);
                    Integer measurePolicyTag = columnKeyHash;
                    EmptySlot tagKey = ComposeKeys.setKeyHash;
                    ComposeSetters.set(impl, tagKey, measurePolicyTag);
                    ComposeSetters.commit(impl);
                    EmptySlot modifierKey = ComposeKeys.setModifier;
                    ComposeSetters.set(impl, modifierKey, columnModifier);

                    // Drag handle above the content.
                    Modifier handleBoxModifier = PaddingModifiers.paddingEach(SizeModifiers.fillMaxWidth(defaults, 1.0F), 0.0F, 8.0F, 0.0F, 6.0F, 5);
                    MeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.topStart, false);
                    int boxKeyHash = Long.hashCode(impl.compoundKeyHash);
                    ComposeLocals boxLocals = impl.currentLocals();
                    Modifier boxModifier = ModifierMerger.materialize(impl, handleBoxModifier);
                    impl.startReplaceableGroup();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    ComposeSetters.set(impl, measurePolicyKey, boxPolicy);
                    ComposeSetters.set(impl, localsKey, boxLocals);
                    WeightModifiers.updateKeyHash(boxKeyHash, impl, tagKey, impl);
                    ComposeSetters.set(impl, modifierKey, boxModifier);

                    // The handle itself is a 34 by 4 bar clipped to a pill shape and filled with
                    // the dim color at 35% alpha.
                    RowLayout.box(SurfaceModifiers.background(ClipModifier.clip(SizeModifiers.rectSize(defaults, 34.0F, 4.0F), CornerSizeFactory.pill), ColorAlpha.withAlpha(0.35F, ColorSchemeHolder.dimColor), FloatUtils.rectangleShape), impl, 0);
                    // Closes the handle box before content runs, so content becomes the next child
                    // of the column rather than a child of the box.
                    impl.endReplaceableGroup(true);

                    Integer mask = 6;
                    // Content composes in ColumnScope, so it stacks below the handle; the end call
                    // that follows closes the outer column.
                    content.invoke(ColumnScopeInstance.INSTANCE, impl, mask);
                    impl.endReplaceableGroup(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                ((Integer) obj2).intValue();
                // Cases 2, 4 to 8, 10 and default unbox the incoming changed value without using
                // it. Each passes ChangedFlags.update(7) to its render helper instead.
                StringUtils3.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean skip = (changed & 3) != 2;
                int group = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(group, skip)) {
                    // The box fills the whole available area, paints the scheme's background color
                    // with a rectangle shape and centres its children.
                    Modifier width = SizeModifiers.fillMaxSize(defaults, 1.0F);
                    StateHolder2 colorState = ColorSchemeHolder.colorState;
                    Modifier backgroundModifier = SurfaceModifiers.background(width, ColorSchemeHolder.backgroundColor(), FloatUtils.rectangleShape);
                    MeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.center, false);
                    int boxKeyHash = Long.hashCode(impl.compoundKeyHash);
                    ComposeLocals boxLocals = impl.currentLocals();
                    Modifier boxModifier = ModifierMerger.materialize(impl, backgroundModifier);
                    ComposeProfiler.Companion.getClass();
                    impl.startReplaceableGroup();
                    if (impl.inserting) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    ComposeSetters.set(impl, ComposeKeys.setMeasurePolicy, boxPolicy);
                    ComposeSetters.set(impl, ComposeKeys.setLocals, boxLocals);
                    Integer boxTag = boxKeyHash;
                    ComposeSetters.set(impl, ComposeKeys.setKeyHash, boxTag);
                    ComposeSetters.commit(impl);
                    ComposeSetters.set(impl, ComposeKeys.setModifier, boxModifier);
                    // Content runs in the ShareIcons scope as the box's child.
                    content.invoke(ShareIcons.INSTANCE, impl, Integer.valueOf(6));
                    impl.endReplaceableGroup(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                ((Integer) obj2).intValue();
                PaddingModifiers.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 5: {
                ((Integer) obj2).intValue();
                SkTools.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 6: {
                ((Integer) obj2).intValue();
                ButtonComposables.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 7: {
                ((Integer) obj2).intValue();
                TextComposables.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 8: {
                ((Integer) obj2).intValue();
                ComposeStubs.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean skip = (changed & 3) != 2;
                int group = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(group, skip)) {
                    // Apply the user's text scale on top of the current density.
                    CompositionLocal2 densityLocal = ComposeLocalsHolder.localDensity;
                    ImageDensity density = (ImageDensity) impl.consume(densityLocal);
                    // A null text scale counts as 1.0, and at exactly 1.0 the consumed density
                    // passes on unchanged. Otherwise only the font scale is multiplied: font scale
                    // 1.0 with text scale 1.3 gives 1.3, and density stays as read.
                    Float textScale = ScaleHolder.getSettings().getTextScale();
                    float scale;
                    if (textScale != null) {
                        scale = textScale;
                    } else {
                        scale = 1.0F;
                    }
                    if (scale != 1.0F) {
                        float densityValue = density.getDensity();
                        float fontScale = density.getFontScale() * scale;
                        density = new DensityScale(densityValue, fontScale);
                    }
                    // The adjusted density is provided to a remembered kind-11 instance wrapping
                    // the same content, so case 11's text style applies under the scaled density.
                    StringUtils3.provide(densityLocal.provides(density), RememberedLambdas.rememberComposableLambda(19825282, new ComponentPreviewSwitch(content, (byte) 11), impl), impl, 56);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                ((Integer) obj2).intValue();
                ToolbarComposables.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
            case 11: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boolean skip = (changed & 3) != 2;
                int group = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(group, skip)) {
                    // Copies the consumed local text style with the title font weight and an sp
                    // value of -0.2. Content then composes with that style provided.
                    TextStyle style = TextStyle.copy((TextStyle) impl.consume(ComposableLambda.localTextStyle), 0L, 0L, null, null, FontWeights.titleWeight(), FontSizes.spDecimal(-0.2), null, 0, 0, 0L, null, null, 0, 16777055);
                    ComposableLambda.provideTextStyle(style, content, impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return unit;
            }
            // Any kind not matched above, including 12 and higher or negative values, renders
            // through ItemComposables.
            default: {
                ((Integer) obj2).intValue();
                ItemComposables.render(content, (Composer) obj, ChangedFlags.update(7));
                return unit;
            }
        }
    }
}
