/*
 * Renders a playback speed panel as a full-width column: a title, the current speed in large
 * accent text, a slider and a row of preset chips. The speed and the change callback are fixed at
 * construction, and the slider and each chip hand them to remembered callbacks. A callback is
 * rebuilt only when the value it captures or the onSpeedChange instance changes. Each layout node
 * follows one sequence: build its policy and modifier, start a reusable node, create or reuse it,
 * write policy, locals, key hash and modifier, then emit children and close it.
 */
package unnamed;

import app.revera.R;

import java.util.Iterator;

public final class PlaybackSpeedControls implements ContentLambda3 {
    public final double speed;
    public final Action0 onSpeedChange;

    public PlaybackSpeedControls(double speed, Action0 onSpeedChange) {
        this.speed = speed;
        this.onSpeedChange = onSpeedChange;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The four node keys are read once because the column, the row and every chip box write
        // the same set.
        NodeKey modifierKey = ComposeKeys.setModifier;
        NodeKey keyHashKey = ComposeKeys.setCompositeKeyHash;
        NodeKey localMapKey = ComposeKeys.setLocalMap;
        NodeKey measurePolicyKey = ComposeKeys.setMeasurePolicy;
        ColumnContentScope columnScope = (ColumnContentScope) scope;
        Composer2 composer2 = (Composer2) composer;
        int intValue = (Integer) changed;
        columnScope.getClass();
        boolean notSkipped = (intValue & 0x11) != 16;
        int force = intValue & 1;
        ComposerCore q = (ComposerCore) composer2;
        if (q.shouldExecute(force, notSkipped)) {
            ModifierBase modifier = ModifierBase.INSTANCE;
            // Fills the full width, applies inset padding, then adds extra default padding around
            // the whole column.
            UiModifier columnModifier = PaddingModifiers.paddingWithDefaults(InsetModifiers.insetsPadding(SizeModifiers.fillWidth(modifier, 1.0F)), 0.0F, 0.0F, 0.0F, 20.0F, 7);
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(LayoutDefaults.columnArrangement, ComposeKeys.columnAlignment, q, 0);
            int hashCode = Long.hashCode(q.compoundKeyHash);
            LocalMap localMap = q.currentLocalMap();
            UiModifier columnMaterialized = ComposeMeasure.materialize(q, columnModifier);
            ComposeProfiler.companion.getClass();
            q.startReusableNode();
            boolean inserting = q.inserting;
            // Cached because the row and each chip box create the same kind of node.
            NodeConstructor layoutNode = NodeFactories.layoutNode;
            if (inserting) {
                q.createNode(layoutNode);
            } else {
                q.useNode();
            }
            ComposeSetters.set(q, measurePolicyKey, columnPolicy);
            ComposeSetters.set(q, localMapKey, localMap);
            NodeUpdates.setCompositeKeyHash(hashCode, q, keyHashKey, q);
            ComposeSetters.set(q, modifierKey, columnMaterialized);
            String title = StringResources.getString(q, R.string.playback_speed);
            long contentColor = ColorPalette.contentColor;
            long titleSize = FontSizes.sp(20);
            FontWeightValue weight = FontWeightValue.strong;
            TextComposable.text(title, PaddingModifiers.paddingSymmetric(modifier, 20.0F, 8.0F), contentColor, null, titleSize, null, weight, null, 0L, null, 0L, 0, false, 0, 0, null, null, q,
                    1597488, 0, 262056);
            Object[] formatArgs = new Object[1];
            double speed = this.speed;
            // The label shows the unclamped speed, so a speed of 4.0 reads as 4.0 here even though
            // the slider below sits at its end.
            formatArgs[0] = NumberFormatting.formatDecimal(speed);
            String speedLabel = StringResources.getFormattedString(R.string.player_speed_chip, formatArgs, q);
            long accentColor = ColorPalette.accentColor();
            long speedSize = FontSizes.sp(40);
            TextComposable.text(speedLabel, PaddingModifiers.paddingSymmetricWithDefaults(0.0F, 8.0F, 1, SizeModifiers.fillWidth(modifier, 1.0F)), accentColor, null, speedSize, null, weight, null, 0L, new TextAlignment(3), 0L, 0, false,
                    0, 0, null, null, q, 1597488, 0, 261032);
            // Keeps the slider inside its range: 4.0 becomes 3.0, 0.25 becomes 0.5, and 1.3 stays
            // 1.3.
            float sliderValue = StringResources.clamp((float) speed, 0.5F, 3.0F);
            // These bounds must match the clamp above, or the thumb value could fall outside the
            // range.
            ClosedFloatRange range = new ClosedFloatRange(0.5F, 3.0F);
            SliderStyle sliderStyle = SliderStyle.INSTANCE;
            // Uses the accent color twice and the content color at 18% alpha, with the remaining
            // colors left at zero to take defaults.
            SliderPalette sliderColors = SliderStyle.colors(ColorPalette.accentColor(), ColorPalette.accentColor(), 0L, ColorAlpha.withAlpha(0.18F, contentColor), 0L, q, 1012);
            UiModifier sliderModifier = PaddingModifiers.paddingSymmetricWithDefaults(24.0F, 0.0F, 2, SizeModifiers.fillWidth(modifier, 1.0F));
            // The slider callback captures speed and onSpeedChange, so a change in either rebuilds
            // it. Reusing the old one would hold a stale value.
            boolean sliderInvalid = q.changed(speed) | q.changedInstance(this.onSpeedChange);
            Object sliderCallback = q.rememberedValue();
            EmptySlot empty = ComposerSlots.EMPTY;
            if (sliderInvalid || sliderCallback == empty) {
                sliderCallback = new SpeedSliderCallback(speed, this.onSpeedChange, (byte) 0);
                q.updateRememberedValue(sliderCallback);
            }
            SliderComposables.slider(sliderValue, (Action1) sliderCallback, sliderModifier, false, range, 24, null, sliderColors, null, q, 196992, 328);
            // Puts 8 units of space between adjacent chips.
            SpacedArrangement arrangement = new SpacedArrangement(8.0F, true, new LayoutLambda((byte) 5));
            UiModifier rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillWidth(modifier, 1.0F), 20.0F, 8.0F);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(arrangement, ComposeKeys.chipRowAlignment, q, 6);
            int rowHash = Long.hashCode(q.compoundKeyHash);
            LocalMap rowLocalMap = q.currentLocalMap();
            UiModifier rowMaterialized = ComposeMeasure.materialize(q, rowModifier);
            q.startReusableNode();
            if (q.inserting) {
                q.createNode(layoutNode);
            } else {
                q.useNode();
            }
            ComposeSetters.set(q, measurePolicyKey, rowPolicy);
            ComposeSetters.set(q, localMapKey, rowLocalMap);
            NodeUpdates.setCompositeKeyHash(rowHash, q, keyHashKey, q);
            ComposeSetters.set(q, modifierKey, rowMaterialized);
            // Wraps the loop in its own group so the chip slots stay grouped apart from the row's
            // node data.
            q.startReplaceGroup(1640116215);
            // One chip per preset speed; the chip closest to the current speed is highlighted.
            Iterator iterator = ListFactory.listOf(new Double[]{0.8, 1.0, 1.2, 1.5, 2.0, 3.0}).iterator();
            while (iterator.hasNext()) {
                double option = ((Number) iterator.next()).doubleValue();
                int selected;
                // A chip counts as selected only within 0.03 of the speed. For example, 1.02
                // selects the 1.0 chip, while 1.25 selects none, since it is 0.05 from 1.2.
                // Presets lie at least 0.2 apart, so at most one chip is selected.
                if (Math.abs(speed - option) < 0.03) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                PlaneAlignment center = ComposeKeys.boxAlignment;
                // Each chip gets weight 1 and a height of 44 and is clipped to the default chip
                // shape, so all six share the row alike.
                UiModifier chipModifier = ClipModifier.clip(SizeModifiers.height(new WeightModifier(1.0F, true), 44.0F), ChipShapes.DEFAULT);
                long textColor;
                long backgroundColor;
                if (selected != 0) {
                    textColor = ColorPalette.contentColor;
                    // A selected chip is filled with the full content color, which is why its text
                    // switches to the contrast color further down.
                    backgroundColor = textColor;
                } else {
                    textColor = ColorPalette.contentColor;
                    // An unselected chip uses the content color at 12% alpha as its background,
                    // with the text kept in the full content color.
                    backgroundColor = ColorAlpha.withAlpha(0.12F, textColor);
                }
                UiModifier chipBackground = BackgroundModifier.background(chipModifier, backgroundColor, LayoutDefaults.backgroundShape);
                // Slots are positional, so each loop pass compares its option with the one stored
                // at the same position last time, and the callback is rebuilt if either it or
                // onSpeedChange differs.
                boolean optionChanged = q.changed(option);
                Action0 onSpeedChange = this.onSpeedChange;
                boolean invalid = optionChanged | q.changedInstance(onSpeedChange);
                Object clickCallback = q.rememberedValue();
                if (invalid || clickCallback == empty) {
                    clickCallback = new SpeedChangeCallback(option, onSpeedChange, (byte) 0);
                    q.updateRememberedValue(clickCallback);
                }
                UiModifier clickableChip = ClickModifiers.clickable(chipBackground, false, null, null, (Action0) clickCallback, 15);
                BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(center, false);
                int boxHash = Long.hashCode(q.compoundKeyHash);
                LocalMap boxLocalMap = q.currentLocalMap();
                UiModifier boxMaterialized = ComposeMeasure.materialize(q, clickableChip);
                ComposeProfiler.companion.getClass();
                q.startReusableNode();
                if (q.inserting) {
                    q.createNode(layoutNode);
                } else {
                    q.useNode();
                }
                ComposeSetters.set(q, measurePolicyKey, boxPolicy);
                ComposeSetters.set(q, localMapKey, boxLocalMap);
                NodeUpdates.setCompositeKeyHash(boxHash, q, keyHashKey, q);
                ComposeSetters.set(q, modifierKey, boxMaterialized);
                String optionLabel = NumberFormatting.formatDecimal(option);
                if (selected != 0) {
                    // Without this, the selected chip's text would share its background color and
                    // vanish.
                    textColor = ColorAlpha.contrastColor;
                }
                TextComposable.text(optionLabel, null, textColor, null, FontSizes.sp(15), null, FontWeightValue.strong, null, 0L, null, 0L, 0, false, 0, 0, null, null, q,
                        1597440, 0, 262058);
                // Closes this chip's box node before the next iteration opens another.
                q.endGroup(true);
            }
            // Must close what is still open after the loop, namely the chip group, the row node
            // and the column node, since no other call here ends them.
            NodeUpdates.endNested(q, false, true, true);
        } else {
            q.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
