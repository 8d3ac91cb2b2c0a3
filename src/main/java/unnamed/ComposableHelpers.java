/*
 * Draws a label as stacked text layers with optional shadow, elevation padding and text direction,
 * and adds two drawing helpers: one runs a block under a saved canvas state and a vertical shift,
 * the other maps a text offset to a cursor x coordinate. drawSeekBar records for each argument
 * whether it changed since the last composition, skips its body when every record reads unchanged,
 * and otherwise rebuilds each remembered object only when the inputs it captures changed. Those
 * remembered objects share one layout state holder and one float reference across the text layers
 * and modifiers.
 */
package unnamed;

public abstract class ComposableHelpers {

    /**
     * Five scale factors falling from 1.0 to 0.46.
     */
    public static final float[] SCALE_STEPS = {1.0F, 0.8F, 0.7F, 0.58F, 0.46F};

    /**
     * Five elevation values rising from 0 to 2.4, the same count as SCALE_STEPS.
     */
    public static final Elevation[] ELEVATIONS = {new Elevation(0.0F), new Elevation(1.0F), new Elevation(1.0F), new Elevation(1.7F), new Elevation(2.4F)};

    /**
     * Shared easing curve built from four control values.
     */
    public static final EasingCurve EASING_CURVE = new EasingCurve(0.41F, 0.0F, 0.12F, 0.99F);

    /**
     * changed and changed1 carry the caller's per-argument comparison slots, and defaults has one
     * bit per argument that should take its default. In each slot, 2 means the argument matched
     * the last composition, 4 means it differed, and 0 means not yet known, in which case the
     * composer is asked. Example: with changed 0 and a new position, dirty gets 32 in the position
     * slot (mask 48).
     */
    public static final void drawSeekBar(LabelData label, PositionHolder position, TextStyle style, float alpha, Modifier modifier, int maxLines, int minLines, float shadowRadius, float shadowOffset,
            float elevation, boolean enabled, boolean dragging, boolean rtlDefault, boolean skipBidi, long color, Composer composer, int changed, int changed1, int defaults) {
        // A null label, position or style fails here, before the restart group opens.
        label.getClass();
        position.getClass();
        style.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        // The restart group wraps the whole body, and both the run and skip paths reach the
        // matching endRestartGroup below.
        impl.startRestartGroup(-1445947573);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 in the caller's label slot marks label for comparison by instance, so
            // changedInstance is used instead of changed.
            dirty = (((changed & 8) == 0 ? impl.changed(label) : impl.changedInstance(label)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= impl.changed(position) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= impl.changed(style) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= impl.changed(alpha) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= impl.changed(modifier) ? 16384 : 8192;
        }
        // A defaulted argument gets both slot bits set, and the skip test below reads that as
        // unchanged. maxLines here follows this rule, as do minLines, shadowRadius, elevation,
        // enabled, dragging, rtlDefault and skipBidi below.
        int maxLinesDefault = defaults & 32;
        if (maxLinesDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= impl.changed(maxLines) ? 131072 : 65536;
        }
        int minLinesDefault = defaults & 64;
        if (minLinesDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 1572864) == 0) {
            dirty |= impl.changed(minLines) ? 1048576 : 524288;
        }
        int shadowRadiusDefault = defaults & 128;
        if (shadowRadiusDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 12582912) == 0) {
            dirty |= impl.changed(shadowRadius) ? 8388608 : 4194304;
        }
        // shadowOffset's slot is set without comparing it
        int dirtyAll = dirty | 100663296;
        // The shadowOffset slot forced just above always reads as unchanged, so shadowOffset alone
        // never makes the body run.
        int elevationDefault = defaults & 512;
        if (elevationDefault != 0) {
            dirtyAll = dirty | 905969664;
        } else if ((changed & 805306368) == 0) {
            dirtyAll |= impl.changed(elevation) ? 536870912 : 268435456;
        }
        int enabledDefault = defaults & 1024;
        int dirty1;
        if (enabledDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (impl.changed(enabled) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int draggingDefault = defaults & 2048;
        if (draggingDefault != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 48) == 0) {
            dirty1 |= impl.changed(dragging) ? 32 : 16;
        }
        int rtlDefaultFlag = defaults & 4096;
        if (rtlDefaultFlag != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 384) == 0) {
            dirty1 |= impl.changed(rtlDefault) ? 256 : 128;
        }
        int skipBidiDefault = defaults & 8192;
        if (skipBidiDefault != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 3072) == 0) {
            dirty1 |= impl.changed(skipBidi) ? 2048 : 1024;
        }
        if ((changed1 & 24576) == 0) {
            dirty1 |= impl.changed(color) ? 16384 : 8192;
        }
        // shouldExecute receives the lowest bit of dirtyAll and whether any slot lacks its
        // unchanged bit (bit 1 of each three-bit slot, across ten slots here and five in dirty1).
        // Example: a changed style puts 256 in its slot (mask 384), which clears that slot's 128
        // bit, so the masked value differs from 306783378.
        if (impl.shouldExecute(dirtyAll & 1, (dirtyAll & 306783379) != 306783378 || (dirty1 & 9363) != 9362)) {
            // Defaults: maxLines unbounded, minLines 1, shadow radius and elevation 0, enabled
            // false, dragging true, rtlDefault and skipBidi false.
            if (maxLinesDefault != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            minLines = minLinesDefault != 0 ? 1 : minLines;
            shadowRadius = shadowRadiusDefault != 0 ? 0.0F : shadowRadius;
            if (elevationDefault != 0) {
                elevation = 0.0F;
            }
            if (enabledDefault != 0) {
                enabled = false;
            }
            if (draggingDefault != 0) {
                dragging = true;
            }
            if (rtlDefaultFlag != 0) {
                rtlDefault = false;
            }
            if (skipBidiDefault != 0) {
                skipBidi = false;
            }
            int labelBits = dirtyAll & 14;
            boolean labelChanged = labelBits == 4 || (dirtyAll & 8) != 0 && impl.changed(label);
            // Each rememberedValue call reads the next slot in order, so the remember blocks below
            // must run in the same sequence every time the body runs. Reordering them, or making
            // one conditional outside its own group, shifts every later slot.
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = ComposerEmptyKey.empty;
            // A changed label resets the layout state to null. The empty marker means the slot has
            // never been filled.
            if (labelChanged || remembered == empty) {
                remembered = MutableState.createState(null);
                impl.updateRememberedValue(remembered);
            }
            MutableState2 layoutState = (MutableState2) remembered;
            Object rememberedRef = impl.rememberedValue();
            // Only the empty marker creates the float reference, starting at 1.0, so it survives
            // label and position changes.
            if (rememberedRef == empty) {
                FloatRef newRef = new FloatRef();
                rememberedRef = newRef;
                newRef.value = 1.0F;
                impl.updateRememberedValue(rememberedRef);
            }
            FloatRef clampEnd = (FloatRef) rememberedRef;
            boolean labelChanged1 = labelBits == 4 || (dirtyAll & 8) != 0 && impl.changed(label);
            int positionBits = dirtyAll & 112;
            // positionBits == 32 means the position slot reported changed.
            boolean syncChanged = labelChanged1 | positionBits == 32;
            Object rememberedSync = impl.rememberedValue();
            // Rebuilt when label or position changes. It pairs a function built from position and
            // label with the structural equality policy.
            if (syncChanged || rememberedSync == empty) {
                FitUtils equality = FitUtils.structuralEqualityPolicy;
                SeekBarFn source = new SeekBarFn(position, label, (byte) 4);
                ActionOwner owner = SeekBarDefaults.owner;
                MapEntry entry = new MapEntry(source, equality);
                impl.updateRememberedValue(entry);
                rememberedSync = entry;
            }
            ExplicitState sync = (ExplicitState) rememberedSync;
            // The task also depends on sync, so a rebuilt sync forces a new task through
            // impl.changed(sync).
            boolean taskChanged = positionBits == 32 | impl.changed(sync) | (labelBits == 4 || (dirtyAll & 8) != 0 && impl.changedInstance(label));
            Object rememberedTask = impl.rememberedValue();
            if (taskChanged || rememberedTask == empty) {
                rememberedTask = new CaseTask(sync, position, label, (byte) 25);
                impl.updateRememberedValue(rememberedTask);
            }
            Function0 task = (Function0) rememberedTask;
            // Positive elevation becomes padding on the base modifier, and zero or negative keeps
            // the base. elev is reused by every text layer.
            int elevationSign = Elevation.compare(elevation, 0.0F);
            ModifierDefaults base = ModifierDefaults.instance;
            Modifier elev;
            if (elevationSign > 0) {
                elev = PaddingModifiers.padding(base, elevation);
            } else {
                elev = base;
            }
            // (dirty1 & 112) == 32 is the dragging slot reporting changed. The state function also
            // captures label, task, elevation, clampEnd and layoutState, and a change in any of
            // them rebuilds it.
            boolean stateChanged = (dirty1 & 112) == 32 | impl.changed(layoutState) | (labelBits == 4 || (dirtyAll & 8) != 0 && impl.changedInstance(label)) | impl.changed(task);
            int elevationBits = dirtyAll & 1879048192;
            stateChanged = stateChanged | elevationBits == 536870912 | impl.changedInstance(clampEnd);
            Object rememberedState = impl.rememberedValue();
            if (stateChanged || rememberedState == empty) {
                rememberedState = new SeekBarStateFn(dragging, label, task, elevation, clampEnd, layoutState);
                impl.updateRememberedValue(rememberedState);
            }
            ValueAction state = (ValueAction) rememberedState;
            boolean actionChanged = impl.changed(task) | (labelBits == 4 || (dirtyAll & 8) != 0 && impl.changedInstance(label)) | impl.changed(layoutState);
            // enabledBits == 4 means enabled changed.
            int enabledBits = dirty1 & 14;
            actionChanged = actionChanged | enabledBits == 4;
            Object rememberedAction = impl.rememberedValue();
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = new SeekBarSpec(task, label, layoutState, enabled);
                impl.updateRememberedValue(rememberedAction);
            }
            // This action modifier is applied only to the last text layer.
            Modifier actionModifier = Iterators.chain(base, (ValueAction) rememberedAction);
            String text = label.text;
            boolean rtl;
            // Direction comes from the text unless skipBidi is set, in which case rtlDefault is
            // used as given.
            if (!skipBidi) {
                // Counts strong right-to-left and left-to-right characters; a Hebrew presentation form decides at once
                int length = text.length();
                int index = 0;
                int rtlCount = 0;
                int ltrCount = 0;
                while (true) {
                    if (index < length) {
                        char ch = text.charAt(index);
                        // Characters from U+FB1D up to but not including U+FB50 stop the scan and
                        // give rtl true at once.
                        if ('\ufb1d' > ch || ch >= '\ufb50') {
                            // Directionality 1 and 2 are the right-to-left classes and 0 is
                            // left-to-right. Neutral and weak characters count for neither side.
                            byte directionality = Character.getDirectionality(ch);
                            if (directionality != 1 && directionality != 2) {
                                if (directionality == 0) {
                                    ltrCount++;
                                }
                            } else {
                                rtlCount++;
                            }
                            index++;
                            continue;
                        }
                    } else if (rtlCount <= ltrCount) {
                        rtl = false;
                        break;
                    }
                    rtl = true;
                    break;
                }
            } else {
                rtl = rtlDefault;
            }
            // The chosen alignment feeds the row measure policy of the container node.
            ContentAlignment alignment = rtl ? BuildersKt.RTL : BuildersKt.LTR;
            int shiftedDirty = dirtyAll >> 12;
            MeasurePolicy policy = RowLayout.measurePolicy(alignment, false);
            int keyHash = Long.hashCode(impl.compositionKey);
            ComposeLocals locals = impl.currentCompositionLocalMap();
            Modifier materialized = ComposeMeasure.mergeModifiers(impl, modifier);
            UiNodeDefaults.companion.getClass();
            // Defaults end before the node is touched. When inserting, a new node is created,
            // otherwise the existing one is reused; its policy, locals, key hash and modifier are
            // then written.
            impl.endDefaults();
            if (impl.inserting) {
                impl.createNode(ComposerLocals.nodeFactory);
            } else {
                impl.useNode();
            }
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.MEASURE_POLICY, policy);
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.LOCAL_MAP, locals);
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.KEY_HASH, Integer.valueOf(keyHash));
            ComposeSetters.updateSemanticsKeys(impl);
            ComposeSetters.updateRememberedValue(impl, ComposeKeys.MODIFIER, materialized);
            String text1 = label.text;
            // Only the first text layer uses the alpha-adjusted colour. The shadow and top layers
            // use color as given.
            long shadedColor = ColorAlpha.withAlpha(alpha, color);
            Modifier textModifier = (Modifier) state.invoke(elev);
            boolean layoutStateChanged = impl.changed(layoutState);
            Object rememberedLayout = impl.rememberedValue();
            if (layoutStateChanged || rememberedLayout == empty) {
                rememberedLayout = new StateReaderFn(layoutState, (byte) 3);
                impl.updateRememberedValue(rememberedLayout);
            }
            ValueAction onLayout = (ValueAction) rememberedLayout;
            // Moves the minLines, maxLines and style slots of dirtyAll into the positions the text
            // call reads for those arguments. Example: the minLines slot at bits 19 to 21 shifts
            // right by 12 to bits 7 to 9, kept by mask 896.
            int textFlags = shiftedDirty & 896 | dirtyAll >> 3 & 57344 | dirtyAll << 15 & 29360128;
            TextComposable.text(text1, textModifier, shadedColor, null, 0L, null, null, null, 0L, null, 0L, minLines, false, maxLines, 0, onLayout, style, impl, 0, textFlags, 45048);
            // The shadow layer is drawn only when shadowRadius exceeds 0.01, so the default 0 and
            // tiny radii skip it.
            if (shadowRadius > 0.01F) {
                // The two branches use distinct replaceable group keys, so when shadowRadius
                // crosses the threshold, one branch's remembered slots are never read by the
                // other.
                impl.startReplaceableGroup(355743908);
                String text2 = label.text;
                // Slot value 8388608 means shadowRadius changed, which rebuilds the stroke
                // function.
                boolean radiusChanged = (dirtyAll & 29360128) == 8388608;
                Object rememberedStroke = impl.rememberedValue();
                if (radiusChanged || rememberedStroke == empty) {
                    rememberedStroke = new StrokeFn(shadowRadius, (byte) 6);
                    impl.updateRememberedValue(rememberedStroke);
                }
                // The shadow copy is shifted 6 by 6 before the elevation padding is added.
                Modifier shadow = OffsetModifiers.offset(DrawWith.drawWith(base, (ValueAction) rememberedStroke), 6.0F, 6.0F, null).then(elev);
                Object rememberedNoop = impl.rememberedValue();
                // Created once and never rebuilt, since it captures no inputs.
                if (rememberedNoop == empty) {
                    rememberedNoop = new ThumbNoopFn((byte) 1);
                    impl.updateRememberedValue(rememberedNoop);
                }
                Modifier shadowModifier = DrawWith.drawWith(shadow, (ValueAction) rememberedNoop);
                boolean layoutStateChanged1 = impl.changed(layoutState);
                boolean drawChanged = elevationBits == 536870912 | ((labelBits == 4 || (dirtyAll & 8) != 0 && impl.changedInstance(label)) | layoutStateChanged1 | impl.changed(task)) | impl.changedInstance(clampEnd);
                Object rememberedDraw = impl.rememberedValue();
                if (drawChanged || rememberedDraw == empty) {
                    rememberedDraw = new ThumbDrawFn(label, task, elevation, clampEnd, layoutState, (byte) 1);
                    impl.updateRememberedValue(rememberedDraw);
                }
                TextComposable.text(text2, Iterators.chain(shadowModifier, (ValueAction) rememberedDraw), color, null, 0L, null, null, null, 0L, null, 0L, minLines, false, maxLines, 0, null, style, impl, dirty1 >> 6 & 896, textFlags, 110584);
                impl.end(false);
            } else {
                impl.startReplaceableGroup(357253949);
                impl.end(false);
            }
            String text3 = label.text;
            boolean enabledChanged = enabledBits == 4;
            Object rememberedToggle = impl.rememberedValue();
            if (enabledChanged || rememberedToggle == empty) {
                rememberedToggle = new ThumbToggleFn((byte) 12, enabled);
                impl.updateRememberedValue(rememberedToggle);
            }
            // The top layer chains the toggle drawing, the elevation padding and the action
            // modifier, then passes the result through the same state function as the first layer.
            TextComposable.text(text3, (Modifier) state.invoke(DrawWith.drawWith(base, (ValueAction) rememberedToggle).then(elev).then(actionModifier)), color, null, 0L, null, null, null, 0L, null, 0L, minLines, false, maxLines, 0, null, style, impl, dirty1 >> 6 & 896, textFlags, 110584);
            impl.end(true);
            // shadowOffset is set to 6 before being recorded for restart, matching the literal
            // offset of the shadow layer.
            shadowOffset = 6.0F;
        } else {
            // With nothing changed, the group's earlier output is kept.
            impl.skipCurrentGroup();
        }
        ScopeUpdate endRestartGroup = impl.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores every argument and the original flag words so this scope can be run again on
            // its own.
            endRestartGroup.block = new SeekBarUpdate(label, position, style, alpha, modifier, maxLines, minLines, shadowRadius, shadowOffset, elevation, enabled, dragging, rtlDefault, skipBidi, color, changed, changed1, defaults);
        }
    }

    /**
     * Calls drawRoundRect on the canvas target with the bounds, shifts it down by offset, and runs
     * block. The inner finally undoes the shift even if block throws. The outer finally passes the
     * value read before begin to restore.
     */
    public static final void drawWithTransform(DelegatingDrawScope scope, float left, float top, float right, float bottom, float offset, ValueAction block) {
        InputUtils canvas = scope.drawScope.target;
        long state = canvas.currentTime();
        LayerState stateManager = canvas.state();
        stateManager.begin();
        try {
            WebMessageListenerAdapter adapter = (WebMessageListenerAdapter) canvas.target;
            adapter.drawRoundRect(left, top, right, bottom, 1);
            // This reads the same target object as canvas.target above.
            adapter = (WebMessageListenerAdapter) scope.drawScope.target.target;
            adapter.translateTo(0.0F, offset);
            try {
                block.invoke(scope);
            } finally {
                ((WebMessageListenerAdapter) scope.drawScope.target.target).translateTo(-0.0F, -offset);
            }
        } finally {
            ResultFailure.restore(canvas, state);
        }
    }

    /**
     * Every result includes cursorWidth. Offsets at or below line give the left edge, or the right
     * edge in right-to-left text. Offsets below endIndex are clamped between the edges. Later
     * offsets give the right edge, or the left edge in right-to-left text.
     */
    public static final float getCursorHorizontalPosition(TextLayout layout, int offset, int index, float cursorWidth) {
        int line = layout.lineOf(index);
        int endIndex = layout.lines.getLineEnd(index, true);
        float lineLeft = layout.getLineLeft(index) + cursorWidth;
        float lineRight = layout.getLineRight(index) + cursorWidth;

        int maxIndex = layout.text.text.value.length();
        // Empty text gives -1, which is raised to 0 so the clamp range stays valid.
        int upperBound = maxIndex + -1;
        if (upperBound < 0) {
            upperBound = 0;
        }
        int clampedIndex = RangeUtils.clampIndex(line, 0, upperBound);
        boolean isRtl = (layout.getDirection(clampedIndex) == TextDirection.Rtl);

        if (offset <= line) {
            if (isRtl) {
                return lineRight;
            }
        } else if (offset < endIndex) {
            float offsetX = layout.getOffsetX(offset, true);
            // Example: line edges 8 and 98 with cursorWidth 2 give bounds 10 and 100, so an
            // offsetX of 120 becomes 122 and is clamped to 100.
            return RangeUtils.clampValue(offsetX + cursorWidth, lineLeft, lineRight);
        } else if (!isRtl) {
            return lineRight;
        }

        return lineLeft;
    }
}
