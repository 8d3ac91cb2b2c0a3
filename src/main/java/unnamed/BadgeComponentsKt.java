/*
 * Draws recent items as a row of image tiles. drawItemRow lays out one equally weighted, clipped,
 * clickable tile per item and pads the row with empty weighted slots up to the requested column
 * count. drawBadge fills each tile with layers, bottom to top: a darkened background, an accent
 * box over the lower part holding the item image tinted by a duotone filter, a dark top-down
 * gradient, and a white shadowed label. The colors and the filter are derived from the item color
 * and are rebuilt only when that color changes; buildGrayscaleMatrix supplies one row of the
 * filter matrix per color channel.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class BadgeComponentsKt {
    /**
     * Corner size of 18 that drawItemRow clips each tile to.
     */
    public static final CornerSize iconSize = CornerSizeFactory.fromFloat(18.0F);

    /**
     * Emits one outer node with the background and one inner accent node, then the gradient and
     * the label. Each node has its start paired with an end(true) call, so the order of these
     * calls must be kept.
     */
    public static final void drawBadge(ItemBadge item, Modifier modifier, Composer composer, int i) {
        long color = item.color;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-934784820);
        // Each argument adds a changed bit (4 or 32) or an unchanged bit (2 or 16). The masked
        // test on the next line reruns the body when either argument changed or bit 1 is set, and
        // otherwise skips to the group end.
        int flags = i | (composerImpl.changed(item) ? 4 : 2) | (composerImpl.changed(modifier) ? 32 : 16);
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            boolean colorChanged = composerImpl.changedLong(color);
            Object remembered = composerImpl.rememberedValue();
            // Palette and filter depend only on the color, so a new item with the same color
            // reuses the remembered BadgeColors.
            if (colorChanged || remembered == ComposerEmpty.INSTANCE) {
                long black = ColorAlpha.BLACK;
                // Each lerp moves the color toward black or white by its fraction: the background
                // is 8% toward black, the shade 68% toward black and the tint 32% toward white.
                // The accent lies 45% of the way from shade to tint.
                long background = ColorKt.lerp(color, black, 0.08F);
                long shade = ColorKt.lerp(color, black, 0.68F);
                long tint = ColorKt.lerp(color, ColorAlpha.WHITE, 0.32F);
                long accent = ColorKt.lerp(shade, tint, 0.45F);
                // Duotone matrix: maps the image luminance onto the range from shade to tint
                float[] matrix = ArrayUtils.concat(ArrayUtils.concat(ArrayUtils.concat(buildGrayscaleMatrix(ColorAlpha.red(shade), ColorAlpha.red(tint)), buildGrayscaleMatrix(ColorAlpha.green(shade), ColorAlpha.green(tint))),
                        buildGrayscaleMatrix(ColorAlpha.blue(shade), ColorAlpha.blue(tint))), new float[]{0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                // The three channel rows plus the alpha row [0,0,0,1,0] form a 4x5 matrix, and the
                // alpha row passes alpha through unchanged.
                ColorFilter colorFilter = new ColorFilter(matrix);
                remembered = new BadgeColors(background, accent, colorFilter);
                composerImpl.setRememberedValue(remembered);
            }
            BadgeColors badgeColors = (BadgeColors) remembered;
            // May return null; the image is then left out and the accent box stays empty.
            String imageUrl = ImageUrls.pick(item.images);
            long backgroundColor = badgeColors.background;
            Shape rectangle = Shapes.RECTANGLE;
            Modifier backgroundModifier = BackgroundKt.background(modifier, backgroundColor, rectangle);
            Alignment topStart = ComposeKeys.TOP_START;
            MeasurePolicy outerPolicy = RowLayout.measurePolicy(topStart, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeLocals locals = composerImpl.currentCompositionLocalMap();
            Modifier outerModifier = ComposeMeasure.materialize(composerImpl, backgroundModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposerLocals.NODE_FACTORY;
            // On the first composition a node is created; on later ones the existing node is
            // reused. The setters that follow update only the values that differ.
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.SET_MEASURE_POLICY;
            ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, outerPolicy);
            NodeSetter setLocalMap = ComposeKeys.SET_LOCAL_MAP;
            ComposeSetters.updateRememberedValue(composerImpl, setLocalMap, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeKeys.SET_KEY_HASH;
            ComposeSetters.updateRememberedValue(composerImpl, setKeyHash, keyHashValue);
            ComposeSetters.applyKeyHash(composerImpl);
            NodeSetter setModifier = ComposeKeys.SET_MODIFIER;
            ComposeSetters.updateRememberedValue(composerImpl, setModifier, outerModifier);
            Alignment bottomCenter = ComposeKeys.BOTTOM_CENTER;
            BoxLayout boxLayout = BoxLayout.INSTANCE;
            Modifier empty = ModifierDefaults.INSTANCE;
            // Accent box anchored at the bottom centre, full width and 72% of the badge height,
            // filled with the accent color.
            Modifier accentModifier = BackgroundKt.background(SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(boxLayout.align(empty, bottomCenter), 1.0F), 0.72F), badgeColors.accent, rectangle);
            MeasurePolicy innerPolicy = RowLayout.measurePolicy(topStart, false);
            int innerKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeLocals innerLocals = composerImpl.currentCompositionLocalMap();
            Modifier innerModifier = ComposeMeasure.materialize(composerImpl, accentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeSetters.updateRememberedValue(composerImpl, setMeasurePolicy, innerPolicy);
            ComposeSetters.updateRememberedValue(composerImpl, setLocalMap, innerLocals);
            InlineHelpers.setKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl);
            ComposeSetters.updateRememberedValue(composerImpl, setModifier, innerModifier);
            // Both branches open a replace group, so the group structure stays the same whether or
            // not an image is present.
            if (imageUrl != null) {
                composerImpl.startReplaceGroup(1380087228);
                ColorFilter contentFilter = badgeColors.contentFilter;
                AsyncRequest.load(imageUrl, null, SizeModifiers.fillMaxSize(empty, 1.0F), null, ImageScale.INSTANCE, 0.0F, contentFilter, null, null, null, composerImpl, 25008, 936);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1380360586);
                composerImpl.end(false);
            }
            // Closes the inner accent node, so the gradient and the label are added to the outer
            // box.
            composerImpl.end(true);
            Modifier overlay = boxLayout.fillParent();
            Pair[] stops = new Pair[2];
            Float startStop = 0.0F;
            long black = ColorAlpha.BLACK;
            // Gradient runs from black at 24% alpha at the top to transparent at 62% of the
            // height.
            long shadowColor = ColorAlpha.withAlpha(0.24F, black);
            ColorAlpha startColor = new ColorAlpha(shadowColor);
            stops[0] = new Pair(startStop, startColor);
            Float endStop = 0.62F;
            long transparent = ColorAlpha.TRANSPARENT;
            ColorAlpha endColor = new ColorAlpha(transparent);
            stops[1] = new Pair(endStop, endColor);
            // Darkening gradient behind the label
            RowLayout.layout(BackgroundKt.gradient(overlay, Gradients.vertical(stops)), composerImpl, 0);
            String label = item.label;
            MutableStateHolder typographyLocal = Theme.LOCAL_TYPOGRAPHY;
            // The shadow offset packs x = 0 in the high 32 bits and y = 1 in the low 32 bits, and
            // the blur radius is 6.
            TextBox textShadow = new TextBox(ColorAlpha.withAlpha(0.35F, black), ((long) Float.floatToRawIntBits(0.0F) << 32) | (Float.floatToRawIntBits(1.0F) & 0xffffffffL), 6.0F);
            TextStyle labelStyle = TextStyle.copy(Theme.typography().labelStyle, ColorAlpha.WHITE, 0L, ParagraphStyle.LABEL_WEIGHT, null, null, 0L, textShadow, 0, 0, 0L, null, null, 0, 16769018);
            TextComposable.text(label, PaddingModifiers.padding(boxLayout.align(empty, topStart), 14.0F, 12.0F), 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, labelStyle, composerImpl, 0, 24960, 110588);
            // Closes the outer node opened at the top of the method.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Stores the same item, modifier and flags so the restart scope can run this call
            // again on recomposition.
            recomposeScope.block = new RecomposeLambda(item, modifier, i, (byte) 5);
        }
    }

    /**
     * Renders one badge per item, then adds i minus items.size() blank slots. Each element has
     * weight 1, so every tile takes one i-th of the row width.
     */
    public static final void drawItemRow(List items, int i, ValueAction removeRecent, Composer composer, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-174911933);
        int flags = i2 | (composerImpl.changed(items) ? 4 : 2) | (composerImpl.changedInt(i) ? 32 : 16) | (composerImpl.changedInstance(removeRecent) ? 256 : 128);
        // Same skip test as in drawBadge, here over three arguments: 0x93 covers bit 1 plus the
        // unchanged bits 2, 16 and 128.
        if (composerImpl.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            SpacedArrangement arrangement = new SpacedArrangement(12.0F, true, new SpacingLambda((byte) 5));
            // Horizontal theme padding on both sides plus 12 of bottom padding. The 7 selects
            // which of the four sides keep their defaults.
            Modifier rowModifier = PaddingModifiers.paddingOnly(PaddingModifiers.paddingSymmetric(Theme.HORIZONTAL_PADDING, 0.0F, 2, ModifierDefaults.INSTANCE), 0.0F, 0.0F, 0.0F, 12.0F, 7);
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, ComposeKeys.TOP, composerImpl, 6);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeLocals locals = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposeMeasure.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposerLocals.NODE_FACTORY);
            } else {
                composerImpl.useNode();
            }
            ComposeSetters.updateRememberedValue(composerImpl, ComposeKeys.SET_MEASURE_POLICY, rowPolicy);
            ComposeSetters.updateRememberedValue(composerImpl, ComposeKeys.SET_LOCAL_MAP, locals);
            Integer keyHashValue = keyHash;
            ComposeSetters.updateRememberedValue(composerImpl, ComposeKeys.SET_KEY_HASH, keyHashValue);
            ComposeSetters.applyKeyHash(composerImpl);
            ComposeSetters.updateRememberedValue(composerImpl, ComposeKeys.SET_MODIFIER, materialized);
            composerImpl.startReplaceGroup(1813192677);
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ItemBadge item = (ItemBadge) iterator.next();
                if (!(1.0F > 0.0)) {
                    WeightChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // Weighted cell with a width-to-height ratio of 1.72, clipped with rounded corners
                // of iconSize.
                Modifier cell = ClipModifiers.clip(SizeFactory.aspectRatio(1.72F, new WeightSpec(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), false), iconSize);
                // The click action is rebuilt when the removeRecent bits report a change or the
                // item changed; otherwise the remembered action is reused.
                boolean changed = (flags & 0x380) == 256 | composerImpl.changed(item);
                Object onClick = composerImpl.rememberedValue();
                if (changed || onClick == ComposerEmpty.INSTANCE) {
                    // Binds removeRecent and this item into the tile's click action.
                    onClick = new ClickLambda(removeRecent, item, (byte) 16);
                    composerImpl.setRememberedValue(onClick);
                }
                drawBadge(item, Clickables.clickable(cell, (Action) onClick, null, 0.0F, false, 30), composerImpl, 0);
            }
            composerImpl.end(false);
            composerImpl.startReplaceGroup(1813202881);
            // Empty weighted slots keep the row width stable when fewer items than columns are shown
            int size = i - items.size();
            for (int index = 0; index < size; index++) {
                if (!(1.0F > 0.0)) {
                    WeightChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                NowPlayingUtils.spacer(composerImpl, new WeightSpec(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true));
            }
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new ComposeCallback((byte) 15, i, i2, items, removeRecent);
        }
    }

    /**
     * Builds one 5-value row: luminance weights 0.299, 0.587 and 0.114 scaled by (to − from), plus
     * an offset of from·255. With from = 0.2 and to = 0.8, a white pixel maps to 0.6·255 + 51 =
     * 204, which is 0.8·255, and a black pixel maps to 51, which is 0.2·255.
     */
    public static final float[] buildGrayscaleMatrix(float from, float to) {
        float f = to - from;
        return new float[]{0.299F * f, 0.587F * f, f * 0.114F, 0.0F, from * 255.0F};
    }
}
