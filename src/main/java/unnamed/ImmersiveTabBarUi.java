/*
 * Draws the app's bottom tab bar from the navigator's current route and a shared tab-bar state.
 * ExpandableTabBar reads the current entry's route name and keeps the selected tab in saveable
 * state. It then takes one of three paths: it draws nothing on the player and queue routes or
 * while the keyboard inset is showing. On expanded or large windows it draws a plain
 * bottom-centred box. Otherwise it builds an animated layout whose progress follows the expanded
 * flag of the TabBarState read from shapeLocal. TabLabel draws one clickable tab icon, and
 * navBarPadding shifts a modifier by that same state's offset.
 */
package unnamed;

import app.revera.R;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public abstract class ImmersiveTabBarUi {

    /**
     * Composition local through which ExpandableTabBar and navBarPadding read a TabBarState; both
     * treat a null value as having no immersive bar.
     */
    public static final LocalKey shapeLocal;
    public static final float tabBarHeight;   // 56.dp
    public static final float smallSpacing;   // 8.dp
    public static final float padding;        // 14.dp
    public static final float maxWidth;       // 560.dp
    public static final float minWidth;       // 360.dp
    public static final float maxHeight;      // (TabTheme.edgeHeight - 14.dp).dp

    static {
        DefaultFactory corner = new DefaultFactory((byte) 8);
        shapeLocal = new LocalKey(corner, (byte) 1);

        tabBarHeight = 56.0f;
        smallSpacing = 8.0f;
        padding = 14.0f;
        maxWidth = 560.0f;
        minWidth = 360.0f;
        // Derived from padding, so changing padding also changes maxHeight and the inner layout's
        // height cap that is built from it.
        maxHeight = TabTheme.edgeHeight - padding;
    }

    /**
     * Emits the tab bar for the navigator's current route. The changed argument carries the
     * caller's parameter-change flags. Every exit registers a TabBarRestart with the same
     * arguments, so the composer can rerun this function on its own.
     */
    public static final void ExpandableTabBar(
            AppNavigator navigator,
            UiModifier modifier,
            UiComposer composer,
            int changed
    ) {
        BoxAlignment bottomCenter = LayoutDefaults.bottomCenter;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(1067452716);
        // Folds each argument's change state into the flag word: 4 or 2 for navigator, 0x100 or
        // 0x80 for modifier. For example, a new navigator instance with an unchanged modifier adds
        // 4 | 0x80.
        int $dirty = changed | (composerImpl.changedInstance(navigator) ? 4 : 2) | (composerImpl.changed(modifier) ? 0x100 : 0x80);
        // shouldRun gets bit 0 and whether the masked flags differ from 0x92. When it returns
        // false, the else branch keeps the previous output through skipToGroupEnd.
        if (composerImpl.shouldRun(
                $dirty & 1,
                ($dirty & 0x93) != 0x92
        )) {
            TabRouteSet tabs = TabRoutes.routeSet;
            NavEntry entry = (NavEntry) NavStates.currentEntryState(navigator, composerImpl).getValue();
            RouteTarget destination;
            String routeType;
            // The route name is null when there is no entry or the entry has no destination; a
            // null name is then neither player nor queue.
            if (entry != null && (destination = entry.destination) != null) {
                routeType = (String) destination.route.name;
            } else {
                routeType = null;
            }
            boolean isFullscreen = Checks.areEqual(routeType, "player") || Checks.areEqual(routeType, "queue");
            Object[] args = new Object[0];
            // The remember pattern used throughout: rememberedValue returns ComposerDefaults.EMPTY
            // on first composition, so the value is built and stored only once.
            Object selectedRoute$0$B$delegate$iv = composerImpl.rememberedValue();
            Object local = ComposerDefaults.EMPTY;
            if (selectedRoute$0$B$delegate$iv == local) {
                selectedRoute$0$B$delegate$iv = new FactoryLambda((byte) 3);
                composerImpl.updateRememberedValue(selectedRoute$0$B$delegate$iv);
            }
            Fn0 it$iv = (Fn0) selectedRoute$0$B$delegate$iv;
            // rememberSaveable with no keys keeps the selected route across recreation;
            // FactoryLambda supplies its initial value.
            MutableValue selectedRoute$delegate = (MutableValue) SaveableStates.rememberSaveable(args, it$iv, composerImpl, 48);
            // Only routes listed in TabRoutes.selectableRoutes overwrite the selection, so
            // visiting any other route leaves the last selected value in place.
            if (CollectionUtils.containsElement(routeType, TabRoutes.selectableRoutes)) {
                selectedRoute$delegate.setValue(routeType);
            }
            // The selection callback is rebuilt when the saved state object, the route name or the
            // navigator instance changes, so it does not keep an old navigator.
            boolean $dirty$iv = (composerImpl.changed(selectedRoute$delegate) | composerImpl.changed(routeType)) | composerImpl.changedInstance(navigator);
            Object it$iv$iv = composerImpl.rememberedValue();
            if (($dirty$iv) || it$iv$iv == local) {
                RouteSelectLambda value = new RouteSelectLambda(routeType, navigator, selectedRoute$delegate, (byte) 5);
                composerImpl.updateRememberedValue(value);
                it$iv$iv = value;
            }
            Fn1 onSelect = (Fn1) it$iv$iv;
            String selectedRouteValue = (String) selectedRoute$delegate.getValue();
            TabSelection tabState = new TabSelection(selectedRouteValue, onSelect, isFullscreen);
            // No tab bar on the player and queue routes.
            if (isFullscreen) {
                // Closes the restart group opened at the top before returning, keeping start and
                // end calls paired on this early exit.
                RestartScope scopeUpdate$iv = composerImpl.endRestartGroup();
                if (scopeUpdate$iv != null) {
                    scopeUpdate$iv.updateBlock = new TabBarRestart(navigator, modifier, changed, (byte) 1);
                }
                return;
            }
            WeakHashMap insetsHolders = InsetsCache.holders;
            InsetsValue keyboardInsets = WindowInsetsAccess.of(composerImpl).keyboard;
            LocalKey densityLocal = UiLocals.density;
            PixelDensity currentDensity = (PixelDensity) composerImpl.readLocal(densityLocal);
            // Hides the bar whenever the keyboard inset reports a positive bottom value.
            if (keyboardInsets.current().bottom > 0) {
                RestartScope scopeUpdate$iv2 = composerImpl.endRestartGroup();
                if (scopeUpdate$iv2 != null) {
                    scopeUpdate$iv2.updateBlock = new TabBarRestart(navigator, modifier, changed, (byte) 2);
                }
                return;
            }
            WindowSizeInfo windowSizeClass = WindowSizes.current(composerImpl);
            // Wide windows get the static bar: either a measured EXPANDED size class or a
            // large-screen report is enough.
            if ((windowSizeClass.isMeasured() && windowSizeClass.sizeClass == SizeClass.EXPANDED) || windowSizeClass.isLargeScreen()) {
                composerImpl.startReplaceGroup(546978499);
                UiModifier modifier$iv = SizeModifiers.fillWidth(modifier, 1.0f);
                InsetsValue systemBars$iv = WindowInsetsAccess.of(composerImpl).systemBars;
                EdgeValues paddingValues$iv = new EdgeValues(0.0f, 0.0f, 0.0f, 15.0f);
                UiModifier safePadding$iv = InsetModifiers.padInsets(modifier$iv, new PaddedInsets(systemBars$iv, paddingValues$iv));
                // Adds 14 dp horizontal padding and a further smallSpacing / 4 = 2 through
                // padEdges, on top of the system bar insets plus 15 in the last EdgeValues slot.
                UiModifier boxModifier = PaddingModifiers.padEdges(PaddingModifiers.padHorizontal(padding, 0.0f, 2, safePadding$iv), 0.0f, 0.0f, 0.0f, smallSpacing / 4f, 7);
                CommonUtils.box(boxModifier, bottomCenter,
                        ComposableLambdas.remember(1311057685, new TabContentLambda(tabState, (byte) 12), composerImpl),
                        composerImpl, 3120, 4);
                // Closes the replace group opened for this branch before the restart group, in
                // reverse of their opening.
                composerImpl.endGroup(false);
                RestartScope scopeUpdate$iv3 = composerImpl.endRestartGroup();
                if (scopeUpdate$iv3 != null) {
                    scopeUpdate$iv3.updateBlock = new TabBarRestart(navigator, modifier, changed, (byte) 3);
                }
                return;
            }
            composerImpl.startReplaceGroup(548073078);
            composerImpl.endGroup(false);
            TabBarState immersiveTabBar = (TabBarState) composerImpl.readLocal(shapeLocal);
            boolean isReduceMotionEnabled = MotionSettings.reduceMotion(composerImpl);

            // True only when a TabBarState is provided and its expanded state holds true. The
            // reduce-motion setting is read separately into isReduceMotionEnabled.
            boolean reduceMotionFlag = immersiveTabBar != null && ((Boolean) immersiveTabBar.expanded.getValue()).booleanValue();

            NavEntry currentEntry = (NavEntry) NavStates.currentEntryState(navigator, composerImpl).getValue();
            RouteTarget currentDestination;
            String entryRoute;
            if (currentEntry != null && (currentDestination = currentEntry.destination) != null) {
                entryRoute = (String) currentDestination.route.name;
            } else {
                entryRoute = null;
            }
            // The route-sync effect is rebuilt when the TabBarState instance changes. It is
            // launched with entryRoute as its key argument.
            boolean updatedChanged = composerImpl.changed(immersiveTabBar);
            Object updatedValue = composerImpl.rememberedValue();
            if (updatedChanged || updatedValue == local) {
                RouteSyncEffect value2 = new RouteSyncEffect(immersiveTabBar, null);
                composerImpl.updateRememberedValue(value2);
                updatedValue = value2;
            }
            Effects.launch(composerImpl, (Fn2) updatedValue, entryRoute);

            Object updatedValue2 = composerImpl.rememberedValue();
            if (updatedValue2 == local) {
                // The animatable starts at 1 when already expanded and at 0 otherwise, and it is
                // created only once. Later changes of the flag reach it through
                // ExpandAnimationEffect, not by recreating it.
                updatedValue2 = Animatables.of(reduceMotionFlag ? 1.0f : 0.0f);
                composerImpl.updateRememberedValue(updatedValue2);
            }
            AnimatedFloat expandProgress = (AnimatedFloat) updatedValue2;

            // The animation effect is rebuilt with the current values whenever the animatable, the
            // expanded flag or the reduce-motion setting changes.
            boolean taskDep = (composerImpl.changedInstance(expandProgress) | composerImpl.changedFlag(reduceMotionFlag) | composerImpl.changedFlag(isReduceMotionEnabled));
            Object updatedValue3 = composerImpl.rememberedValue();
            if (taskDep || updatedValue3 == local) {
                ExpandAnimationEffect value3 = new ExpandAnimationEffect(expandProgress, reduceMotionFlag, isReduceMotionEnabled, null);
                composerImpl.updateRememberedValue(value3);
                updatedValue3 = value3;
            }
            Effects.launch(composerImpl, (Fn2) updatedValue3, reduceMotionFlag);

            Object updatedValue4 = composerImpl.rememberedValue();
            if (updatedValue4 == local) {
                // Both derived states read expandProgress and are remembered once. They differ
                // only in the byte passed to AnimatedValueLambda.
                updatedValue4 = DerivedStates.derive(new AnimatedValueLambda(expandProgress, (byte) 0));
                composerImpl.updateRememberedValue(updatedValue4);
            }
            ReadableState tabScale$delegate = (ReadableState) updatedValue4;

            Object updatedValue5 = composerImpl.rememberedValue();
            if (updatedValue5 == local) {
                updatedValue5 = DerivedStates.derive(new AnimatedValueLambda(expandProgress, (byte) 1));
                composerImpl.updateRememberedValue(updatedValue5);
            }
            ReadableState halfTextAlpha$delegate = (ReadableState) updatedValue5;

            PixelDensity density = (PixelDensity) composerImpl.readLocal(densityLocal);
            // Pixel sizes come from the current density on each composition and also serve as keys
            // for the remembered TabBarLayout below.
            int tabBarHeightPx = density.toPixels(tabBarHeight);
            int padPx = density.toPixels(smallSpacing);
            int maxHeightPx = density.toPixels(maxHeight);

            UiModifier $this$safePadding$iv2 = SizeModifiers.fillWidth(modifier, 1.0f);
            InsetsValue systemBars$iv2 = WindowInsetsAccess.of(composerImpl).systemBars;
            EdgeValues paddingValues$iv3 = new EdgeValues(0.0f, 0.0f, 0.0f, 15.0f);
            // Outer box: full width, padded by the system bar insets plus 15, with children
            // aligned bottom-centre.
            UiModifier safePadding$iv2 = InsetModifiers.padInsets($this$safePadding$iv2, new PaddedInsets(systemBars$iv2, paddingValues$iv3));
            LayoutPolicy measurePolicy$iv$iv$$iv2 = BoxPolicies.forAlignment(bottomCenter, false);
            int compositeKeyHash$iv = Long.hashCode(composerImpl.keyHash);
            LocalMap compositionLocalMap$iv = composerImpl.localMap();
            UiModifier materialized$iv = ModifierMaterializer.materialize(composerImpl, safePadding$iv2);
            UiNode.companion.getClass();
            composerImpl.startNode();

            // inserting is true while this node is created for the first time. Otherwise the
            // existing node is reused and only its setters run.
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, LayoutDefaults.setPolicy, measurePolicy$iv$iv$$iv2);
            NodeUpdater.set(composerImpl, LayoutDefaults.setLocals, compositionLocalMap$iv);
            Integer integer$iv = compositeKeyHash$iv;
            NodeSetter keyHashSetter$iv = LayoutDefaults.setKeyHash;
            NodeUpdater.set(composerImpl, keyHashSetter$iv, integer$iv);
            NodeUpdater.prepareReuse(composerImpl);
            NodeSetter modifierSetter$iv = LayoutDefaults.setModifier;
            NodeUpdater.set(composerImpl, modifierSetter$iv, materialized$iv);

            // The three slots go into the list in fixed order (tab strip, expand slot, static
            // slot), and SlotListLambda receives them in that order.
            Fn2 tabStrip$iv = ComposableLambdas.remember(-953417343, new TabStripLambda(tabState, tabScale$delegate, (byte) 25), composerImpl);
            Fn2 expandSlot$iv = ComposableLambdas.remember(2006176224, new ExpandSlotLambda(tabState, immersiveTabBar, halfTextAlpha$delegate, (byte) 9), composerImpl);
            Fn2 staticSlot$iv = ComposableLambdas.remember(670802495, new StaticSlotLambda((byte) 21), composerImpl);
            List<Fn2> entries = CommonUtils.listOf(new Fn2[]{tabStrip$iv, expandSlot$iv, staticSlot$iv});

            // Inner layout: height between 0 and maxHeight * 2 + 440, full width, 14 dp horizontal
            // padding and 2 more through padEdges.
            UiModifier outer = PaddingModifiers.padEdges(
                    PaddingModifiers.padHorizontal(padding, 0.0f, 2,
                            SizeModifiers.fillWidth(SizeModifiers.heightRange(0.0f, maxHeight * 2 + 440.0f, 1, EmptyModifier.INSTANCE), 1.0f)),
                    0.0f, 0.0f, 0.0f, 2.0f, 7);

            // Rebuilds TabBarLayout when the animatable or any pixel size changes, or on first
            // composition when nothing is remembered. The nested checks below only fold the EMPTY
            // test into the same flag.
            boolean changed$iv$iv = composerImpl.changedInstance(expandProgress) | composerImpl.changedInt(maxHeightPx) | composerImpl.changedInt(tabBarHeightPx) | composerImpl.changedInt(padPx);
            Object f$iv$iv = composerImpl.rememberedValue();
            if (!changed$iv$iv) {
                if (f$iv$iv != local) {
                    changed$iv$iv = false;
                } else {
                    changed$iv$iv = true;
                }
            }
            if (changed$iv$iv) {
                TabBarLayout value4 = new TabBarLayout(expandProgress, maxHeightPx, tabBarHeightPx, padPx);
                composerImpl.updateRememberedValue(value4);
                f$iv$iv = value4;
            }
            SlotLayoutPolicy layoutInfo = (SlotLayoutPolicy) f$iv$iv;

            SlotListLambda content = new SlotListLambda(entries, (byte) 7);
            ComposableBlock measurePolicy$iv$iv$$iv5 = new ComposableBlock(1271844412, true, content);
            // The adapter wrapping the slot policy is rebuilt only when layoutInfo changes, so an
            // unchanged layout keeps the same policy object.
            boolean changed$iv$iv$iv = composerImpl.changed(layoutInfo);
            Object f$iv$iv$iv = composerImpl.rememberedValue();
            if (!changed$iv$iv$iv) {
                if (f$iv$iv$iv != local) {
                    changed$iv$iv$iv = false;
                } else {
                    changed$iv$iv$iv = true;
                }
            }
            if (changed$iv$iv$iv) {
                SlotPolicyAdapter value5 = new SlotPolicyAdapter(layoutInfo);
                composerImpl.updateRememberedValue(value5);
                f$iv$iv$iv = value5;
            }
            LayoutPolicy measurePolicy = (LayoutPolicy) f$iv$iv$iv;

            int compositeKeyHash$iv2 = Long.hashCode(composerImpl.keyHash);
            LocalMap compositionLocalMap$iv2 = composerImpl.localMap();
            UiModifier materialized$iv2 = ModifierMaterializer.materialize(composerImpl, outer);
            composerImpl.startNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, LayoutDefaults.setPolicy, measurePolicy);
            NodeUpdater.set(composerImpl, LayoutDefaults.setLocals, compositionLocalMap$iv2);
            Helpers.applyKeyHash(compositeKeyHash$iv2, composerImpl, LayoutDefaults.setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, LayoutDefaults.setModifier, materialized$iv2);

            // Emits the slot children into the inner node just configured.
            measurePolicy$iv$iv$$iv5.invoke(composerImpl, 0);

            // Closes the inner layout node, then the outer box node, in reverse of their opening.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Registers the restart block on both the run and the skipped path.
        RestartScope scopeUpdate$iv5 = composerImpl.endRestartGroup();
        if (scopeUpdate$iv5 != null) {
            scopeUpdate$iv5.updateBlock = new TabBarRestart(navigator, modifier, changed, (byte) 0);
        }
    }

    /**
     * Draws one square clickable tab icon. The label is used only to find the TabItem whose route
     * equals it; it is never shown as text.
     */
    public static final void TabLabel(
            String label,
            Fn0 onClick,
            UiComposer composer,
            int changed
    ) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-863987689);
        // Flag bits are 4 or 2 for label and 32 or 16 for onClick. The body is skipped only when
        // shouldRun refuses with the masked pattern 0x12.
        int $dirty = (composerImpl.changed(label) ? 4 : 2) | changed | (composerImpl.changedInstance(onClick) ? 32 : 16);
        if (!composerImpl.shouldRun(
                $dirty & 1,
                ($dirty & 0x13) != 0x12
        )) {
            composerImpl.skipToGroupEnd();
        } else {
            // Linear search for the first item whose route equals label. When nothing matches,
            // TabItem.DEFAULT supplies the icon.
            Iterator it = TabRoutes.items.iterator();
            Object element$iv = null;
            Object key;
            for (; it.hasNext(); ) {
                key = it.next();
                String route$iv = ((TabItem) key).route;
                if (Checks.areEqual(route$iv, label)) {
                    element$iv = key;
                    break;
                }
            }
            TabItem found = (TabItem) element$iv;
            TabItem tab = found == null ? TabItem.DEFAULT : found;
            Object rememberedValue$iv = composerImpl.rememberedValue();
            Object local$iv = ComposerDefaults.EMPTY;
            // A new interaction source is made only when nothing is remembered. The same source
            // feeds both the ripple indication and the clickable.
            if (rememberedValue$iv == local$iv) {
                rememberedValue$iv = Helpers.newInteractionSource(composerImpl);
            }
            InteractionTracker interactionSource = (InteractionTracker) rememberedValue$iv;
            // Square target of tabBarHeight (56 dp). The expand-tab-bar string, a SemanticRole and
            // onClick are passed to the click modifier.
            UiModifier clickable$iv = ClickModifiers.clickable(IndicationModifiers.indication(SizeModifiers.size(EmptyModifier.INSTANCE, tabBarHeight), RippleStyles.DEFAULT, null, interactionSource, composerImpl, 24582, 6), interactionSource, null, false, ResourceStrings.get(composerImpl, R.string.immersive_expand_tab_bar), new SemanticRole(0), onClick, 4);
            BoxAlignment contentAlignment$iv = LayoutDefaults.center;
            LayoutPolicy measurePolicy$iv = BoxPolicies.forAlignment(contentAlignment$iv, false);
            int compositeKeyHash$iv = Long.hashCode(composerImpl.keyHash);
            LocalMap compositionLocalMap$iv = composerImpl.localMap();
            UiModifier materialized$iv = ModifierMaterializer.materialize(composerImpl, clickable$iv);
            UiNode.companion.getClass();
            composerImpl.startNode();

            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.layoutNode);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, LayoutDefaults.setPolicy, measurePolicy$iv);
            NodeUpdater.set(composerImpl, LayoutDefaults.setLocals, compositionLocalMap$iv);
            Integer integer$iv = compositeKeyHash$iv;
            NodeUpdater.set(composerImpl, LayoutDefaults.setKeyHash, integer$iv);
            NodeUpdater.prepareReuse(composerImpl);
            NodeUpdater.set(composerImpl, LayoutDefaults.setModifier, materialized$iv);

            ImagePainter painter = Painters.resource(tab.icon, 0, composerImpl);
            String stringResource = ResourceStrings.get(composerImpl, R.string.immersive_expand_tab_bar);
            SharedHolder tint = TabTheme.palette;
            long defaultTint = TabTheme.iconTint();

            // A 25 dp icon, centred in the 56 dp box by the center-aligned policy, described by
            // the same expand string.
            IconView.icon(painter, stringResource, SizeModifiers.size(EmptyModifier.INSTANCE, 25.0f), defaultTint, composerImpl, 392, 0);
            // Closes the node opened by startNode.
            composerImpl.endGroup(true);
        }

        RestartScope scopeUpdate$iv = composerImpl.endRestartGroup();
        if (scopeUpdate$iv != null) {
            scopeUpdate$iv.updateBlock = new LabelRestart(label, onClick, changed, (byte) 1);
        }
    }

    /**
     * Offsets modifier by the provided TabBarState's offset, and returns modifier unchanged when
     * no state is provided. The getClass call makes a null modifier throw before the local is
     * read.
     */
    public static final UiModifier navBarPadding(UiComposer composer, UiModifier modifier) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        modifier.getClass();
        LocalKey a = shapeLocal;
        TabBarState tabBarState = (TabBarState) composerImpl.readLocal(a);
        if (tabBarState == null) {
            return modifier;
        }
        return OffsetModifiers.offsetBy(modifier, tabBarState.offset, null);
    }

    /**
     * Delegates to Helpers.interpolate with secondValue first and firstValue in both the second
     * and last positions, so the result follows that helper's argument order.
     */
    public static final float lerp(float firstValue, float secondValue, float alpha) {
        return Helpers.interpolate(secondValue, firstValue, alpha, firstValue);
    }
}
