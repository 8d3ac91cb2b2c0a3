/*
 * Composable body for the music video artwork area, run inside a constraints scope. It sizes an
 * outer box from the playing state and the scope's available height, and attaches remembered click
 * and drag pointer handlers. It then emits either a full-size video overlay stack or the artwork
 * image with a cover box, and finally the overlay buttons when they apply. The playing state is
 * read several times during one pass. Each branch opens and closes its own composer groups, so the
 * slot table keeps a matching shape whichever branch runs.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class MusicVideoArtworkContent implements TriFunction {
    /**
     * Used as the box height while playing, with no clamping to the available height.
     */
    public final float minHeight;
    /**
     * Upper bound for the box height when not playing. Also, 48 less than this value, capped by
     * the available height, is the extent used to compute the vertical inset.
     */
    public final float maxHeight;
    public final boolean showOverlay;
    public final boolean showControls;
    public final MutableState2 dragOffset;
    /**
     * Holds a Boolean. True shrinks the box to minHeight, makes the artwork fill the box, and
     * hides the play/pause and overlay buttons.
     */
    public final MutableState2 isPlayingState;
    /**
     * Chooses between the overlay stack branch and the artwork image branch.
     */
    public final boolean isArtworkVisible;
    public final int artworkSize;
    public final ViewOwner artworkSource;
    public final boolean hasTitle;
    public final boolean isCompact;
    /**
     * Handed to the remembered ArtworkSlot together with artworkSource.
     */
    public final MutableState2 onArtworkClick;
    public final String title;
    public final PageStateHolder playState;
    /**
     * The three emitters, the momentum tracker and the list callback are passed unchanged into the
     * SongCoverBox content, together with title, playState and the computed inset.
     */
    public final Emitter firstEmitter;
    public final Emitter secondEmitter;
    public final Emitter thirdEmitter;
    public final ScrollMomentumTracker momentumTracker;
    public final ListCallback listCallback;

    public MusicVideoArtworkContent(float f, float f2, boolean z, boolean z2, MutableState2 mutableState2, MutableState2 mutableState22, boolean z3, int i, ViewOwner viewOwner, boolean z4, boolean z5, MutableState2 mutableState23, String str, PageStateHolder pageStateHolder, Emitter emitter, Emitter emitter2, Emitter emitter3, ScrollMomentumTracker scrollMomentumTracker, ListCallback listCallback) {
        Platform platform = Platform.INSTANCE;
        this.minHeight = f;
        this.maxHeight = f2;
        this.showOverlay = z;
        this.showControls = z2;
        this.dragOffset = mutableState2;
        this.isPlayingState = mutableState22;
        this.isArtworkVisible = z3;
        this.artworkSize = i;
        this.artworkSource = viewOwner;
        this.hasTitle = z4;
        this.isCompact = z5;
        this.onArtworkClick = mutableState23;
        this.title = str;
        this.playState = pageStateHolder;
        this.firstEmitter = emitter;
        this.secondEmitter = emitter2;
        this.thirdEmitter = emitter3;
        this.momentumTracker = scrollMomentumTracker;
        this.listCallback = listCallback;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Platform platform = Platform.INSTANCE;
        ConstraintsScope boxScope = (ConstraintsScope) p0;
        UiComposer composer = (UiComposer) p1;
        // The third argument is the composer's change bit mask for this call.
        int intValue = ((Integer) p2).intValue();
        boxScope.getClass();
        // When bits 1 and 2 are both clear, the caller gave no verdict on the scope, so it is
        // compared here: 4 marks it changed, 2 marks it unchanged.
        if ((intValue & 6) == 0) {
            intValue |= ((UiComposerImpl) composer).changed(boxScope) ? 4 : 2;
        }
        // 0x13 keeps bits 0, 1 and 4. Only the value 18 (bits 1 and 4 set, bit 0 clear) leaves
        // skipping possible, and shouldExecute makes the final call using bit 0.
        boolean shouldRun = (intValue & 0x13) != 18;
        int skipFlag = intValue & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        boolean execute = composerImpl.shouldExecute(skipFlag, shouldRun);
        UnitValue unit = UnitValue.INSTANCE;
        if (execute) {
            MutableState2 mutableState2 = this.isPlayingState;
            boolean isPlaying = ((Boolean) mutableState2.getValue()).booleanValue();
            float maxHeight = this.maxHeight;
            float boxHeight;
            // While playing, the box takes minHeight. Otherwise it takes maxHeight capped by the
            // available height and floored at zero; for example, maxHeight 300 in 250 of space
            // gives 250.
            if (isPlaying) {
                boxHeight = this.minHeight;
            } else {
                DpValue limit = new DpValue(maxHeight);
                float available = boxScope.maxHeight();
                Comparable smaller = Comparisons.coerceAtMost(limit, new DpValue(available));
                Comparable zero = new DpValue(0.0f);
                boxHeight = ((DpValue) (smaller.compareTo(zero) < 0 ? zero : smaller)).value;
            }
            // The inset is half of what the box height exceeds the artwork extent by, where the
            // extent is maxHeight minus 48, capped by the available height. For example, boxHeight
            // 300, maxHeight 300 and 400 available give (300 - 252) / 2 = 24.
            DpValue reduced = new DpValue(maxHeight - 48.0f);
            float availableHeight = boxScope.maxHeight();
            float inset = (boxHeight - ((DpValue) Comparisons.coerceAtMost(reduced, new DpValue(availableHeight))).value) / 2.0f;
            DpValue verticalInset = new DpValue(inset);
            DpValue zeroInset = new DpValue(0.0f);
            // A negative inset is clamped to zero. For example, playing with minHeight 200 against
            // an extent of 252 gives -26, which becomes 0.
            if (verticalInset.compareTo(zeroInset) < 0) {
                verticalInset = zeroInset;
            }
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier heightModifier = SizeModifiers.height(modifier, boxHeight);
            // The keyed pointer input receives the playing value, showOverlay and showControls as
            // its keys, so a change in any of them hands it new keys.
            Object[] keys = new Object[3];
            Boolean playingKey = (Boolean) mutableState2.getValue();
            playingKey.getClass();
            keys[0] = playingKey;
            boolean showOverlay = this.showOverlay;
            keys[1] = showOverlay;
            boolean showControls = this.showControls;
            keys[2] = showControls;
            // The click handler is rebuilt only when showOverlay or showControls change or the
            // slot is still empty. A playing change alone keeps the old one, which holds the state
            // object rather than its value.
            boolean changed = composerImpl.changedFlag(showOverlay) | composerImpl.changedFlag(showControls);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptySlot empty = ComposerDefaults.EMPTY;
            if (changed || rememberedValue == empty) {
                rememberedValue = new ClickHandler(showOverlay, showControls, mutableState2);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            PointerInputEventHandler clickHandler = (PointerInputEventHandler) rememberedValue;
            UiModifier keyedModifier = heightModifier.then(new KeyedPointerInput(null, null, keys, clickHandler, 3));
            MutableState2 dragOffset = this.dragOffset;
            // The drag handler is rebuilt only when a different dragOffset state object arrives or
            // the slot is empty.
            boolean dragChanged = composerImpl.changed(dragOffset);
            Object rememberedDrag = composerImpl.rememberedValue();
            if (dragChanged || rememberedDrag == empty) {
                rememberedDrag = new DragHandler(dragOffset);
                composerImpl.updateRememberedValue(rememberedDrag);
            }
            // Keyed on the unit value, a constant, rather than on any value from this pass.
            UiModifier pointerInput = PointerModifiers.pointerInput(keyedModifier, unit, (PointerInputEventHandler) rememberedDrag);
            BoxAlignment contentAlignment = DeviceRef.CONTENT_ALIGNMENT;
            // Outer box: its measure policy, local map, key hash and materialized modifier are
            // gathered before the node starts. They are then written to the node in that order,
            // after it is created or reused.
            LayoutPolicy measurePolicy = RowLayout.measurePolicy(contentAlignment, false);
            int compositeKeyHash = Long.hashCode(composerImpl.keyHash);
            ArtistCache currentCompositionLocalMap = composerImpl.currentLocals();
            UiModifier materializeModifier = ComposeMeasure.materializeModifier(composerImpl, pointerInput);
            ComposeProfiler.flag.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = ComposerLocals.NODE_FACTORY;
            // A new node is created only while the composer is inserting. On recomposition the
            // existing node is reused, and the setters below update it.
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater setMeasurePolicy = DeviceRef.SET_MEASURE_POLICY;
            AppHelpers2.updateRememberedValue(composerImpl, setMeasurePolicy, measurePolicy);
            NodeUpdater setLocals = DeviceRef.SET_LOCALS;
            AppHelpers2.updateRememberedValue(composerImpl, setLocals, currentCompositionLocalMap);
            Integer keyHash = compositeKeyHash;
            NodeUpdater setKeyHash = DeviceRef.SET_KEY_HASH;
            AppHelpers2.updateRememberedValue(composerImpl, setKeyHash, keyHash);
            AppHelpers2.applyKeyHash(composerImpl);
            NodeUpdater setModifier = DeviceRef.SET_MODIFIER;
            AppHelpers2.updateRememberedValue(composerImpl, setModifier, materializeModifier);
            boolean isArtworkVisible = this.isArtworkVisible;
            AlignScope alignScope = AlignScope.INSTANCE;
            // Each branch sits in a replaceable group with its own key, so the two layouts never
            // share a slot-table group.
            if (isArtworkVisible) {
                composerImpl.startReplaceableGroup(-335573887);
                // The visible branch nests a full-size box and an inner box. Both use the same
                // create-or-reuse and setter steps as the outer box.
                BoxAlignment fillAlignment = DeviceRef.FILL_ALIGNMENT;
                UiModifier fillMaxSize = SizeModifiers.fillMaxSize(modifier, 1.0f);
                LayoutPolicy measurePolicy2 = RowLayout.measurePolicy(fillAlignment, false);
                int compositeKeyHash2 = Long.hashCode(composerImpl.keyHash);
                ArtistCache currentCompositionLocalMap2 = composerImpl.currentLocals();
                UiModifier materializeModifier2 = ComposeMeasure.materializeModifier(composerImpl, fillMaxSize);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                AppHelpers2.updateRememberedValue(composerImpl, setMeasurePolicy, measurePolicy2);
                AppHelpers2.updateRememberedValue(composerImpl, setLocals, currentCompositionLocalMap2);
                ResultFailure.setInt(compositeKeyHash2, composerImpl, setKeyHash, composerImpl);
                AppHelpers2.updateRememberedValue(composerImpl, setModifier, materializeModifier2);
                LayoutPolicy measurePolicy3 = RowLayout.measurePolicy(contentAlignment, false);
                int compositeKeyHash3 = Long.hashCode(composerImpl.keyHash);
                ArtistCache currentCompositionLocalMap3 = composerImpl.currentLocals();
                UiModifier materializeModifier3 = ComposeMeasure.materializeModifier(composerImpl, modifier);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                AppHelpers2.updateRememberedValue(composerImpl, setMeasurePolicy, measurePolicy3);
                AppHelpers2.updateRememberedValue(composerImpl, setLocals, currentCompositionLocalMap3);
                ResultFailure.setInt(compositeKeyHash3, composerImpl, setKeyHash, composerImpl);
                AppHelpers2.updateRememberedValue(composerImpl, setModifier, materializeModifier3);
                // Created only when the slot is empty, then returned from the slot on later
                // passes.
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (rememberedValue2 == empty) {
                    rememberedValue2 = new ResultSupplier((byte) 19);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                OverlayComposables.MusicVideoOverlay(null, false, false, false, (NoArgAction) rememberedValue2, composerImpl, 24576, 15);
                // The play/pause button appears only while not playing. The playing case opens an
                // empty group, so a group still exists at this position.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    composerImpl.startReplaceableGroup(1335883929);
                    OverlayComposables.PlayPauseButton(alignScope.align(modifier, DeviceRef.BUTTON_ALIGNMENT), composerImpl, 0);
                } else {
                    composerImpl.startReplaceableGroup(-1537215421);
                }
                // Closes whichever group the play/pause choice opened.
                composerImpl.endGroup(false);
                ResultFailure.endNodes(composerImpl, true, true, false);
            } else {
                composerImpl.startReplaceableGroup(-368204580);
                // The remembered artwork slot and its launched effect live inside a named group
                // within this branch's replaceable group.
                composerImpl.startNamedGroup(1236121060, "artwork");
                Integer artworkSize = this.artworkSize;
                ViewOwner artworkSource = this.artworkSource;
                // The ArtworkSlot is keyed only on artworkSource: it is rebuilt when artworkSource
                // changes or the slot is empty.
                boolean sourceChanged = composerImpl.changed(artworkSource);
                Object rememberedSlot = composerImpl.rememberedValue();
                if (sourceChanged || rememberedSlot == empty) {
                    rememberedSlot = new ArtworkSlot(artworkSource, this.onArtworkClick, null);
                    composerImpl.updateRememberedValue(rememberedSlot);
                }
                // Runs the remembered slot through Effects.launch, with artworkSize as the extra
                // argument.
                Effects.launch(composerImpl, (BiValueAction) rememberedSlot, artworkSize);
                // While playing, the image fills the box; otherwise it fills the width at a 1:1
                // aspect ratio. The cover box content receives the computed vertical inset.
                ArtworkImage.draw(artworkSource,
                        ((Boolean) mutableState2.getValue()).booleanValue() ? SizeModifiers.fillMaxSize(modifier, 1.0f) : SizeFactory.aspectRatio(1.0f, SizeModifiers.fillMaxWidth(modifier, 1.0f), false),
                        null, null, null, null, ProviderHolder.current() == null, null, null, null,
                        LambdaFactory.composableLambda(1309323728, new SongCoverBox(this.title, this.playState, verticalInset.value, this.firstEmitter, this.secondEmitter, this.thirdEmitter, this.momentumTracker, this.listCallback, mutableState2), composerImpl),
                        composerImpl, 0, 16124);
                // Closes the named group first, then the replaceable group opened for this branch.
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
            }
            // The overlay buttons show only when not playing, not compact, and either hasTitle or
            // showOverlay is set. Otherwise an empty group keeps the group structure the same.
            if (!((Boolean) mutableState2.getValue()).booleanValue() && (this.hasTitle || showOverlay) && !this.isCompact) {
                composerImpl.startReplaceableGroup(-331518374);
                OverlayComposables.OverlayButtons(0, 0, composerImpl, PaddingModifiers.padding(alignScope.align(modifier, DeviceRef.OVERLAY_ALIGNMENT), 0.0f, 0.0f, 0.0f, 36.0f, 7), showOverlay);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-331301188);
                composerImpl.endGroup(false);
            }
            // Closes the outer box opened before the branch.
            composerImpl.endGroup(true);
            return unit;
        }
        // On a skipped pass, the composer jumps past this group's stored content without emitting
        // it again.
        composerImpl.skipToGroupEnd();
        return unit;
    }
}
