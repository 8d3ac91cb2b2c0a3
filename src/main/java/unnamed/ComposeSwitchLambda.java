/*
 * Implements one three-argument composable body whose behaviour is picked by the variant byte, so
 * a single class serves many call sites. Each branch casts the first argument to its scope or
 * value type, the second to the composer and the third to the caller's change bits. It then either
 * runs the wrapped content or tells the composer to skip to the end of the group. Layout branches
 * open a reusable node, creating it when inserting and reusing it otherwise, and set measure
 * policy, locals, key hash and modifier in that order. They then run the content inside that node.
 */
package unnamed;

import app.revera.R;

public final class ComposeSwitchLambda implements ContentLambda3 {
    /**
     * Selects the branch: values 0 to 13 have their own cases, and any other value falls to the
     * default case.
     */
    public final byte variant;
    /**
     * Wrapped composable that every branch calls; the arguments and arity it receives differ by
     * branch.
     */
    public final CompositionKey content;

    public ComposeSwitchLambda(CompositionKey content, byte variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        byte variant = this.variant;
        // Change bits meaning "argument unchanged". Branches 10 to 12 OR them into the flags when
        // the composer reports no change.
        int i = 2;
        // Node factory passed to createNode whenever a layout branch is inserting rather than
        // reusing a node.
        NodeFactory lambda = TextStyles.NODE_CONSTRUCTOR;
        // Starting modifier that each layout branch extends with size, padding or background.
        Dimens dimens = Dimens.EMPTY;
        Unit unit = Unit.INSTANCE;
        boolean defaultChanged = false;
        CompositionKey content = this.content;
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3: {
                RowContentScope scope = (RowContentScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                // getClass on the scope throws NullPointerException for a null scope, so a null
                // fails here before any composition work.
                scope.getClass();
                // Only bit 0 and bit 4 are tested, and changed stays false only when bit 4 is set
                // and bit 0 is clear. For example, flags 16 give 16 & 17 = 16 and the composer may
                // skip, while flags 17 or 0 force execution.
                boolean changed = (intValue & 17) != 16 ? true : defaultChanged;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                // When the composer declines to execute, the else branch skips this group's
                // recorded content instead of running it.
                if (q.shouldExecute(flags, changed)) {
                    int operationId = 0;
                    // Variants 0 and 3 both map to the install label, 1 to update and 2 to up to
                    // date. The chosen resource id becomes the content's first argument.
                    switch (variant) {
                        case 0:
                            operationId = R.string.extensions_install;
                            break;
                        case 1:
                            operationId = R.string.extensions_update;
                            break;
                        case 2:
                            operationId = R.string.extensions_up_to_date;
                            break;
                        case 3:
                            operationId = R.string.extensions_install;
                            break;
                    }

                    // Content receives the id, the composer and a fixed flag value of 48, not the
                    // incoming flags.
                    content.invoke(Integer.valueOf(operationId), q, Integer.valueOf(48));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 4: {
                ComposeScope scope = (ComposeScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(intValue & 1, changed)) {
                    // Full-width modifier and a column policy built from TOP and START, both used
                    // by the node opened below.
                    LayoutModifier modifier = AbstractSizeModifiers.fillMaxWidth(dimens, 1.0F);
                    ComposeRemembered policy = RememberedState.columnPolicy(Decorations.TOP, ComposeKeys.START, q, 0);
                    // The composer's compound key hash is folded to an int and later stored on the
                    // node through SET_KEY_HASH.
                    int hashCode = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals locals = q.currentLocals();
                    // The modifier is materialized against the composer here, but it is applied
                    // last, after applyPending.
                    LayoutModifier materialized = ModifierMerger.materialize(q, modifier);
                    ComposeDebugFlags.COMPANION.getClass();
                    // startReusableNode comes first. inserting then decides whether the factory
                    // builds a new node or the existing one is reused.
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    // Setters follow a fixed order: measure policy, locals, key hash, then
                    // applyPending, then the modifier. Branch 11 uses the same order for its outer
                    // node.
                    ComposeSetters.set(q, ComposeKeys.SET_MEASURE_POLICY, policy);
                    ComposeSetters.set(q, ComposeKeys.SET_LOCALS, locals);
                    Integer integer = hashCode;
                    ComposeSetters.set(q, ComposeKeys.SET_KEY_HASH, integer);
                    ComposeSetters.applyPending(q);
                    ComposeSetters.set(q, ComposeKeys.SET_MODIFIER, materialized);
                    // Runs the content inside the node with 0 as its first argument. Unlike
                    // branches 9 and 11, no explicit q.end(true) follows here.
                    StringUtils2.invokeContent(0, content, q, true);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 5: {
                ContentModifier scope = (ContentModifier) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16 ? true : defaultChanged;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    // Provides the value from ThemeLookup.current for the CURRENT local. Under it,
                    // the branch renders a keyed lambda that wraps content in a
                    // ComponentPreviewSwitch of variant 1.
                    StringUtils3.provide(ProvidedLocals.CURRENT.provides(ThemeLookup.current(q)), Constants.lambdaOf(75981885, new ComponentPreviewSwitch(content, (byte)1), q), q, 48);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 6: {
                OverlayScope scope = (OverlayScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(intValue & 1, changed)) {
                    float padding = Spacing.CONTENT_PADDING;
                    // Box padded through an InsetModifier of CONTENT_PADDING, with its content
                    // aligned top start.
                    LayoutModifier modifier = Delays.then(dimens, new InsetModifier(padding, (byte)1));
                    IntrinsicMeasurePolicy policy = RowLayout.boxPolicy(ComposeKeys.TOP_START, false);
                    int hashCode = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals locals = q.currentLocals();
                    LayoutModifier materialized = ModifierMerger.materialize(q, modifier);
                    ComposeDebugFlags.COMPANION.getClass();
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    ComposeSetters.set(q, ComposeKeys.SET_MEASURE_POLICY, policy);
                    ComposeSetters.set(q, ComposeKeys.SET_LOCALS, locals);
                    Integer integer = hashCode;
                    ComposeSetters.set(q, ComposeKeys.SET_KEY_HASH, integer);
                    ComposeSetters.applyPending(q);
                    ComposeSetters.set(q, ComposeKeys.SET_MODIFIER, materialized);
                    StringUtils2.invokeContent(0, content, q, true);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 7: {
                ComposeScope scope = (ComposeScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(intValue & 1, changed)) {
                    // This branch opens no node of its own; content runs directly with flags 0.
                    content.invoke(q, Integer.valueOf(0));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 8: {
                ComposeScope scope = (ComposeScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(intValue & 1, changed)) {
                    // Full-width box padded by CONTENT_PADDING and 8.0 through
                    // AlbumSubtitleBuilder.padding, with content at top start.
                    LayoutModifier modifier = AlbumSubtitleBuilder.padding(AbstractSizeModifiers.fillMaxWidth(dimens, 1.0F), Spacing.CONTENT_PADDING, 8.0F);
                    IntrinsicMeasurePolicy policy = RowLayout.boxPolicy(ComposeKeys.TOP_START, false);
                    int hashCode = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals locals = q.currentLocals();
                    LayoutModifier materialized = ModifierMerger.materialize(q, modifier);
                    ComposeDebugFlags.COMPANION.getClass();
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    ComposeSetters.set(q, ComposeKeys.SET_MEASURE_POLICY, policy);
                    ComposeSetters.set(q, ComposeKeys.SET_LOCALS, locals);
                    Integer integer = hashCode;
                    ComposeSetters.set(q, ComposeKeys.SET_KEY_HASH, integer);
                    ComposeSetters.applyPending(q);
                    ComposeSetters.set(q, ComposeKeys.SET_MODIFIER, materialized);
                    StringUtils2.invokeContent(0, content, q, true);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 9: {
                ContentModifier scope = (ContentModifier) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(intValue & 1, changed)) {
                    // Fill-size column whose paddingEdges call has only its fourth edge value
                    // non-zero (12.0).
                    LayoutModifier modifier = AlbumSubtitleBuilder.paddingEdges(SizeFactory.fill(dimens), 0.0F, 0.0F, 0.0F, 12.0F, 7);
                    ComposeRemembered policy = RememberedState.columnPolicy(Decorations.TOP, ComposeKeys.START, q, 0);
                    int hashCode = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals locals = q.currentLocals();
                    LayoutModifier materialized = ModifierMerger.materialize(q, modifier);
                    ComposeDebugFlags.COMPANION.getClass();
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    ComposeSetters.set(q, ComposeKeys.SET_MEASURE_POLICY, policy);
                    ComposeSetters.set(q, ComposeKeys.SET_LOCALS, locals);
                    Integer integer = hashCode;
                    ComposeSetters.set(q, ComposeKeys.SET_KEY_HASH, integer);
                    ComposeSetters.applyPending(q);
                    ComposeSetters.set(q, ComposeKeys.SET_MODIFIER, materialized);
                    // Content gets the column scope instance and flags 6, and the node is closed
                    // right after by q.end(true).
                    content.invoke(ColumnScopeImpl.INSTANCE, q, Integer.valueOf(6));
                    q.end(true);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 10: {
                ConstraintsScope scope = (ConstraintsScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                // If neither bit 1 nor bit 2 is set, the caller sent no change state for the
                // scope, so it is computed here. The result is 4 when the composer sees a changed
                // scope and 2 (i) otherwise.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : i;
                }

                // With bit 1 included, only 18 lets the composer skip. Incoming 16 with an
                // unchanged scope becomes 18 and may skip. A changed scope gives 20, and 20 & 19 =
                // 16 forces execution.
                boolean changed = (intValue & 19) != 18 ? true : defaultChanged;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    // The scope's maximum width and height are wrapped as Dp values and paired, so
                    // content receives the available size as its first argument.
                    float c = scope.maxWidth();
                    DpValue widthDp = new DpValue(c);
                    float b = scope.maxHeight();
                    content.invoke(StringResources2.pair(widthDp, new DpValue(b)), q, Integer.valueOf(48));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 11: {
                ConstraintsScope scope = (ConstraintsScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scope) ? 4 : i;
                }

                boolean changed = (intValue & 19) != 18;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    // Scale the 360x760 frame down to the available space, never below 5%.
                    float min = Math.min((scope.maxWidth() - 10.0F) / 360.0F, (scope.maxHeight() - 10.0F) / 760.0F);
                    // Example: maxWidth 190 and maxHeight 390 give min(180/360, 380/760) = 0.5, so
                    // the outer box is 190 x 390 and fits exactly. A width of 10 gives 0, which
                    // the floor raises to 0.05.
                    if (min < 0.05F) {
                        min = 0.05F;
                    }

                    // Corner radius scales with the frame as 44 x min + 5, which is 27 at min 0.5.
                    // The same shape serves both the background and the border.
                    RoundedShape shape = CornerSizeFactory.rounded(44.0F * min + 5.0F);
                    // Outer box is the scaled frame plus 10 in each dimension. It has a background
                    // colour given as an ARGB literal and a 1.0-wide white border at 0.16 alpha.
                    LayoutModifier modifier = Decorations.border(ShapeModifiers.background(AbstractSizeModifiers.size(dimens, 360.0F * min + 10.0F, 760.0F * min + 10.0F), ColorValues.fromArgb(4278519045L), shape), 1.0F, ColorAlpha.withAlpha(0.16F, ColorAlpha.WHITE), shape);
                    IntrinsicMeasurePolicy policy = RowLayout.boxPolicy(ComposeKeys.CENTER, false);
                    int hashCode = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals locals = q.currentLocals();
                    LayoutModifier materialized = ModifierMerger.materialize(q, modifier);
                    ComposeDebugFlags.COMPANION.getClass();
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    ModifierKey setPolicy = ComposeKeys.SET_MEASURE_POLICY;
                    ComposeSetters.set(q, setPolicy, policy);
                    ModifierKey setLocals = ComposeKeys.SET_LOCALS;
                    ComposeSetters.set(q, setLocals, locals);
                    Integer integer = hashCode;
                    ModifierKey setKeyHash = ComposeKeys.SET_KEY_HASH;
                    ComposeSetters.set(q, setKeyHash, integer);
                    ComposeSetters.applyPending(q);
                    ModifierKey setModifier = ComposeKeys.SET_MODIFIER;
                    ComposeSetters.set(q, setModifier, materialized);
                    // Inner frame requests a fixed 360 x 760 size, and the remembered transform
                    // then scales it by min.
                    LayoutModifier frame = AbstractSizeModifiers.requiredSize(dimens, 360.0F, 760.0F);
                    // The transform is rebuilt only when min differs from the value the composer
                    // last saw or nothing is remembered yet (the EMPTY sentinel). Otherwise the
                    // stored instance is reused.
                    boolean d = q.changed(min);
                    Object transform = q.rememberedValue();
                    if (d || transform == ComposerSentinels.EMPTY) {
                        transform = new ScaleTransform(min, (byte)5);
                        q.updateRememberedValue(transform);
                    }

                    LayoutModifier scaled = DeleteIcons.applyLayer(frame, (HeaderModel)transform);
                    IntrinsicMeasurePolicy innerPolicy = RowLayout.boxPolicy(ComposeKeys.TOP_START, false);
                    int hashCode1 = Long.hashCode(q.compoundKeyHash);
                    ComposeLocals innerLocals = q.currentLocals();
                    LayoutModifier innerMaterialized = ModifierMerger.materialize(q, scaled);
                    q.startReusableNode();
                    if (q.inserting) {
                        q.createNode(lambda);
                    } else {
                        q.useNode();
                    }

                    ComposeSetters.set(q, setPolicy, innerPolicy);
                    ComposeSetters.set(q, setLocals, innerLocals);
                    // The inner node's key hash is set through ErrorMapper.setKeyHash, and no
                    // separate applyPending call appears for this node.
                    ErrorMapper.setKeyHash(hashCode1, q, setKeyHash, q);
                    ComposeSetters.set(q, setModifier, innerMaterialized);
                    Integer argFlags = 6;
                    content.invoke(BoxScopeImpl.INSTANCE, q, argFlags);
                    // Two end calls close the inner node and then the outer one, pairing with the
                    // two startReusableNode calls.
                    q.end(true);
                    q.end(true);
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 12: {
                Boolean b = (Boolean) o;
                boolean booleanValue = b;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                // Boolean argument: if the caller sent no change bits for it, 4 is set when the
                // composer sees a new value and 2 otherwise.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(booleanValue) ? 4 : i;
                }

                boolean changed = (intValue & 19) != 18 ? true : defaultChanged;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    // Forwards the boolean with only bits 1 to 3 of the flags (mask 14). The
                    // content thus gets this parameter's change state but not bit 0 or bit 4.
                    content.invoke(b, q, Integer.valueOf(intValue & 14));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            case 13: {
                SlotScope scope = (SlotScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    // Slot branch with no layout of its own; content runs with flags 0.
                    content.invoke(q, Integer.valueOf(0));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
            default: {
                RowContentScope scope = (RowContentScope) o;
                Composer2 composer = (Composer2) o1;
                int intValue = (Integer) o2;
                scope.getClass();
                boolean changed = (intValue & 17) != 16;
                int flags = intValue & 1;
                ComposerImpl q = (ComposerImpl) composer;
                if (q.shouldExecute(flags, changed)) {
                    content.invoke(q, Integer.valueOf(0));
                } else {
                    q.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
