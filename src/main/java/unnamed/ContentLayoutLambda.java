/*
 * Renders one of two player screen layouts from a fixed bundle of values and states captured at
 * construction, chosen by compactLayout. The compact branch builds remembered toggle and state
 * actions and hands them, with unwrapped state values, to CompactContent. The full branch emits
 * nested layout nodes step by step: an outer full-size box holding a column with a background
 * layer, a content section and a width-limited controls panel. In narrow configurations an offset
 * overlay box is added to the outer box. Remembered values are read from the composer one after
 * another, so the order of rememberedValue calls and group starts must stay the same on every run.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ContentLayoutLambda implements Function2 {
    /**
     * Selects the branch in invoke: true for CompactContent, false for the hand-built full layout.
     */
    public final boolean compactLayout;
    public final PlayerState playerState;
    public final ItemHandler itemHandler;
    public final ExplicitState contentState;
    public final ListState listState;
    public final ScaleState scaleState;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final float progress;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    /**
     * Must be a CurrentIndexState, because the compact branch casts it to read currentIndex.
     */
    public final IndexState indexState;
    public final boolean firstEnabled;
    public final boolean secondEnabled;
    public final Navigator navigator;
    /**
     * Read only by the compact branch, which passes it to CompactContent.
     */
    public final boolean showExtras;
    /**
     * Read only by the full branch, where isWide decides the section height cap, the weight and
     * whether the overlay is drawn.
     */
    public final LayoutConfig layoutConfig;
    /**
     * Must hold a ColorValue, since both branches cast its value to read the packed long.
     */
    public final ExplicitState colorState;
    /**
     * Must hold a Number; the compact branch takes its intValue.
     */
    public final ExplicitState countState;
    public final MutableState2 firstToggleState;
    public final MutableState2 secondToggleState;
    public final MutableState2 thirdToggleState;
    public final MutableState2 fourthToggleState;
    /**
     * Used only in the full branch, by the content section and the narrow-layout overlay offset.
     */
    public final ExplicitState offsetState;
    /**
     * Only feeds the wide-layout height cap of the content section.
     */
    public final float availableWidth;
    public final Emitter emitter;
    public final ListCallback listCallback;

    /**
     * Stores each argument as given with no checks; a null navigator is allowed and makes the
     * compact branch pass null as the second state action.
     */
    public ContentLayoutLambda(boolean compactLayout, PlayerState playerState, ItemHandler itemHandler,
            ExplicitState contentState, ListState listState, ScaleState scaleState, String title, String subtitle,
            String caption, float progress, Function0 onFirstAction, Function0 onSecondAction,
            IndexState indexState, boolean firstEnabled, boolean secondEnabled, Navigator navigator,
            boolean showExtras, LayoutConfig layoutConfig, ExplicitState colorState, ExplicitState countState,
            MutableState2 firstToggleState, MutableState2 secondToggleState, MutableState2 thirdToggleState,
            MutableState2 fourthToggleState, ExplicitState offsetState, float availableWidth, Emitter emitter,
            ListCallback listCallback) {
        this.compactLayout = compactLayout;
        this.playerState = playerState;
        this.itemHandler = itemHandler;
        this.contentState = contentState;
        this.listState = listState;
        this.scaleState = scaleState;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.progress = progress;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.indexState = indexState;
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.navigator = navigator;
        this.showExtras = showExtras;
        this.layoutConfig = layoutConfig;
        this.colorState = colorState;
        this.countState = countState;
        this.firstToggleState = firstToggleState;
        this.secondToggleState = secondToggleState;
        this.thirdToggleState = thirdToggleState;
        this.fourthToggleState = fourthToggleState;
        this.offsetState = offsetState;
        this.availableWidth = availableWidth;
        this.emitter = emitter;
        this.listCallback = listCallback;
    }

    /**
     * Runs the layout unless the composer decides nothing changed, in which case it skips to the
     * group end and keeps the previous output.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The low two bits of changed equal 2 when no input changed; e.g. changed 6 gives 6 & 3 =
        // 2, so needsRun is false, while changed 1 gives needsRun true and forceFlag 1.
        boolean needsRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        TrackingComposer comp = (TrackingComposer) composer;
        if (comp.shouldExecute(forceFlag, needsRun)) {
            // Fields are copied into locals once so both branches read the same values.
            boolean compact = this.compactLayout;
            PlayerState player = this.playerState;
            ItemHandler handler = this.itemHandler;
            ExplicitState content = this.contentState;
            ListState list = this.listState;
            ScaleState scale = this.scaleState;
            String titleText = this.title;
            String subtitleText = this.subtitle;
            String captionText = this.caption;
            float progressValue = this.progress;
            Function0 firstAction = this.onFirstAction;
            Function0 secondAction = this.onSecondAction;
            IndexState index = this.indexState;
            boolean first = this.firstEnabled;
            boolean second = secondEnabled;
            Navigator nav = navigator;
            ExplicitState color = colorState;
            ExplicitState count = countState;
            MutableState2 firstToggle = firstToggleState;
            MutableState2 secondToggle = secondToggleState;
            MutableState2 thirdToggle = thirdToggleState;
            MutableState2 fourthToggle = fourthToggleState;
            // rememberedValue returns this sentinel for a slot never written, which is what
            // triggers creating each remembered action the first time.
            EmptySentinel empty = ComposerDefaults.EMPTY;
            if (compact) {
                // Each branch opens a group under its own key, so switching compactLayout between
                // runs does not mix the two layouts' remembered slots.
                comp.startGroup(-2121656662);
                // State values are unwrapped here because CompactContent takes a plain long and
                // ints rather than the states.
                long colorValue = ((ColorValue) color.getValue()).value;
                int currentIndex = ((CurrentIndexState) index).currentIndex();
                int countValue = ((Number) count.getValue()).intValue();
                // Uses | rather than || so both changed calls always run, keeping the sequence of
                // composer calls the same whatever the first one returns.
                boolean firstChanged = comp.changed(index) | comp.changed(first);
                Object firstRemembered = comp.rememberedValue();
                // The action is rebuilt when index or the enabled flag changed, or when the slot
                // is new; otherwise the stored Function0 is reused.
                if (firstChanged || firstRemembered == empty) {
                    // Each ToggleActionLambda gets its own byte tag: 0 and 1 here, 2 and 3 in the
                    // full layout.
                    firstRemembered = new ToggleActionLambda(first, index, (byte) 0);
                    comp.updateRememberedValue(firstRemembered);
                }
                Function0 firstToggleAction = (Function0) firstRemembered;
                boolean secondChanged = comp.changed(index) | comp.changed(second);
                Object secondRemembered = comp.rememberedValue();
                if (secondChanged || secondRemembered == empty) {
                    secondRemembered = new ToggleActionLambda(second, index, (byte) 1);
                    comp.updateRememberedValue(secondRemembered);
                }
                Function0 secondToggleAction = (Function0) secondRemembered;
                // State actions have no changed check, so each is created only when its slot is
                // empty and then reused for good.
                Object firstStateRemembered = comp.rememberedValue();
                if (firstStateRemembered == empty) {
                    firstStateRemembered = new StateActionLambda(firstToggle, (byte) 11);
                    comp.updateRememberedValue(firstStateRemembered);
                }
                Function0 firstStateAction = (Function0) firstStateRemembered;
                Function0 secondStateAction;
                // Only offered when navigation is available and the player has the extra section
                if (nav != null && player.extraSection != null) {
                    // Both arms open a group under a distinct key; the else arm's empty group
                    // keeps the group structure balanced while secondStateAction stays null.
                    comp.startGroup(-1346013273);
                    Object secondStateRemembered = comp.rememberedValue();
                    if (secondStateRemembered == empty) {
                        secondStateRemembered = new StateActionLambda(secondToggle, (byte) 12);
                        comp.updateRememberedValue(secondStateRemembered);
                    }
                    secondStateAction = (Function0) secondStateRemembered;
                    comp.end(false);
                } else {
                    comp.startGroup(-1345987947);
                    comp.end(false);
                    secondStateAction = null;
                }
                Object thirdStateRemembered = comp.rememberedValue();
                if (thirdStateRemembered == empty) {
                    thirdStateRemembered = new StateActionLambda(thirdToggle, (byte) 13);
                    comp.updateRememberedValue(thirdStateRemembered);
                }
                Function0 thirdStateAction = (Function0) thirdStateRemembered;
                Object fourthStateRemembered = comp.rememberedValue();
                if (fourthStateRemembered == empty) {
                    fourthStateRemembered = new StateActionLambda(fourthToggle, (byte) 14);
                    comp.updateRememberedValue(fourthStateRemembered);
                }
                PlayerScreenKt.CompactContent(player, handler, colorValue, currentIndex, content, list, scale,
                        countValue, titleText, subtitleText, captionText, progressValue, firstAction, secondAction,
                        firstToggleAction, secondToggleAction, firstStateAction, secondStateAction, thirdStateAction,
                        (Function0) fourthStateRemembered, showExtras, comp, 0);
                // Closes the compact group opened at the top of this branch.
                comp.end(false);
            } else {
                comp.startGroup(-1345333846);
                WeakHashMap insetsCache = WindowInsetsHolder.cache;
                // headerHeight is the measured line height of the theme's body style; it sizes the
                // content section and the overlay below.
                float headerHeight = TextMetrics.measure(AppTheme.from(comp).bodyStyle, comp).height();
                LayoutConfig config = layoutConfig;
                boolean wide = config.isWide();
                ModifierRoot root = ModifierRoot.INSTANCE;
                ModifierChain fullSize = SizeModifiers.fillMaxSize(root, 1.0F);
                BoxAlignment boxAlignment = UiConstants.defaultBoxAlignment;
                LayoutPolicy outerPolicy = BoxLayout.boxPolicy(boxAlignment, false);
                boolean narrow = !wide;
                // Every node below follows the same steps: read the compound key hash, current
                // locals and materialized modifier, start a reusable node, create or reuse it,
                // then set its measure policy, locals, key hash and modifier.
                int outerHash = Long.hashCode(comp.compoundKeyHash);
                LocalsMap outerLocals = comp.currentLocals();
                ModifierChain outerModifier = ModifierMaterializer.materialize(comp, fullSize);
                comp.startReusableNode();
                boolean inserting = comp.inserting;
                NodeConstructor nodeFactory = NodeConstructors.layoutNode;
                // While inserting the node does not exist yet and is built from the factory; on
                // later runs useNode takes up the existing one.
                if (inserting) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                NodeSetter setPolicy = UiConstants.setMeasurePolicy;
                NodeUpdater.set(comp, setPolicy, outerPolicy);
                NodeSetter setLocals = UiConstants.setLocals;
                NodeUpdater.set(comp, setLocals, outerLocals);
                Integer outerHashBoxed = outerHash;
                NodeSetter setKeyHash = UiConstants.setKeyHash;
                NodeUpdater.set(comp, setKeyHash, outerHashBoxed);
                NodeUpdater.finishUpdate(comp);
                NodeSetter setModifier = UiConstants.setModifier;
                NodeUpdater.set(comp, setModifier, outerModifier);
                // The main column fills the box, with applyInsets and then applyOuterInsets
                // wrapped around the full-size modifier.
                ModifierChain columnModifier = InsetModifiers.applyOuterInsets(
                        InsetModifiers.applyInsets(SizeModifiers.fillMaxSize(root, 1.0F)));
                VerticalArrangement topArrangement = Arrangements.top;
                HorizontalAlignment startAlignment = UiConstants.columnAlignment;
                ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(topArrangement, startAlignment, comp, 0);
                int columnHash = Long.hashCode(comp.compoundKeyHash);
                LocalsMap columnLocals = comp.currentLocals();
                ModifierChain columnMaterialized = ModifierMaterializer.materialize(comp, columnModifier);
                comp.startReusableNode();
                if (comp.inserting) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                NodeUpdater.set(comp, setPolicy, columnPolicy);
                NodeUpdater.set(comp, setLocals, columnLocals);
                ComposeHelpers.updateKeyHash(columnHash, comp, setKeyHash, comp);
                NodeUpdater.set(comp, setModifier, columnMaterialized);
                // Background box: full width with 2.0F padding, holding the BackgroundLayer.
                ModifierChain backgroundModifier = PaddingModifiers.padAll(SizeModifiers.fillMaxWidth(root, 1.0F), 2.0F);
                LayoutPolicy backgroundPolicy = BoxLayout.boxPolicy(boxAlignment, false);
                int backgroundHash = Long.hashCode(comp.compoundKeyHash);
                LocalsMap backgroundLocals = comp.currentLocals();
                ModifierChain backgroundMaterialized = ModifierMaterializer.materialize(comp, backgroundModifier);
                comp.startReusableNode();
                if (comp.inserting) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                NodeUpdater.set(comp, setPolicy, backgroundPolicy);
                NodeUpdater.set(comp, setLocals, backgroundLocals);
                ComposeHelpers.updateKeyHash(backgroundHash, comp, setKeyHash, comp);
                NodeUpdater.set(comp, setModifier, backgroundMaterialized);
                long backgroundColor = ((ColorValue) color.getValue()).value;
                // The handler action is rebuilt only when the handler instance changed or the slot
                // is fresh.
                boolean handlerChanged = comp.changed(handler);
                Object handlerRemembered = comp.rememberedValue();
                if (handlerChanged || handlerRemembered == empty) {
                    handlerRemembered = new ItemHandlerLambda(handler, (byte) 0);
                    comp.updateRememberedValue(handlerRemembered);
                }
                PlayerScreenKt.BackgroundLayer(backgroundColor, (Function0) handlerRemembered, comp, 0);
                // end(true) closes the background node, leaving the column open for the section
                // and the panel.
                comp.end(true);
                boolean addStatusBar;
                // The status bar height is added only in edge-to-edge mode when the player has not
                // already consumed the insets.
                if (StatusBarInfo.isEdgeToEdge() && !player.insetsConsumed) {
                    addStatusBar = true;
                } else {
                    addStatusBar = false;
                }
                // E.g. with a status bar height of 24.0F, topPadding is 44; without the status bar
                // it stays 20.
                float topPadding = 20.0F + (addStatusBar ? StatusBarMetrics.height : 0.0F);
                float maxHeight;
                // Wide layouts cap the section height from the width left after 60, limited
                // against 560 by Comparisons.limit; e.g. if limit yields 440 for an availableWidth
                // of 500 and topPadding is 20, maxHeight is 440 + 8 + 20 + 60 + 16 = 544.
                if (config.isWide()) {
                    float widthLimit = availableWidth - 60.0F;
                    maxHeight = ((DpValue) Comparisons.limit(new DpValue(widthLimit), new DpValue(560.0F))).value
                            + 8.0F + topPadding + 60.0F + 16.0F;
                } else {
                    // Narrow layouts leave the height unbounded and rely on the weight below
                    // instead.
                    maxHeight = Float.POSITIVE_INFINITY;
                }
                // The section column takes the parent's remaining space through fillRemaining and
                // arranges its children at the center.
                ModifierChain sectionModifier = PaddingModifiers.padAll(
                        SizeModifiers.fillMaxWidth(ScopeModifiers.fillRemaining(root), 1.0F), 1.0F);
                ColumnPolicy sectionPolicy = ColumnLayout.columnPolicy(Arrangements.center, startAlignment, comp, 6);
                int sectionHash = Long.hashCode(comp.compoundKeyHash);
                LocalsMap sectionLocals = comp.currentLocals();
                ModifierChain sectionMaterialized = ModifierMaterializer.materialize(comp, sectionModifier);
                comp.startReusableNode();
                if (comp.inserting) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                NodeUpdater.set(comp, setPolicy, sectionPolicy);
                NodeUpdater.set(comp, setLocals, sectionLocals);
                ComposeHelpers.updateKeyHash(sectionHash, comp, setKeyHash, comp);
                NodeUpdater.set(comp, setModifier, sectionMaterialized);
                // fillWeight is true only when the config is not wide, so the weight fills space
                // there while maxHeight bounds the wide case.
                boolean fillWeight = !config.isWide();
                // The section body is a ContentSectionLambda registered through
                // ComposableLambdas.remember under a fixed key; it receives topPadding,
                // headerHeight and narrow computed above, along with the captured states.
                ConstraintsBox.render(
                        SizeModifiers.fillMaxWidth(
                                SizeModifiers.limitHeight(0.0F, maxHeight, 1, new WeightElement(1.0F, fillWeight)),
                                1.0F),
                        null,
                        ComposableLambdas.remember(1362642428,
                                new ContentSectionLambda(topPadding, headerHeight, offsetState, narrow, progressValue,
                                        index, scale, handler, titleText, subtitleText, captionText, player,
                                        addStatusBar, emitter, content, count, listCallback, nav, color, secondToggle),
                                comp),
                        comp, 3072, 6);
                // Controls panel: limited to a width of 620, padded by padSymmetric and padAll,
                // and centered horizontally in the column.
                ModifierChain panelBase = PaddingHelpers.padSymmetric(30.0F, 0.0F, 2,
                        SizeModifiers.fillMaxWidth(SizeModifiers.limitWidth(0.0F, 620.0F, 1, root), 1.0F));
                HorizontalAlignment centerAlignment = UiConstants.centeredAlignment;
                ModifierChain panelModifier = PaddingModifiers.padAll(
                        panelBase.then(new HorizontalAlignElement(centerAlignment)), 2.0F);
                ColumnPolicy panelPolicy = ColumnLayout.columnPolicy(topArrangement, startAlignment, comp, 0);
                int panelHash = Long.hashCode(comp.compoundKeyHash);
                LocalsMap panelLocals = comp.currentLocals();
                ModifierChain panelMaterialized = ModifierMaterializer.materialize(comp, panelModifier);
                comp.startReusableNode();
                if (comp.inserting) {
                    comp.createNode(nodeFactory);
                } else {
                    comp.useNode();
                }
                NodeUpdater.set(comp, setPolicy, panelPolicy);
                NodeUpdater.set(comp, setLocals, panelLocals);
                ComposeHelpers.updateKeyHash(panelHash, comp, setKeyHash, comp);
                NodeUpdater.set(comp, setModifier, panelMaterialized);
                // The global flag is read on each run and passed to ControlsPanel as flagEnabled.
                boolean flagEnabled = (Boolean) GlobalFlags.flagState.getValue();
                // The same remembered actions as in the compact branch, but tagged 2 and 3 for
                // toggles and 8, 9 and 10 for states, with no second state action.
                boolean firstChanged = comp.changed(index) | comp.changed(first);
                Object firstRemembered = comp.rememberedValue();
                if (firstChanged || firstRemembered == empty) {
                    firstRemembered = new ToggleActionLambda(first, index, (byte) 2);
                    comp.updateRememberedValue(firstRemembered);
                }
                Function0 firstToggleAction = (Function0) firstRemembered;
                boolean secondChanged = comp.changed(index) | comp.changed(second);
                Object secondRemembered = comp.rememberedValue();
                if (secondChanged || secondRemembered == empty) {
                    secondRemembered = new ToggleActionLambda(second, index, (byte) 3);
                    comp.updateRememberedValue(secondRemembered);
                }
                Function0 secondToggleAction = (Function0) secondRemembered;
                Object firstStateRemembered = comp.rememberedValue();
                if (firstStateRemembered == empty) {
                    firstStateRemembered = new StateActionLambda(firstToggle, (byte) 8);
                    comp.updateRememberedValue(firstStateRemembered);
                }
                Function0 firstStateAction = (Function0) firstStateRemembered;
                Object thirdStateRemembered = comp.rememberedValue();
                if (thirdStateRemembered == empty) {
                    thirdStateRemembered = new StateActionLambda(thirdToggle, (byte) 9);
                    comp.updateRememberedValue(thirdStateRemembered);
                }
                Function0 thirdStateAction = (Function0) thirdStateRemembered;
                Object fourthStateRemembered = comp.rememberedValue();
                if (fourthStateRemembered == empty) {
                    fourthStateRemembered = new StateActionLambda(fourthToggle, (byte) 10);
                    comp.updateRememberedValue(fourthStateRemembered);
                }
                PlayerScreenKt.ControlsPanel(player, handler, list, first, second, flagEnabled, firstAction,
                        secondAction, firstToggleAction, secondToggleAction, firstStateAction, thirdStateAction,
                        (Function0) fourthStateRemembered, false, comp, 0, 438, 8192);
                // Closes the panel, section and column nodes opened above, so the overlay that
                // follows becomes a child of the outer box.
                ComposeHelpers.endNodes(comp, true, true, true);
                // Narrow layouts only: a full-width box of height headerHeight + 60 (e.g. 80 for a
                // header of 20), aligned in the outer box, moved by the offset state and drawn
                // with overlayStyle.
                if (!wide) {
                    comp.startGroup(-793758342);
                    ModifierChain overlayBase = SizeModifiers.fixedHeight(SizeModifiers.fillMaxWidth(root, 1.0F),
                            headerHeight + 32.0F + 28.0F);
                    BoxAlignment overlayAlignment = UiConstants.overlayAlignment;
                    ModifierChain overlayModifier = BoxScopeHolder.INSTANCE.align(overlayBase, overlayAlignment);
                    // The offset reader is rebuilt only when the offsetState instance changed or
                    // the slot is fresh.
                    boolean offsetChanged = comp.changed(offsetState);
                    Object offsetRemembered = comp.rememberedValue();
                    if (offsetChanged || offsetRemembered == empty) {
                        offsetRemembered = new StateReaderLambda(offsetState, (byte) 10);
                        comp.updateRememberedValue(offsetRemembered);
                    }
                    BoxLayout.emptyBox(DrawModifiers.withBackground(
                            LayoutModifiers.withOffset(overlayModifier, (Function1) offsetRemembered),
                            PlayerScreenKt.overlayStyle), comp, 0);
                    comp.end(false);
                } else {
                    // An empty group under its own key keeps the structure balanced when no
                    // overlay is drawn.
                    comp.startGroup(-793348956);
                    comp.end(false);
                }
                // Closes the outer box node, then the full-layout group.
                comp.end(true);
                comp.end(false);
            }
        } else {
            // Nothing to redo, so the composer skips to the group end and keeps what the last run
            // emitted.
            comp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
