/*
 * Compose building blocks for a TV-style browse screen: pulsing placeholder rows, square media
 * cards, a wide card with a text scrim, a hero carousel with its slides, a round icon button, a
 * tab bar with a sliding pill, and a focus-highlight modifier. Each composable opens a restart
 * group and compares its arguments through the composer to decide whether to run its body. It then
 * emits layout nodes, reusing or creating each one and setting its measure policy, locals, key
 * hash and modifier, and finally registers a lambda that reruns it with the same arguments. The
 * interactive pieces each remember a Boolean focus state that an onFocusChanged callback flips,
 * and they drive 150 ms focus animations from it; focusBorder is shared by mediaCard and wideCard,
 * and artwork is shared by both cards and by heroSlide. Remembered slots are matched by position,
 * so within each function the order of rememberedValue calls must stay the same on every
 * composition.
 */
package unnamed;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PlayArrowKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class TvUiComponents {
    public static final int stable = 0;
    /**
     * Shared colors, each built once from a packed long through ColorValues.fromLong. colorAccent
     * is the color heroSlide uses for its label and the tint iconButton checks for when focused,
     * and colorSurface, at 82% alpha, colors unfocused mediaCard titles.
     */
    public static final long colorBlack = ColorValues.fromLong(4278190080L);
    public static final long colorAccent = ColorValues.fromLong(4294913400L);
    public static final long colorSurface = ColorValues.fromLong(4294111989L);
    public static final long colorMuted = ColorValues.fromLong(4287269518L);

    // Placeholder row: a title bar followed by `count` card placeholders.
    public static final void skeletonRow(long color, float cardSize, int count, Composer2 composer, int changed) {
        // Locals pull the node setters, start alignment and top arrangement once, because the
        // column, the row and every card node below reuse them.
        RectShape rectangleShape = FloatUtils.rectangleShape;
        NodeSetter setModifier = ComposeKeys.setModifier;
        NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
        NodeSetter setLocalMap = ComposeKeys.setLocalMap;
        NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
        HorizontalAlign start = ComposeKeys.start;
        ColumnArrangement topArrangement = FloatUtils.topArrangement;
        ComposerState composerState = (ComposerState) composer;
        // The group key must be unique within this file; the matching endRestartGroup near the end
        // closes the group whether or not the body ran.
        composerState.startRestartGroup(-868410631);
        // Only color is compared here; cardSize and count get their bits solely from the caller's
        // changed value. Worked example from loadingSkeleton, which passes 432: an unchanged color
        // gives 432 | 2 = 0x1B2, and 0x1B2 & 0x93 = 0x92 = 146, so the body may be skipped; a
        // changed color gives 0x1B4 & 0x93 = 0x90, so it runs.
        int flags = changed | (composerState.changed(color) ? 4 : 2);
        // Low bit 1 in flags forces the body to run regardless of the comparison, which the
        // restart lambda relies on by passing changed | 1.
        if (composerState.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // Outer column with top arrangement and start alignment; it stacks the title bar above
            // the row of card placeholders.
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, start, composerState, 0);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            LayoutModifier materialized = ModifierMerger.merge(composerState, emptyModifier);
            // Every node follows the same sequence: start a reusable node, create a LayoutNode
            // when the composer is inserting new content or reuse the existing one otherwise, then
            // set policy, locals, key hash and modifier, and close it with an end call.
            composerState.startReusableNode();
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerState, setLocalMap, localMap);
            ComposeHelpers.setKeyHash(keyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, materialized);
            // Title bar placeholder, 200 by 22 dp with 5 dp corners, indented 48 dp from the start
            // and 16 dp above the cards so it lines up with the row below.
            RowLayout.Spacer(BackgroundModifier.background(ClipModifier.clip(SizeModifiers.height(SizeModifiers.width(
                    PaddingModifiers.paddingDefault(emptyModifier, 48.0F, 0.0F, 0.0F, 16.0F, 6), 200.0F), 22.0F),
                    CornerSizeFactory.rounded(5.0F)), color, rectangleShape), composerState, 0);
            // Card row shares the 48 dp start indent and puts 20 dp between cards.
            LayoutModifier rowModifier = PaddingModifiers.paddingDefault(emptyModifier, 48.0F, 0.0F, 0.0F, 0.0F, 14);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(20.0F), Alignment.Companion.getTop(), composerState, 0);
            int rowKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap rowLocalMap = composerState.currentLocalMap();
            LayoutModifier rowMaterialized = ModifierMerger.merge(composerState, rowModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composerState, setLocalMap, rowLocalMap);
            ComposeHelpers.setKeyHash(rowKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, rowMaterialized);
            // The loop sits in its own replace group, so a change in count only replaces the card
            // children and leaves the row node itself in place.
            composerState.startReplaceGroup(-169623533);
            // With count 0 the row node is still emitted but stays empty, so only the title bar
            // shows.
            for (int index = 0; index < count; index++) {
                // Each card is its own column node holding a square block and a caption bar.
                ColumnMeasurePolicy itemPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, start, composerState, 0);
                int itemKeyHash = Long.hashCode(composerState.compoundKeyHash);
                LocalMap itemLocalMap = composerState.currentLocalMap();
                LayoutModifier itemMaterialized = ModifierMerger.merge(composerState, emptyModifier);
                composerState.startReusableNode();
                if (composerState.inserting) {
                    composerState.createNode(layoutNode);
                } else {
                    composerState.useNode();
                }
                NodeUpdater.set(composerState, setMeasurePolicy, itemPolicy);
                NodeUpdater.set(composerState, setLocalMap, itemLocalMap);
                ComposeHelpers.setKeyHash(itemKeyHash, composerState, setCompositeKeyHash, composerState);
                NodeUpdater.set(composerState, setModifier, itemMaterialized);
                // Square card block of cardSize on each side with 12 dp corners, colored by the
                // shared pulse color.
                RowLayout.Spacer(BackgroundModifier.background(ClipModifier.clip(SizeModifiers.size(emptyModifier, cardSize),
                        CornerSizeFactory.rounded(12.0F)), color, rectangleShape), composerState, 0);
                // Caption bar 70% of the card width and 12 dp tall, 12 dp below the block; for
                // cardSize 156 that is 109.2 dp wide.
                RowLayout.Spacer(BackgroundModifier.background(ClipModifier.clip(SizeModifiers.height(SizeModifiers.width(
                        PaddingModifiers.paddingDefault(emptyModifier, 0.0F, 12.0F, 0.0F, 0.0F, 13), 0.7F * cardSize), 12.0F),
                        CornerSizeFactory.rounded(4.0F)), color, rectangleShape), composerState, 0);
                // Closes the card's column node opened above; the true argument marks it as a node
                // group.
                composerState.endGroup(true);
            }
            // Closes the loop's replace group, then the row node, then the outer column node, in
            // reverse order of opening.
            composerState.endReplaceGroup();
            composerState.endNode();
            composerState.endNode();
        } else {
            // Nothing changed, so the composer keeps the previously emitted nodes as they are.
            composerState.skipToGroupEnd();
        }
        // The scope is null when nothing read during the body can invalidate it, in which case no
        // restart lambda is needed.
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                // Setting bit 1 in the restart call forces the body to run again even though the
                // arguments are identical.
                skeletonRow(color, cardSize, count, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Square artwork card with a title and optional subtitle beneath; defaults bit 0x10 means
     * circular was not passed and bit 0x20 means modifier was not passed.
     */
    public static final void mediaCard(String title, String subtitle, String imageUrl, float width, boolean circular,
            LayoutModifier modifier, ClickAction onClick, Composer2 composer, int changed, int defaults) {
        HorizontalAlign start = ComposeKeys.start;
        HorizontalAlign centerHorizontally = ComposeKeys.centerHorizontally;
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(-50603843);
        // title, subtitle and imageUrl each take a slot in flags, with the higher value (4, 32,
        // 256) when the composer reports a change and the lower (2, 16, 128) otherwise.
        int titleFlags = (composerState.changed(title) ? 4 : 2) | changed;
        int flags = ((changed & 0x30) == 0 ? titleFlags | (composerState.changed(subtitle) ? 32 : 16) : titleFlags)
                | (composerState.changed(imageUrl) ? 256 : 128);
        // A defaulted parameter gets its slot filled with the "unchanged" pattern without
        // comparing, since its value is fixed inside the body.
        int circularDefault = defaults & 0x10;
        if (circularDefault != 0) {
            flags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            flags |= composerState.changed(circular) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 0x20;
        int flagsWithModifier;
        LayoutModifier cardModifier;
        if (modifierDefault != 0) {
            flagsWithModifier = flags | 0x30000;
            cardModifier = modifier;
        } else {
            cardModifier = modifier;
            flagsWithModifier = flags | (composerState.changed(modifier) ? 131072 : 65536);
        }
        // onClick is compared by instance, so a new lambda each composition counts as a change and
        // reruns the body.
        int allFlags = flagsWithModifier | (composerState.changedInstance(onClick) ? 1048576 : 524288);
        // 0x92493 picks the low bit plus one bit from each of the seven argument slots; 599186 is
        // the pattern when every slot reads unchanged and no forced run is requested.
        if (composerState.shouldExecute(allFlags & 1, (0x92493 & allFlags) != 599186)) {
            // Defaults are applied only inside the body, after the skip decision; the restart
            // lambda captures the resolved values so later reruns see them directly.
            if (circularDefault != 0) {
                circular = false;
            }
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                cardModifier = emptyModifier;
            }
            float cornerRadius;
            // A circle comes from a corner radius of half the width, since the artwork is kept
            // square by aspect ratio 1; width 160 gives radius 80, while square cards keep a fixed
            // 12 dp radius.
            if (circular) {
                cornerRadius = width / 2.0F;
            } else {
                cornerRadius = 12.0F;
            }
            RoundedShape shape = CornerSizeFactory.rounded(cornerRadius);
            // Focus flag remembered once per card position and flipped by the onFocusChanged
            // callback built from it below; reading it later makes the card recompose on focus
            // changes.
            Object focusedSlot = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusedSlot == empty) {
                focusedSlot = LazyInit.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(focusedSlot);
            }
            MutableState2 focusedState = (MutableState2) focusedSlot;
            LayoutModifier sized = SizeModifiers.width(cardModifier, width);
            // The focus callback is remembered with no key, so it keeps the first focusedState
            // instance, which itself never changes after creation.
            Object focusCallbackSlot = composerState.rememberedValue();
            if (focusCallbackSlot == empty) {
                focusCallbackSlot = TvUiParts.focusFlag(focusedState);
                composerState.updateRememberedValue(focusCallbackSlot);
            }
            LayoutModifier focusable = PaddingModifiers.onFocusChanged(sized, (HeaderModel) focusCallbackSlot);
            Object interactionSlot = composerState.rememberedValue();
            // Clicking sends onClick through a remembered interaction source; the trailing 28 is
            // the defaults mask for clickable's optional parameters.
            Modifier clickable = ComposeJava.clickable(focusable,
                    (MutableInteractionSource) (interactionSlot == empty ? ResultFailure.rememberInteractionSource(composerState) : interactionSlot),
                    null, false, null, null, onClick, 28);
            // Circular cards center their artwork and text, square cards align them to the start.
            HorizontalAlign columnAlign = circular ? centerHorizontally : start;
            ColumnArrangement topArrangement = FloatUtils.topArrangement;
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, columnAlign, composerState, 0);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, clickable);
            composerState.startReusableNode();
            ReadState focused = focusedState;
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            NodeUpdater.set(composerState, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            NodeUpdater.set(composerState, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
            NodeUpdater.set(composerState, setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeSetter setModifier = ComposeKeys.setModifier;
            NodeUpdater.set(composerState, setModifier, materialized);
            // The flag shifts move slots into artwork's layout: imageUrl's bits 7–9 shift right by
            // 6 into artwork's first slot, and title's bits 1–3 shift left by 9 into artwork's
            // name slot. For example a changed imageUrl (256) becomes 4, and a changed title (4)
            // becomes 2048. focusBorder receives defaults 8, which selects the 1.06 scale.
            artwork(imageUrl, focusBorder(DeviceRef.aspectRatio(1.0F, SizeModifiers.fillMaxWidth(emptyModifier, 1.0F), false),
                    (Boolean) focused.getValue(), shape, cornerRadius, composerState, 6, 8), shape, title, composerState,
                    allFlags >> 6 & 0xe | allFlags << 9 & 0x1c00, 0);
            // Text column gets 2 dp side insets and 12 dp above to separate it from the artwork.
            LayoutModifier textModifier = PaddingModifiers.paddingDefault(emptyModifier, 2.0F, 12.0F, 2.0F, 0.0F, 8);
            ColumnMeasurePolicy textPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, circular ? centerHorizontally : start,
                    composerState, 0);
            int textKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap textLocalMap = composerState.currentLocalMap();
            LayoutModifier textMaterialized = ModifierMerger.merge(composerState, textModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, textPolicy);
            NodeUpdater.set(composerState, setLocalMap, textLocalMap);
            ComposeHelpers.setKeyHash(textKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, textMaterialized);
            TextStyle titleStyle = Typography.labelLarge;
            // Focus swaps title weight from normal to semi-bold and color from 82% surface to
            // white, so the focused card reads brighter.
            FontWeight titleWeight = ((Boolean) focused.getValue()).booleanValue() ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal();
            ComposeJava.text(title, null, ((Boolean) focused.getValue()).booleanValue() ? ComposeJava.WHITE : ComposeJava.withAlpha(TvUiComponents.colorSurface, 0.82F), null, 0L, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, 110522, composerState, 0, 0);
            // Subtitle is drawn only when it has non-blank text, with 2 dp above it.
            if (!StringUtils.isBlank(subtitle)) {
                composerState.startReplaceGroup(-384147248);
                TextStyle subtitleStyle = Typography.caption;
                ComposeJava.text(subtitle, ComposeJava.padding(emptyModifier, 0.0F, 2.0F, 0.0F, 0.0F), 0L, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, 110588, composerState, 0, 0);
                composerState.endGroup(false);
            } else {
                // The blank branch opens and closes an empty group with a different key so the
                // composer can tell which branch ran on the previous pass.
                composerState.startReplaceGroup(-384009391);
                composerState.endGroup(false);
            }
            // Closes the text column node, then the card column node.
            composerState.endGroup(true);
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            // Captures the resolved circular flag and modifier, which may differ from what was
            // passed when defaults were applied.
            final boolean restartCircular = circular;
            final Modifier restartModifier = cardModifier;
            scope.updateScope((c, ignored) -> {
                mediaCard(title, subtitle, imageUrl, width, restartCircular, restartModifier, onClick, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    // Image, or a gradient with a placeholder icon when no image URL is available.
    public static final void artwork(String imageUrl, LayoutModifier modifier, RoundedShape shape, String name,
            Composer2 composer, int changed, int defaults) {
        // Draws artwork clipped to the given shape: a network image when imageUrl is not blank,
        // otherwise a play icon over either a gradient picked from the name or a solid fill.
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(418995163);
        int flags;
        // Each slot is compared only when the caller's changed bits for it are zero; otherwise the
        // caller's known state is kept as is.
        if ((changed & 6) == 0) {
            flags = (composerState.changed(imageUrl) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composerState.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composerState.changed(shape) ? 256 : 128;
        }
        // Defaults bit 8 means name was not passed; it resolves to an empty string inside the
        // defaults block.
        int nameDefault = defaults & 8;
        String fallbackName;
        if (nameDefault != 0) {
            flags |= 0xc00;
            fallbackName = name;
        } else if ((changed & 0xc00) == 0) {
            fallbackName = name;
            flags |= composerState.changed(name) ? 2048 : 1024;
        } else {
            fallbackName = name;
        }
        if (composerState.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            // When a forced restart arrives with valid defaults, the defaults block is skipped and
            // the name from the previous run is kept.
            composerState.startDefaults();
            if ((changed & 1) != 0 && !composerState.getDefaultsInvalid()) {
                composerState.skipToGroupEnd();
            } else if (nameDefault != 0) {
                fallbackName = "";
            }
            composerState.endDefaults();
            boolean useGradient;
            // A gradient is used only when there is no image and the name has at least one
            // character; an empty name falls back to the solid fill.
            if (StringUtils.isBlank(imageUrl) && fallbackName.length() > 0) {
                useGradient = true;
            } else {
                useGradient = false;
            }
            // Clipping before the background makes both the fill and the image inside follow the
            // rounded shape.
            LayoutModifier clipped = ClipModifier.clip(modifier, shape);
            BrushBase background;
            if (useGradient) {
                List gradients = Palette.gradients;
                ColorBox[] colors = new ColorBox[2];
                // Palette.gradientFor maps the name to a pair of colors used as the two gradient
                // stops, first then second.
                ValuePair pair = Palette.gradientFor(fallbackName);
                ColorBox first = (ColorBox) pair.component1();
                long firstValue = ComposeJava.colorValue(first);
                colors[0] = first;
                ColorBox second = (ColorBox) pair.component2();
                long secondValue = ComposeJava.colorValue(second);
                colors[1] = second;
                List colorList = CollectionsKt2.listOf(colors);
                // end offset packed as two infinite floats
                background = ComposeJava.linearGradient(colorList);
            } else {
                // Solid fill when a URL is present or the name is empty; with a URL it sits
                // beneath the image.
                background = ComposeJava.solidColor(ColorKt.Color(4280032286L));
            }
            LayoutModifier backgroundModifier = BackgroundModifier.backgroundBrush(clipped, background);
            // Box with center alignment, so the placeholder icon sits in the middle of the
            // artwork.
            BoxMeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.center, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, backgroundModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, ComposeKeys.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composerState, ComposeKeys.setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdater.set(composerState, ComposeKeys.setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeUpdater.set(composerState, ComposeKeys.setModifier, materialized);
            // The URL check runs again for the child choice; a non-blank URL always shows the
            // image, whatever the name.
            boolean blankUrl = StringUtils.isBlank(imageUrl);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if (!blankUrl) {
                composerState.startReplaceGroup(718009066);
                // The image is cropped to fill the box; flags & 0xe passes imageUrl's comparison
                // slot to the image call.
                AsyncImageComposable.asyncImage(imageUrl, null, SizeKt.fillMaxSize(emptyModifier, 1.0F), null,
                        ContentScale.Companion.getCrop(), 0.0F, null, null, null, null, composerState, flags & 0xe | 0x61b0, 1000);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(718141467);
                ImageVector placeholder = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
                // The placeholder icon is drawn in 40% white over a gradient and in 20% white over
                // the solid fill.
                long tint = ColorBox.withAlpha(useGradient ? 0.4F : 0.2F, ColorBox.WHITE);
                ComposeJava.icon(placeholder, null, ComposeJava.size(emptyModifier, 40.0F), tint, 0, composerState, 0);
                composerState.endGroup(false);
            }
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            // Captures the resolved name so a restart reuses it instead of the default path.
            final String restartName = fallbackName;
            scope.updateScope((c, ignored) -> {
                artwork(imageUrl, modifier, shape, restartName, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Fixed 196 dp square card with artwork, a dark gradient scrim and bottom-aligned title and
     * subtitle over it.
     */
    public static final void wideCard(String title, String subtitle, String imageUrl, LayoutModifier modifier,
            ClickAction onClick, Composer2 composer, int changed) {
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(1233345560);
        // All six slots are compared on every call, including the constant width, with none taken
        // from the caller's changed bits.
        int flags = changed | (composerState.changed(title) ? 4 : 2) | (composerState.changed(subtitle) ? 32 : 16)
                | (composerState.changed(imageUrl) ? 256 : 128) | (composerState.changed(196.0F) ? 2048 : 1024)
                | (composerState.changed(modifier) ? 16384 : 8192) | (composerState.changedInstance(onClick) ? 131072 : 65536);
        // 0x12493 is the low bit plus one bit from each of the six slots; 74898 is the
        // all-unchanged pattern.
        if (composerState.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            RoundedShape shape = CornerSizeFactory.rounded(16.0F);
            // Width 196 with aspect ratio 1 makes the card square.
            LayoutModifier aspect = DeviceRef.aspectRatio(1.0F, SizeModifiers.width(modifier, 196.0F), false);
            // The remembered listener from TvUiParts.noFocusListener is combined with the focus
            // state in the callback below.
            Object focusListenerSlot = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusListenerSlot == empty) {
                focusListenerSlot = TvUiParts.noFocusListener();
                composerState.updateRememberedValue(focusListenerSlot);
            }
            HeaderModel focusListener = (HeaderModel) focusListenerSlot;
            Object focusedSlot = composerState.rememberedValue();
            if (focusedSlot == empty) {
                focusedSlot = LazyInit.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(focusedSlot);
            }
            MutableState2 focusedState = (MutableState2) focusedSlot;
            // focusBorder gets changed 27648 (0x6C00): with that value its scale test gives
            // (0x6000 ^ 0x6000) = 0 and 0x6000 ≠ 16384, and its radius test gives 0 and 0xC00 ≠
            // 2048, so only focus progress is compared there. The card is clipped again after the
            // border so the scaled content stays inside the 16 dp corners.
            LayoutModifier highlighted = ClipModifier.clip(
                    focusBorder(aspect, (Boolean) focusedState.getValue(), shape, 16.0F, composerState, 27648, 0), shape);
            // The focus callback is rebuilt when the listener instance changes; the listener is
            // itself remembered, so in practice it is built once.
            boolean listenerChanged = composerState.changed(focusListener);
            Object focusCallbackSlot = composerState.rememberedValue();
            if (listenerChanged || focusCallbackSlot == empty) {
                focusCallbackSlot = TvUiParts.focusFlag(focusListener, focusedState);
                composerState.updateRememberedValue(focusCallbackSlot);
            }
            LayoutModifier focusable = PaddingModifiers.onFocusChanged(highlighted, (HeaderModel) focusCallbackSlot);
            Object interactionSlot = composerState.rememberedValue();
            Modifier clickable = ComposeJava.clickable(focusable,
                    (MutableInteractionSource) (interactionSlot == empty ? ResultFailure.rememberInteractionSource(composerState) : interactionSlot),
                    null, false, null, null, onClick, 28);
            // A top-start box lets the artwork, the scrim and the text overlap in the same area.
            BoxMeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.topStart, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, clickable);
            composerState.startReusableNode();
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            NodeUpdater.set(composerState, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            NodeUpdater.set(composerState, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
            NodeUpdater.set(composerState, setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeSetter setModifier = ComposeKeys.setModifier;
            NodeUpdater.set(composerState, setModifier, materialized);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Artwork fills the box; 0x30 marks its modifier slot as unchanged and the shifts
            // carry imageUrl and title into its url and name slots.
            artwork(imageUrl, SizeModifiers.fillMaxSize(emptyModifier, 1.0F), shape, title, composerState,
                    flags >> 6 & 0xe | 0x30 | flags << 9 & 0x1c00, 0);
            LayoutModifier scrimModifier = SizeModifiers.fillMaxSize(emptyModifier, 1.0F);
            // Scrim stops run from transparent at 40% to the scrim color at 100%, so the top part
            // of the artwork stays clear and the text area is darkened.
            ValuePair[] stops = new ValuePair[2];
            Float firstStop = 0.4F;
            long transparent = ColorBox.TRANSPARENT;
            ColorBox transparentColor = new ColorBox(transparent);
            stops[0] = new ValuePair(firstStop, transparentColor);
            Float lastStop = 1.0F;
            long scrim = ColorValues.fromLong(3943698450L);
            ColorBox scrimColor = new ColorBox(scrim);
            stops[1] = new ValuePair(lastStop, scrimColor);
            RowLayout.Spacer(BackgroundModifier.backgroundBrush(scrimModifier, SharedObjects.gradient(stops)), composerState, 6);
            BoxAlign bottomStart = ComposeKeys.bottomStart;
            // Text column aligned bottom-start inside the box with 16 dp padding on all sides.
            LayoutModifier textModifier = PaddingModifiers.padding(BoxScopeHolder.INSTANCE.align(emptyModifier, bottomStart), 16.0F);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(FloatUtils.topArrangement, ComposeKeys.start,
                    composerState, 0);
            int textKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap textLocalMap = composerState.currentLocalMap();
            LayoutModifier textMaterialized = ModifierMerger.merge(composerState, textModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerState, setLocalMap, textLocalMap);
            ComposeHelpers.setKeyHash(textKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, textMaterialized);
            TextStyle titleStyle = ComposeJava.withFontFamily(Typography.bodySmall, Typography.fontFamily);
            long white = ColorBox.WHITE;
            // Title in bold white, using bodySmall with the app's font family swapped in.
            ComposeJava.text(title, null, white, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, 110522, composerState, 0, 0);
            // Subtitle only when not blank, 2 dp below the title in 75% white.
            if (!StringUtils.isBlank(subtitle)) {
                composerState.startReplaceGroup(343991407);
                TextStyle captionStyle = Typography.bodyMedium;
                long subtitleColor = ColorBox.withAlpha(0.75F, white);
                // flags >> 3 & 0xe moves subtitle's slot (bits 4–6) into the text call's first
                // slot.
                TextComposable.text(subtitle, PaddingModifiers.paddingDefault(emptyModifier, 0.0F, 2.0F, 0.0F, 0.0F, 13),
                        subtitleColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, captionStyle,
                        composerState, flags >> 3 & 0xe | 0x1b0, 24960, 110584);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(344188846);
                composerState.endGroup(false);
            }
            composerState.endGroup(true);
            // Closes the text column node, then the outer box node.
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                wideCard(title, subtitle, imageUrl, modifier, onClick, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Auto-advancing banner: one slide at a time crossfaded from items, a focus border, key and
     * click handling, and a row of dots when there is more than one item.
     */
    public static final void heroCarousel(ArrayList items, LayoutModifier modifier, HeaderModel onItemClick,
            Composer2 composer, int changed) {
        RectShape rectangleShape = FloatUtils.rectangleShape;
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(588261644);
        // items is compared by the composer, so passing a different list, or one that compares
        // unequal, counts as a change.
        int flags = changed | (composerState.changed(items) ? 4 : 2) | (composerState.changed(modifier) ? 32 : 16)
                | (composerState.changedInstance(onItemClick) ? 256 : 128);
        UpdateScope scope;
        if (composerState.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // An empty list renders nothing; the restart group still has to be closed and a
            // restart lambda registered before returning, as on the normal path.
            if (items.isEmpty()) {
                scope = composerState.endRestartGroup();
                if (scope != null) {
                    scope.updateScope((c, ignored) -> {
                        heroCarousel(items, modifier, onItemClick, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            }
            int itemsFlags = flags & 0xe;
            boolean itemsChanged = itemsFlags == 4;
            Object indexSlot = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The current index is reset to 0 whenever items changes (its slot reads 4), so a
            // shorter new list cannot start past its end.
            if (itemsChanged || indexSlot == empty) {
                indexSlot = SnapshotIntStateKt.mutableIntStateOf(0);
                composerState.updateRememberedValue(indexSlot);
            }
            IndexState indexState = (IndexState) indexSlot;
            Object focusedSlot = composerState.rememberedValue();
            if (focusedSlot == empty) {
                focusedSlot = LazyInit.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(focusedSlot);
            }
            MutableState2 focusedState = (MutableState2) focusedSlot;
            Boolean focused = (Boolean) focusedState.getValue();
            focused.booleanValue();
            MutableIntState counter = indexState;
            Integer currentIndex = counter.getIntValue();
            Integer itemCount = items.size();
            // The effect body is rebuilt when the items or the index state object change.
            boolean effectChanged = itemsFlags == 4 | composerState.changed(indexState);
            Object effectSlot = composerState.rememberedValue();
            if (effectChanged || effectSlot == empty) {
                effectSlot = TvUiParts.heroAutoAdvance(items, focusedState, indexState);
                composerState.updateRememberedValue(effectSlot);
            }
            // The focus flag, the current index and the item count are handed to the effect
            // together with its body, so it is keyed on those three values.
            Effects.launchedEffect(focused, currentIndex, itemCount, (SuspendFunction2) effectSlot, composerState);
            RoundedShape shape = CornerSizeFactory.rounded(14.0F);
            // Border alpha animates toward 1 when focused and 0 otherwise over 150 ms, and settles
            // within 0.01 of the target.
            State borderAlpha = AnimateAsStateKt.animateFloatAsState(((Boolean) focusedState.getValue()).booleanValue() ? 1.0F : 0.0F,
                    ComposeJava.tween(150, 0, null, 6), 0.01F, "heroBorder", null, composerState, 0, 0);
            // Full width and a fixed 300 dp height.
            LayoutModifier sized = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 300.0F);
            long focusColor = Palette.focusColor;
            // The 3 dp border uses focusColor with the animated alpha, so it fades in and out
            // rather than snapping.
            LayoutModifier bordered = ClipModifier.clip(FloatUtils.border(sized, 3.0F,
                    ColorBox.withAlpha(((Number) borderAlpha.getValue()).floatValue(), focusColor), shape), shape);
            Object focusCallbackSlot = composerState.rememberedValue();
            if (focusCallbackSlot == empty) {
                focusCallbackSlot = TvUiParts.focusFlag(focusedState);
                composerState.updateRememberedValue(focusCallbackSlot);
            }
            LayoutModifier focusable = PaddingModifiers.onFocusChanged(bordered, (HeaderModel) focusCallbackSlot);
            // Key handling gets the items and the index state, so the handler it builds works with
            // the same index the carousel reads.
            boolean keyChanged = composerState.changed(indexState) | itemsFlags == 4;
            Object keySlot = composerState.rememberedValue();
            if (keyChanged || keySlot == empty) {
                keySlot = TvUiParts.heroKeys(items, indexState);
                composerState.updateRememberedValue(keySlot);
            }
            LayoutModifier keyHandled = KeyModifiers.onKeyEvent(focusable, (HeaderModel) keySlot);
            Object interactionSlot = composerState.rememberedValue();
            MutableInteractionSource interactions = (MutableInteractionSource) (interactionSlot == empty
                    ? ResultFailure.rememberInteractionSource(composerState) : interactionSlot);
            // (flags & 0x380) == 256 means onItemClick reported a change, which forces a new click
            // lambda.
            boolean clickChanged = (flags & 0x380) == 256 | composerState.changed(indexState);
            Object clickSlot = composerState.rememberedValue();
            if (clickChanged || clickSlot == empty) {
                // The lambda reads the index at click time, so it reports the slide shown at that
                // moment, not the one at composition.
                clickSlot = (Function0) () -> onItemClick.invoke(indexState.getIntValue());
                composerState.updateRememberedValue(clickSlot);
            }
            LayoutModifier clickable = HeaderComposables.clickable(keyHandled, interactions, null, false, null, null,
                    (ClickAction) clickSlot, 28);
            BoxMeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.topStart, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, clickable);
            composerState.startReusableNode();
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            NodeUpdater.set(composerState, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            NodeUpdater.set(composerState, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
            NodeUpdater.set(composerState, setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeSetter setModifier = ComposeKeys.setModifier;
            NodeUpdater.set(composerState, setModifier, materialized);
            // coerceIn clamps the index to the valid range, e.g. index 7 with 5 items shows item
            // 4, and Crossfade fades between slides over 1000 ms.
            CrossfadeKt.Crossfade(items.get(RangesKt.coerceIn(counter.getIntValue(), 0, items.size() - 1)), Modifier.Companion, ComposeJava.tween(1000, 0, null, 6),
                    "hero", (Function3) ComposableLambdaKt.rememberComposableLambda(2072948224, true, (Function3) (slide, c, ignored) -> {
                        heroSlide((HeroItem) slide, (Composer) c, 0);
                        return Unit.INSTANCE;
                    }, composerState, 54),
                    composerState, 0, 0);
            // Dots show only when there is more than one item; a single slide gets an empty group
            // instead.
            if (items.size() > 1) {
                composerState.startReplaceGroup(438125080);
                Alignment bottomEnd = Alignment.Companion.getBottomEnd();
                BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
                EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                // Dot strip sits bottom-end with 24 dp outer padding, a 10% white rounded
                // background and 8 dp inner padding.
                LayoutModifier dotsModifier = PaddingModifiers.padding(BackgroundModifier.background(ClipModifier.clip(
                        PaddingModifiers.padding(boxScope.align(emptyModifier, bottomEnd), 24.0F), CornerSizeFactory.rounded(4.0F)),
                        ColorBox.withAlpha(0.1F, ColorBox.WHITE), rectangleShape), 8.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(6.0F), Alignment.Companion.getTop(), composerState, 6);
                int rowKeyHash = Long.hashCode(composerState.compoundKeyHash);
                LocalMap rowLocalMap = composerState.currentLocalMap();
                LayoutModifier rowMaterialized = ModifierMerger.merge(composerState, dotsModifier);
                composerState.startReusableNode();
                if (composerState.inserting) {
                    composerState.createNode(layoutNode);
                } else {
                    composerState.useNode();
                }
                NodeUpdater.set(composerState, setMeasurePolicy, rowPolicy);
                NodeUpdater.set(composerState, setLocalMap, rowLocalMap);
                ComposeHelpers.setKeyHash(rowKeyHash, composerState, setCompositeKeyHash, composerState);
                NodeUpdater.set(composerState, setModifier, rowMaterialized);
                composerState.startReplaceGroup(-654679406);
                Iterator iterator = CollectionsKt2.indices(items).iterator();
                // one dot per item, the current one fully opaque
                while (iterator.hasNext()) {
                    // Each index from 0 to size − 1 gets an 8 dp circle, full focusColor for the
                    // current index and 30% focusColor otherwise.
                    int index = ((IntIterator) iterator).nextInt();
                    SpacerKt.Spacer(ComposeJava.background(ClipKt.clip(ComposeJava.size(emptyModifier, 8.0F), RoundedCornerShapeKt.getCircleShape()), index == counter.getIntValue() ? Palette.focusColor
                            : ComposeJava.withAlpha(Palette.focusColor, 0.3F), rectangleShape), composerState, 0);
                }
                composerState.endReplaceGroup();
                // Closes the dots row node before ending the replace group that wrapped it.
                composerState.endNode();
                composerState.endReplaceGroup();
            } else {
                composerState.startReplaceGroup(438590204);
                composerState.endGroup(false);
            }
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        scope = composerState.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.updateScope((c, ignored) -> {
            heroCarousel(items, modifier, onItemClick, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * One hero slide: a tinted backdrop, the blurred image or a gradient, two shading layers,
     * artwork at the end side and label, title and description text at the bottom start.
     */
    public static final void heroSlide(HeroItem item, Composer2 composer, int changed) {
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(-1127094104);
        int flags = changed | (composerState.changed(item) ? 4 : 2);
        // Only item is compared; (flags & 3) != 2 runs the body when the item changed or a run is
        // forced.
        if (composerState.shouldExecute(flags & 1, (flags & 3) != 2)) {
            String imageUrl = item.imageUrl;
            String label = item.label;
            String title = item.title;
            // Palette.dominantColor is called with the image URL and title and gives the
            // backdrop's base color.
            long dominant = Palette.dominantColor(imageUrl, title, composerState, 0);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            LayoutModifier fullSize = SizeModifiers.fillMaxSize(emptyModifier, 1.0F);
            long black = ColorBox.BLACK;
            // The backdrop keeps 55% of the dominant color and moves 45% toward black, so bright
            // images still get a dark base.
            long backdrop = ColorValues.lerp(dominant, black, 0.45F);
            RectShape rectangleShape = FloatUtils.rectangleShape;
            LayoutModifier backdropModifier = BackgroundModifier.background(fullSize, backdrop, rectangleShape);
            BoxMeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.topStart, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, backdropModifier);
            composerState.startReusableNode();
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            NodeUpdater.set(composerState, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            NodeUpdater.set(composerState, setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
            NodeUpdater.set(composerState, setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeSetter setModifier = ComposeKeys.setModifier;
            NodeUpdater.set(composerState, setModifier, materialized);
            // With an image the backdrop shows through it at 60% alpha.
            if (!StringUtils.isBlank(item.imageUrl)) {
                composerState.startReplaceGroup(1777320281);
                // blur is only applied where the platform supports it (API 31+)
                AsyncImageComposable.asyncImage(item.imageUrl, null,
                        AlphaKt.alpha(SizeKt.fillMaxSize(emptyModifier, 1.0F), 0.6F).then(Build.VERSION.SDK_INT >= 31
                                ? ComposeJava.blur(emptyModifier, 40.0F, 40.0F, rectangleShape) : emptyModifier),
                        null, ContentScale.Companion.getCrop(), 0.0F, null, null, null, null, composerState, 24624, 1000);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(1777562732);
                // Without an image a gradient from the title's color pair is drawn, with the
                // pair's order reversed compared with artwork.
                ColorBox[] colors = new ColorBox[2];
                ValuePair pair = Palette.gradientFor(title);
                ColorBox first = (ColorBox) pair.component1();
                long firstValue = ComposeJava.colorValue(first);
                ColorBox second = (ColorBox) pair.component2();
                long secondValue = ComposeJava.colorValue(second);
                colors[0] = second;
                colors[1] = first;
                LayoutModifier gradientModifier = SizeModifiers.fillMaxSize(emptyModifier, 1.0F);
                List colorList = CollectionsKt2.listOf(colors);
                SpacerKt.Spacer(BackgroundKt.background(gradientModifier, ComposeJava.linearGradient(colorList), RectangleShapeKt.getRectangleShape(), 1.0F), composerState, 0);
                composerState.endGroup(false);
            }
            LayoutModifier sideShadeModifier = SizeModifiers.fillMaxSize(emptyModifier, 1.0F);
            // Side shade fades from 85% black at the start through 30% at 55% to transparent at
            // the far end, darkening the side where the text sits.
            ValuePair[] stops = new ValuePair[3];
            Float startStop = 0.0F;
            long startColor = ColorBox.withAlpha(0.85F, black);
            ColorBox startBox = new ColorBox(startColor);
            stops[0] = new ValuePair(startStop, startBox);
            Float middleStop = 0.55F;
            long middleColor = ColorBox.withAlpha(0.3F, black);
            ColorBox middleBox = new ColorBox(middleColor);
            stops[1] = new ValuePair(middleStop, middleBox);
            Float endStop = 1.0F;
            long transparent = ColorBox.TRANSPARENT;
            ColorBox endBox = new ColorBox(transparent);
            stops[2] = new ValuePair(endStop, endBox);
            SpacerKt.Spacer(BackgroundKt.background(sideShadeModifier, ComposeJava.horizontalGradient(stops), RectangleShapeKt.getRectangleShape(), 1.0F), composerState, 6);
            LayoutModifier bottomShadeModifier = SizeModifiers.fillMaxSize(emptyModifier, 1.0F);
            ColorBox transparentBox = new ColorBox(transparent);
            long bottomColor = ColorBox.withAlpha(0.5F, black);
            // Bottom shade goes from transparent to 50% black down the slide.
            SpacerKt.Spacer(BackgroundKt.background(bottomShadeModifier, ComposeJava.verticalGradient(
                    CollectionsKt.listOf(new Color[]{transparentBox, ComposeJava.color(bottomColor)}), 0.0F, 0.0F, 14), RectangleShapeKt.getRectangleShape(), 1.0F), composerState, 6);
            RoundedShape logoShape = CornerSizeFactory.rounded(10.0F);
            String logoUrl = item.imageUrl;
            BoxAlign centerEnd = ComposeKeys.centerEnd;
            BoxScopeHolder boxScope = BoxScopeHolder.INSTANCE;
            // Artwork box 212 dp square at center-end, 56 dp from the end edge, with a 24 dp
            // shadow and 10 dp corners; it shows the image or the title's gradient.
            artwork(logoUrl, ComposeJava.shadow(ComposeJava.size(ComposeJava.padding(boxScope.align(emptyModifier, centerEnd), 0.0F, 0.0F, 56.0F, 0.0F), 212.0F), 24.0F, logoShape),
                    logoShape, item.title, composerState, 0, 0);
            // Text column takes 58% of the width at bottom-start, with 36 dp start, 16 dp end and
            // 32 dp bottom padding.
            LayoutModifier textModifier = PaddingModifiers.paddingDefault(SizeModifiers.fillMaxWidth(
                    boxScope.align(emptyModifier, ComposeKeys.bottomStart), 0.58F), 36.0F, 0.0F, 16.0F, 32.0F, 2);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(FloatUtils.topArrangement, ComposeKeys.start,
                    composerState, 0);
            int textKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap textLocalMap = composerState.currentLocalMap();
            LayoutModifier textMaterialized = ModifierMerger.merge(composerState, textModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerState, setLocalMap, textLocalMap);
            ComposeHelpers.setKeyHash(textKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, textMaterialized);
            // Label is drawn only when not blank, in 13 sp bold accent color with 1.6 sp letter
            // spacing.
            if (!StringUtils.isBlank(label)) {
                composerState.startReplaceGroup(472067361);
                // Locale.ROOT keeps the upper-casing independent of the device locale, so letters
                // such as i convert the same everywhere.
                String upperLabel = label.toUpperCase(Locale.ROOT);
                long labelSize = FontSizes.sp(13);
                FontWeight strong = FontWeight.Companion.getBold();
                long letterSpacing = TextUnitKt.getSp(1.6);
                ComposeJava.text(upperLabel, null, TvUiComponents.colorAccent, null, labelSize, null, strong, null, letterSpacing, null, 0L, 0, false, 0, 0, null, null, 261802, composerState, 0, 0);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(472210550);
                composerState.endGroup(false);
            }
            // Title in white, using titleLarge with the app font and 6 dp above it.
            String heroTitle = item.title;
            TextStyle baseTitleStyle = Typography.titleLarge;
            FontFamily fontFamily = Typography.fontFamily;
            TextStyle titleStyle = ComposeJava.withFontFamily(baseTitleStyle, fontFamily);
            long white = ColorBox.WHITE;
            TextComposable.text(heroTitle, PaddingModifiers.paddingDefault(emptyModifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), white,
                    null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, composerState, 432, 24960,
                    110584);
            // Description only when not blank, in 65% white, 8 dp under the title.
            if (!StringUtils.isBlank(item.description)) {
                composerState.startReplaceGroup(472495409);
                String description = item.description;
                TextStyle descriptionStyle = ComposeJava.withFontFamily(Typography.labelMedium, fontFamily);
                long descriptionColor = ColorBox.withAlpha(0.65F, white);
                TextComposable.text(description, PaddingModifiers.paddingDefault(emptyModifier, 0.0F, 8.0F, 0.0F, 0.0F, 13),
                        descriptionColor, null, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null,
                        descriptionStyle, composerState, 432, 24960, 110584);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(472729366);
                composerState.endGroup(false);
            }
            composerState.endGroup(true);
            // Closes the text column node, then the slide's box node.
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                heroSlide(item, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Round button with an icon: defaults bit 8 means tint was not passed, 0x10 background and
     * 0x20 modifier.
     */
    public static final void iconButton(VectorIcon icon, String contentDescription, float size, long tint, long background,
            LayoutModifier modifier, ClickAction onClick, Composer2 composer, int changed, int defaults) {
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(-919234035);
        int flags;
        if ((changed & 6) == 0) {
            flags = (composerState.changed(icon) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composerState.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composerState.changed(size) ? 256 : 128;
        }
        // A defaulted tint or background gets its slot set to unchanged without comparing, since
        // the body supplies the value.
        int tintDefault = defaults & 8;
        if (tintDefault != 0) {
            flags |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            flags |= composerState.changed(tint) ? 2048 : 1024;
        }
        int backgroundDefault = defaults & 0x10;
        if (backgroundDefault != 0) {
            flags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            flags |= composerState.changed(background) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 0x20;
        LayoutModifier buttonModifier;
        if (modifierDefault != 0) {
            flags |= 0x30000;
            buttonModifier = modifier;
        } else if ((0x30000 & changed) == 0) {
            buttonModifier = modifier;
            flags |= composerState.changed(modifier) ? 131072 : 65536;
        } else {
            buttonModifier = modifier;
        }
        // onClick is compared by instance unless the caller's bits for it are already set.
        if ((0x180000 & changed) == 0) {
            flags |= composerState.changedInstance(onClick) ? 1048576 : 524288;
        }
        if (composerState.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
            // Default tint is white; the default background comes from ColorValues.fromInt.
            if (tintDefault != 0) {
                tint = ColorBox.WHITE;
            }
            background = backgroundDefault != 0 ? ColorValues.fromInt(536870911) : background;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                buttonModifier = emptyModifier;
            }
            Object focusedSlot = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusedSlot == empty) {
                focusedSlot = LazyInit.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(focusedSlot);
            }
            MutableState2 focusedState = (MutableState2) focusedSlot;
            // Focus progress animates 0 to 1 over 150 ms; the background, the layer lambda and the
            // glow lambda all read it.
            State focusProgress = AnimateAsStateKt.animateFloatAsState(((Boolean) focusedState.getValue()).booleanValue() ? 1.0F : 0.0F,
                    ComposeJava.tween(150, 0, null, 6), 0.01F, "iconFocus", null, composerState, 0, 0);
            // Focused target color: a white background stays white when focused, any other
            // background moves toward focusColor.
            long focusedBackground = ColorBox.WHITE;
            if (!ColorCompare.equal(background, focusedBackground)) {
                focusedBackground = Palette.focusColor;
            }
            // Unfocused the icon keeps its tint. Focused, a tint equal to colorAccent stays as
            // colorAccent, and any other tint switches to focusContentColor.
            long iconTint;
            if (!((Boolean) focusedState.getValue())) {
                iconTint = tint;
            } else {
                iconTint = colorAccent;
                if (!ColorCompare.equal(tint, iconTint)) {
                    iconTint = Palette.focusContentColor;
                }
            }
            LayoutModifier sized = SizeModifiers.size(buttonModifier, size);
            boolean progressChanged = composerState.changed(focusProgress);
            Object layerSlot = composerState.rememberedValue();
            if (progressChanged || layerSlot == empty) {
                // Layer and glow lambdas from TvUiParts are rebuilt only when the progress State
                // object changes, not on every frame of its value.
                layerSlot = TvUiParts.iconButtonLayer(focusProgress);
                composerState.updateRememberedValue(layerSlot);
            }
            LayoutModifier layered = LayerModifiers.graphicsLayer(sized, (HeaderModel) layerSlot);
            boolean drawProgressChanged = composerState.changed(focusProgress);
            Object drawSlot = composerState.rememberedValue();
            if (drawProgressChanged || drawSlot == empty) {
                drawSlot = TvUiParts.iconButtonGlow(focusProgress);
                composerState.updateRememberedValue(drawSlot);
            }
            // Background blends from the resting to the focused color by progress, e.g. 0.5 gives
            // the midpoint; the circle clip is applied after the glow is drawn behind.
            LayoutModifier backgroundModifier = BackgroundModifier.background(ClipModifier.clip(
                    DrawModifiers.drawBehind(layered, (HeaderModel) drawSlot), CornerSizeFactory.CIRCLE),
                    ColorValues.lerp(background, focusedBackground, ((Number) focusProgress.getValue()).floatValue()),
                    FloatUtils.rectangleShape);
            Object focusCallbackSlot = composerState.rememberedValue();
            if (focusCallbackSlot == empty) {
                focusCallbackSlot = TvUiParts.focusFlag(focusedState);
                composerState.updateRememberedValue(focusCallbackSlot);
            }
            LayoutModifier focusable = PaddingModifiers.onFocusChanged(backgroundModifier, (HeaderModel) focusCallbackSlot);
            Object interactionSlot = composerState.rememberedValue();
            Modifier clickable = ComposeJava.clickable(focusable,
                    (MutableInteractionSource) (interactionSlot == empty ? ResultFailure.rememberInteractionSource(composerState) : interactionSlot),
                    null, false, null, null, onClick, 28);
            BoxMeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.center, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, clickable);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, ComposeKeys.setMeasurePolicy, boxPolicy);
            NodeUpdater.set(composerState, ComposeKeys.setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdater.set(composerState, ComposeKeys.setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeUpdater.set(composerState, ComposeKeys.setModifier, materialized);
            // Icon at 55% of the button size, e.g. 48 dp gives 26.4 dp; flags & 0x7e passes the
            // icon and description slots along.
            ComposeJava.icon(icon, contentDescription, ComposeJava.size(emptyModifier, 0.55F * size), iconTint, 0, composerState,
                    flags & 0x7e);
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            final long restartTint = tint;
            final long restartBackground = background;
            final Modifier restartModifier = buttonModifier;
            scope.updateScope((c, ignored) -> {
                iconButton(icon, contentDescription, size, restartTint, restartBackground, restartModifier, onClick, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    // Pulsing placeholder screen: optional hero block, a first row and `rows` further rows.
    public static final void loadingSkeleton(int rows, boolean withHero, Composer2 composer, int changed, int defaults) {
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(232637506);
        // Defaults bit 1 marks rows as not passed (resolved to 3), bit 2 marks withHero as not
        // passed (resolved to false).
        int rowsDefault = defaults & 1;
        int flags;
        if (rowsDefault != 0) {
            flags = changed | 6;
        } else if ((changed & 6) == 0) {
            flags = (composerState.changed(rows) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        int heroDefault = defaults & 2;
        if (heroDefault != 0) {
            flags |= 0x30;
        } else if ((changed & 0x30) == 0) {
            flags |= composerState.changed(withHero) ? 32 : 16;
        }
        // 0x13 is the low bit plus one bit from the rows and withHero slots; 18 is their unchanged
        // pattern.
        if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            if (rowsDefault != 0) {
                rows = 3;
            }
            withHero = heroDefault != 0 ? false : withHero;
            // Infinite transition swings alpha between 0.05 and 0.16 with fast-out-slow-in easing,
            // 900 ms each way in reverse mode.
            State pulse = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("sk", composerState, 0, 0), 0.05F, 0.16F,
                    ComposeJava.infiniteRepeatable(ComposeJava.tween(900, 0, EasingKt.getFastOutSlowInEasing(), 2), RepeatMode.Reverse),
                    "a", composerState, 0, 0);
            long white = ColorBox.WHITE;
            // Reading the pulse value here recomposes this function on each animation frame and
            // hands skeletonRow a new color, the one argument skeletonRow compares.
            long placeholderColor = ComposeJava.withAlpha(white, ((Number) pulse.getValue()).floatValue());
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Full-size column with 20 dp top padding and 40 dp between blocks.
            LayoutModifier columnModifier = PaddingModifiers.paddingDefault(SizeModifiers.fillMaxSize(emptyModifier, 1.0F),
                    0.0F, 20.0F, 0.0F, 0.0F, 13);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(40.0F), Alignment.Companion.getStart(), composerState, 0);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, columnModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(NodeConstructors.LAYOUT_NODE);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, ComposeKeys.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composerState, ComposeKeys.setLocalMap, localMap);
            Integer boxedKeyHash = keyHash;
            NodeUpdater.set(composerState, ComposeKeys.setCompositeKeyHash, boxedKeyHash);
            NodeUpdater.applyKeyHash(composerState);
            NodeUpdater.set(composerState, ComposeKeys.setModifier, materialized);
            // The first block is either a 300 dp hero placeholder with 48 dp side padding or a
            // first row of 5 cards of 196 dp.
            if (withHero) {
                composerState.startReplaceGroup(1487871543);
                RowLayout.Spacer(BackgroundModifier.background(ClipModifier.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(
                        PaddingModifiers.paddingSymmetricDefault(48.0F, 0.0F, 2, emptyModifier), 1.0F), 300.0F),
                        CornerSizeFactory.rounded(14.0F)), placeholderColor, FloatUtils.rectangleShape), composerState, 0);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(1487875955);
                // 432 sets skeletonRow's cardSize and count slots to the unchanged pattern, so
                // only the color is compared there.
                skeletonRow(placeholderColor, 196.0F, 5, composerState, 432);
                composerState.endGroup(false);
            }
            composerState.startReplaceGroup(1487877124);
            // Then rows further rows of 7 cards of 156 dp; with defaults that is 3, giving four
            // rows under no hero.
            for (int row = 0; row < rows; row++) {
                skeletonRow(placeholderColor, 156.0F, 7, composerState, 432);
            }
            composerState.endGroup(false);
            // Closes the outer column node.
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            final int restartRows = rows;
            final boolean restartHero = withHero;
            scope.updateScope((c, ignored) -> {
                loadingSkeleton(restartRows, restartHero, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Tab row inside a pill-shaped bar; a highlight pill slides to the focused or selected tab
     * using bounds each tab records on layout.
     */
    public static final void tabBar(TabKind selectedTab, Map labels, HeaderModel onSelectTab, LayoutModifier modifier,
            Composer2 composer, int changed) {
        NodeSetter setModifier = ComposeKeys.setModifier;
        NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
        NodeSetter setLocalMap = ComposeKeys.setLocalMap;
        NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
        BoxAlign topStart = ComposeKeys.topStart;
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(-512735419);
        // selectedTab is compared by its ordinal, and labels and modifier are always compared.
        int tabFlags = (composerState.changed(selectedTab.ordinal()) ? 4 : 2) | changed | (composerState.changed(labels) ? 32 : 16);
        int flags = ((changed & 0x180) == 0 ? tabFlags | (composerState.changedInstance(onSelectTab) ? 256 : 128) : tabFlags)
                | (composerState.changed(modifier) ? 2048 : 1024);
        if (composerState.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            // Focus flag for the whole bar, set by a callback on the outer modifier.
            Object focusedSlot = composerState.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusedSlot == empty) {
                focusedSlot = LazyInit.mutableStateOf(Boolean.FALSE);
                composerState.updateRememberedValue(focusedSlot);
            }
            MutableState2 focusedState = (MutableState2) focusedSlot;
            // Tab that last gained focus, null until one does; each tab's focus callback writes
            // it.
            Object focusedTabSlot = composerState.rememberedValue();
            if (focusedTabSlot == empty) {
                focusedTabSlot = LazyInit.mutableStateOf(null);
                composerState.updateRememberedValue(focusedTabSlot);
            }
            ReadState focusedTab = (MutableState2) focusedTabSlot;
            // Map from tab to its measured bounds; TvUiParts.tabPosition is the only code in this
            // file given it.
            Object boundsSlot = composerState.rememberedValue();
            if (boundsSlot == empty) {
                boundsSlot = new StateMap();
                composerState.updateRememberedValue(boundsSlot);
            }
            StateMap tabBounds = (StateMap) boundsSlot;
            // Density is read so the position callback can convert pixel bounds and is rebuilt
            // when density changes.
            Density density = (Density) composerState.consume(CompositionLocalsKt.getLocalDensity());
            // the bar fades out on the now-playing tab unless it has focus
            State barAlpha = AnimateAsStateKt.animateFloatAsState(
                    selectedTab == TabKind.NowPlaying && !((Boolean) focusedState.getValue()).booleanValue() ? 0.0F : 1.0F,
                    ComposeJava.tween(500, 0, null, 6), 0.01F, "barAlpha", null, composerState, 0, 0);
            LayoutModifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            Object focusCallbackSlot = composerState.rememberedValue();
            if (focusCallbackSlot == empty) {
                focusCallbackSlot = TvUiParts.focusFlag(focusedState);
                composerState.updateRememberedValue(focusCallbackSlot);
            }
            LayoutModifier focusable = PaddingModifiers.onFocusChanged(fullWidth, (HeaderModel) focusCallbackSlot);
            // The alpha layer lambda is keyed on the State object, so it is built once and reads
            // the animated value itself.
            boolean alphaChanged = composerState.changed(barAlpha);
            Object layerSlot = composerState.rememberedValue();
            if (alphaChanged || layerSlot == empty) {
                layerSlot = TvUiParts.alphaLayer(barAlpha);
                composerState.updateRememberedValue(layerSlot);
            }
            // The alpha layer is applied inside the focus modifier, so a faded bar can still take
            // focus; 14 dp vertical padding around it.
            LayoutModifier barModifier = PaddingModifiers.paddingSymmetricDefault(0.0F, 14.0F, 1,
                    LayerModifiers.graphicsLayer(focusable, (HeaderModel) layerSlot));
            BoxMeasurePolicy outerPolicy = RowLayout.boxMeasurePolicy(ComposeKeys.center, false);
            int keyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap localMap = composerState.currentLocalMap();
            LayoutModifier materialized = ModifierMerger.merge(composerState, barModifier);
            composerState.startReusableNode();
            boolean inserting = composerState.inserting;
            NodeConstructor layoutNode = NodeConstructors.LAYOUT_NODE;
            if (inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, outerPolicy);
            NodeUpdater.set(composerState, setLocalMap, localMap);
            ComposeHelpers.setKeyHash(keyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, materialized);
            // Inner bar: 50% corner pill, a dark fill and a sheen gradient from the top color at 0
            // to transparent at 50%, then 6 by 5 dp padding.
            Shape pillShape = RoundedCornerShapeKt.RoundedCornerShape(50);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            LayoutModifier barBackground = BackgroundModifier.background(ClipModifier.clip(emptyModifier, pillShape),
                    ColorValues.fromLong(3860601886L), FloatUtils.rectangleShape);
            ValuePair[] stops = new ValuePair[2];
            Float startStop = 0.0F;
            long sheen = ColorValues.fromInt(352321535);
            ColorBox sheenColor = new ColorBox(sheen);
            stops[0] = new ValuePair(startStop, sheenColor);
            Float middleStop = 0.5F;
            long transparent = ColorBox.TRANSPARENT;
            ReadState focused = focusedState;
            ColorBox transparentColor = new ColorBox(transparent);
            stops[1] = new ValuePair(middleStop, transparentColor);
            LayoutModifier innerModifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifier.backgroundBrush(barBackground, SharedObjects.gradient(stops)), 6.0F, 5.0F);
            BoxMeasurePolicy innerPolicy = RowLayout.boxMeasurePolicy(topStart, false);
            int innerKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap innerLocalMap = composerState.currentLocalMap();
            LayoutModifier innerMaterialized = ModifierMerger.merge(composerState, innerModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, innerPolicy);
            NodeUpdater.set(composerState, setLocalMap, innerLocalMap);
            ComposeHelpers.setKeyHash(innerKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, innerMaterialized);
            // the pill follows the focused tab while the bar has focus, else the selected one
            TabKind shownTab;
            if ((Boolean) focused.getValue()) {
                shownTab = (TabKind) focusedTab.getValue();
            } else {
                shownTab = null;
            }
            if (shownTab == null) {
                shownTab = selectedTab;
            }
            // No pill is drawn until the shown tab has bounds in the map, so the first frame shows
            // only the labels.
            TabBounds bounds = (TabBounds) tabBounds.get(shownTab);
            if (bounds == null) {
                composerState.startReplaceGroup(1478993848);
                composerState.endGroup(false);
            } else {
                composerState.startReplaceGroup(1478993849);
                // Left offset and width animate so the pill slides between tabs.
                State pillLeft = ComposeJava.animateDpAsState(bounds.left, null, "tabLeft", 10, composerState, 0);
                State pillWidth = ComposeJava.animateDpAsState(bounds.width, null, "tabWidth", 10, composerState, 0);
                // Pill color animates to focusColor while the bar has focus and to a fixed color
                // from ColorKt.Color otherwise.
                State pillColor = ComposeJava.animateColorAsState(((Boolean) focused.getValue()).booleanValue() ? Palette.focusColor
                        : ColorKt.Color(1090519039), null, "tabPill", 10, composerState, 0);
                SpacerKt.Spacer(ComposeJava.background(ComposeJava.height(ComposeJava.width(ComposeJava.offset(emptyModifier, ((Dp) pillLeft.getValue()).getValue(), 0.0F), ((Dp) pillWidth.getValue()).getValue()), bounds.height), ComposeJava.colorValue(pillColor.getValue()), RoundedCornerShapeKt.RoundedCornerShape(50)), composerState, 0);
                composerState.endGroup(false);
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(2.0F), centerVertically, composerState, 54);
            int rowKeyHash = Long.hashCode(composerState.compoundKeyHash);
            LocalMap rowLocalMap = composerState.currentLocalMap();
            LayoutModifier rowMaterialized = ModifierMerger.merge(composerState, emptyModifier);
            composerState.startReusableNode();
            if (composerState.inserting) {
                composerState.createNode(layoutNode);
            } else {
                composerState.useNode();
            }
            NodeUpdater.set(composerState, setMeasurePolicy, rowPolicy);
            NodeUpdater.set(composerState, setLocalMap, rowLocalMap);
            ComposeHelpers.setKeyHash(rowKeyHash, composerState, setCompositeKeyHash, composerState);
            NodeUpdater.set(composerState, setModifier, rowMaterialized);
            composerState.startReplaceGroup(1246109952);
            // Tabs are laid out in TabKind declaration order, one box each with 2 dp spacing.
            for (TabKind tab : TabKind.getEntries()) {
                boolean isShown;
                if (tab == shownTab) {
                    isShown = true;
                } else {
                    isShown = false;
                }
                // Text color: the shown tab in a focused bar uses focusContentColor; a tab that is
                // neither shown nor selected gets a fixed muted color; the rest are white.
                State textColor = ComposeJava.animateColorAsState(isShown && ((Boolean) focused.getValue()).booleanValue()
                        ? Palette.focusContentColor
                        : !isShown && tab != selectedTab ? ColorKt.Color(4288322202L) : ComposeJava.WHITE,
                        ComposeJava.tween(180, 0, null, 6), "tabFg", 8, composerState, 0);
                // Position callback is rebuilt when density or the tab changes and writes this
                // tab's bounds into the shared map.
                boolean positionChanged = composerState.changed(density) | composerState.changed(tab.ordinal());
                Object positionSlot = composerState.rememberedValue();
                TabKind currentTab;
                StateMap boundsMap;
                if (!positionChanged && positionSlot != empty) {
                    currentTab = tab;
                    boundsMap = tabBounds;
                } else {
                    positionSlot = TvUiParts.tabPosition(density, boundsMap = tabBounds, currentTab = tab);
                    composerState.updateRememberedValue(positionSlot);
                }
                Modifier positioned = OnGloballyPositionedModifierKt.onGloballyPositioned(emptyModifier, (Function1) positionSlot);
                // Each tab's focus callback stores its own tab in focusedTab.
                boolean tabChanged = composerState.changed(currentTab.ordinal());
                Object tabFocusSlot = composerState.rememberedValue();
                ReadState focusedTabState;
                if (!tabChanged && tabFocusSlot != empty) {
                    focusedTabState = focusedTab;
                } else {
                    tabFocusSlot = TvUiParts.tabFocus(currentTab, (MutableState) (focusedTabState = focusedTab));
                    composerState.updateRememberedValue(tabFocusSlot);
                }
                LayoutModifier tabFocusable = PaddingModifiers.onFocusChanged(positioned, (HeaderModel) tabFocusSlot);
                Object interactionSlot = composerState.rememberedValue();
                if (interactionSlot == empty) {
                    interactionSlot = ResultFailure.rememberInteractionSource(composerState);
                }
                InteractionHolder interactions = (InteractionHolder) interactionSlot;
                // Click lambda is rebuilt when onSelectTab changes ((flags & 0x380) == 256) or the
                // tab differs, and it reports the tab captured at that point.
                boolean clickChanged = (flags & 0x380) == 256 | composerState.changed(currentTab.ordinal());
                Object clickSlot = composerState.rememberedValue();
                if (clickChanged || clickSlot == empty) {
                    final TabKind clickedTab = currentTab;
                    clickSlot = (Function0) () -> onSelectTab.invoke(clickedTab);
                    composerState.updateRememberedValue(clickSlot);
                }
                LayoutModifier tabModifier = PaddingModifiers.paddingSymmetric(HeaderComposables.clickable(tabFocusable,
                        interactions, null, false, null, null, (ClickAction) clickSlot, 28), 18.0F, 8.0F);
                BoxMeasurePolicy tabPolicy = RowLayout.boxMeasurePolicy(topStart, false);
                int tabKeyHash = Long.hashCode(composerState.compoundKeyHash);
                LocalMap tabLocalMap = composerState.currentLocalMap();
                LayoutModifier tabMaterialized = ModifierMerger.merge(composerState, tabModifier);
                composerState.startReusableNode();
                if (composerState.inserting) {
                    composerState.createNode(layoutNode);
                } else {
                    composerState.useNode();
                }
                NodeUpdater.set(composerState, setMeasurePolicy, tabPolicy);
                NodeUpdater.set(composerState, setLocalMap, tabLocalMap);
                ComposeHelpers.setKeyHash(tabKeyHash, composerState, setCompositeKeyHash, composerState);
                NodeUpdater.set(composerState, setModifier, tabMaterialized);
                // A tab missing from labels shows empty text instead of failing.
                String labelText = (String) labels.get(currentTab);
                if (labelText == null) {
                    labelText = "";
                }
                long fontSize = FontSizes.sp(15);
                // Semi-bold when the tab is selected or shown, normal otherwise; labels are 15 sp.
                ComposeJava.text(labelText, null, ComposeJava.colorValue(textColor.getValue()), null, fontSize, null, currentTab != selectedTab && !isShown ? FontWeight.Companion.getNormal() : FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, null, 262058, composerState, 0, 0);
                composerState.endGroup(true);
                // Loop locals are restored so the next tab sees the same shared states.
                focusedTab = focusedTabState;
                tabBounds = boundsMap;
            }
            // Closes the tab loop group, then the row, the inner bar box and the outer box in
            // reverse order.
            composerState.endGroup(false);
            composerState.endGroup(true);
            composerState.endGroup(true);
            composerState.endGroup(true);
        } else {
            composerState.skipToGroupEnd();
        }
        UpdateScope scope = composerState.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ignored) -> {
                tabBar(selectedTab, labels, onSelectTab, modifier, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    // Animated focus treatment: scale-up, drawn glow and an accent border.
    public static final LayoutModifier focusBorder(LayoutModifier modifier, boolean focused, RoundedShape shape,
            float cornerRadius, Composer2 composer, int changed, int defaults) {
        // Not a restart group: its remembered slots live in the caller's group, so callers must
        // call it at the same point on every composition. Defaults bit 8 picks a 1.06 scale and
        // otherwise 1.05; mediaCard passes 8 and wideCard 0.
        float scale;
        if ((defaults & 8) != 0) {
            scale = 1.06F;
        } else {
            scale = 1.05F;
        }
        boolean fallback = false;
        // Focus progress goes from 0 to 1 over 150 ms and drives the scale, the glow and the
        // border alpha.
        State focusProgress = AnimateAsStateKt.animateFloatAsState(focused ? 1.0F : 0.0F, ComposeJava.tween(150, 0, null, 6),
                0.01F, "cardFocus", null, composer, 0, 0);
        // Scale is compared only when the caller's bits for that slot call for it. With
        // mediaCard's changed 6, (0 ^ 0x6000) = 24576 > 16384, so it is compared; with wideCard's
        // 0x6C00 it is not.
        boolean scaleChanged = (0xe000 & changed ^ 0x6000) > 16384 && ((ComposerState) composer).changed(scale)
                || (changed & 0x6000) == 16384;
        ComposerState composerState = (ComposerState) composer;
        boolean scaleStateChanged = scaleChanged | composerState.changed(focusProgress);
        Object scaleSlot = composerState.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Scale layer lambda is rebuilt when the scale or the progress State object changes.
        if (scaleStateChanged || scaleSlot == empty) {
            scaleSlot = TvUiParts.scaleLayer(scale, focusProgress);
            composerState.updateRememberedValue(scaleSlot);
        }
        LayoutModifier scaled = LayerModifiers.graphicsLayer(modifier, (HeaderModel) scaleSlot);
        // Glow lambda is keyed the same way on progress and corner radius.
        boolean glowChanged = composerState.changed(focusProgress) | ((changed & 0x1c00 ^ 0xc00) > 2048
                && composerState.changed(cornerRadius) || (changed & 0xc00) == 2048 ? true : fallback);
        Object glowSlot = composerState.rememberedValue();
        if (glowChanged || glowSlot == empty) {
            glowSlot = TvUiParts.glowBehind(cornerRadius, focusProgress);
            composerState.updateRememberedValue(glowSlot);
        }
        LayoutModifier glowing = DrawModifiers.drawBehind(scaled, (HeaderModel) glowSlot);
        long focusColor = Palette.focusColor;
        // Border is 3 dp in focusColor with alpha equal to progress, invisible at rest and fully
        // opaque once focused.
        return FloatUtils.border(glowing, 3.0F, ColorBox.withAlpha(((Number) focusProgress.getValue()).floatValue(), focusColor),
                shape);
    }
}
