/*
 * Runs one of many small callbacks, choosing the branch by the kind byte given at construction and
 * reading two stored values, first and second, as that branch's own types. A single instance can
 * build list content, handle a text selection or its context menu, place or draw layout content,
 * set navigation options, register observers or animation entries and return their disposal
 * handles, or start playback. Some branches build further instances: kind 10 builds the kind 11
 * drawer, and kind 18 builds the kind 19 thread-aware runner. Each call takes one argument whose
 * type the branch fixes, so a kind paired with the wrong objects fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.LibraryEntry;
import com.music.spotui.data.entity.SearchResults;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.List;

public final class ActionDispatcher3 implements ValueAction {
    /**
     * Chooses the branch of invoke; first and second hold the two captured values that branch
     * casts, and their types must match what that branch expects.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * General constructor: the caller must pass first and second in the order and types the chosen
     * kind reads.
     */
    public ActionDispatcher3(Object first, Object second, byte kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes the kind at 14, storing the span as first and the link, whose interaction flags pick
     * the style, as second.
     */
    public ActionDispatcher3(LinkLayoutHelper helper, Span span, StyledLink link) {
        super();
        this.kind = 14;
        this.first = span;
        this.second = link;
    }


    /**
     * Dispatches on kind and mostly returns Unit; kinds 0, 10, 13, 17, 18, 20, 21, 22 and 28
     * instead return the value their branch builds or gets from a callee.
     */
    @Override
    public Object invoke(Object argument) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CheckoutDispatcher dispatcher = (CheckoutDispatcher) first;
                CheckoutModel checkoutModel = (CheckoutModel) second;
                // Passes the checkout dispatcher, model and the delayed action straight to the
                // shared checkout handler and returns its result.
                return CheckoutActions.dispatch(dispatcher, checkoutModel, (DelayedAction) argument);
            }
            case 1: {
                ExplicitState state = (ExplicitState) first;
                PlayerControls controls = (PlayerControls) second;
                ComposeBuilder builder = (ComposeBuilder) argument;
                builder.getClass();
                // The item count is read from the state's list when the list content is built, so
                // later changes to the list show up only when this runs again.
                int count = ((List) state.getValue()).size();
                PlayerItemLambda itemLambda = new PlayerItemLambda(controls, state, (byte) 3);
                ComposableLambda content = new ComposableLambda(469328650, true, itemLambda);
                ComposeBuilder.itemsWithDefaults(builder, count, null, content, 6);

                return unit;
            }
            case 2: {
                LibraryFilter item = (LibraryFilter) first;
                ValueAction itemClick = (ValueAction) second;
                ComposeBuilder builder2 = (ComposeBuilder) argument;
                builder2.getClass();
                // Goes through every library filter in enum order, keeping the order but dropping
                // Podcasts while podcast support reports it hidden.
                Iterable entries = LibraryFilter.getEntries();
                ArrayList visibleEntries = new ArrayList();

                for (Object entry : entries) {
                    LibraryFilter filter = (LibraryFilter) entry;
                    if (filter == LibraryFilter.Podcasts && PodcastSupport.isHidden()) {
                        continue;
                    }

                    visibleEntries.add(entry);
                }

                int count = visibleEntries.size();
                // The chips lambda gets the filtered list together with the selected filter and
                // the click callback, so positions in the lazy list match positions in
                // visibleEntries.
                FilterChipsLambda chips = new FilterChipsLambda(visibleEntries, item, itemClick, (byte) 11);
                ComposableLambda content = new ComposableLambda(1221208733, true, chips);
                ComposeBuilder.itemsWithDefaults(builder2, count, null, content, 6);
                return unit;
            }
            case 3: {
                CoroutineScope scope8 = (CoroutineScope) first;
                ClipboardHandle vm = (ClipboardHandle) second;
                AnnotatedStringParser target = (AnnotatedStringParser) argument;
                // Starts the clipboard write undispatched, so it begins on the calling thread at
                // once rather than waiting for the scope's dispatcher.
                BuildersKt.launch(scope8, null, LaunchMode.UNDISPATCHED, new ClipboardWriteTask(vm, target, null), 1);
                return unit;
            }
            case 4: {
                SelectionOwner sm = (SelectionOwner) first;
                ValueAction callback2 = (ValueAction) second;
                SelectionBounds sb = (SelectionBounds) argument;
                // The selection owner is updated before the callback runs, so the callback sees
                // the new bounds already applied.
                sm.updateSelection(sb);
                callback2.invoke(sb);
                return unit;
            }
            case 5: {
                SelectionOwner sm2 = (SelectionOwner) first;
                Context context = (Context) second;
                ContextMenuBuilder contextMenu = (ContextMenuBuilder) argument;
                // Builds the text context menu between two separators: Copy appears only when
                // something is selected, and Select All only when not everything is selected.
                contextMenu.addSeparator();
                MenuItemList menuItems = contextMenu.items;

                MenuItemType copyType = MenuItemType.Copy;
                boolean hasSelection = sm2.hasSelection();
                SelectionLambda copyAction = new SelectionLambda(sm2, (byte) 7);

                Resources resources = context.getResources();
                ModeLambda lambda = new ModeLambda(copyAction, null, (byte) 1);
                if (hasSelection) {
                    menuItems.add(new MenuEntry(copyType.getKey(), resources.getString(copyType.getStringId_9Hzcbyc()), copyType.getDrawableId_3I4p1mQ(), lambda));
                }

                MenuItemType selectAllType = MenuItemType.SelectAll;
                SelectableRegistry registry = sm2.registrar;
                // Selectables are sorted against the container's coordinates, and the
                // full-selection check below walks them in that order.
                ArrayList selectables = registry.sortedSelectables(sm2.containerCoordinates());

                // every selectable with text must be selected over its whole length
                boolean allSelected;
                check: {
                    // With no selectables the block falls through to true, so an empty container
                    // never offers Select All; selectables whose text is empty are skipped and
                    // never block it.
                    if (!selectables.isEmpty()) {
                        int count = selectables.size();
                        for (int index = 0; index < count; index++) {
                            Selectable selectable = (Selectable) selectables.get(index);
                            AnnotatedStringParser text = selectable.getText();
                            if (text.text.length() != 0) {
                                SelectionBounds bounds = (SelectionBounds) registry.subselections().get(selectable.selectableId);
                                // For example, text of length 10 with bounds at offsets 12 and 2
                                // gives abs(2 - 12) = 10, which counts as fully selected; a
                                // missing entry in the subselections counts as not selected.
                                if (bounds == null || Math.abs(bounds.start.offset - bounds.end.offset) != text.text.length()) {
                                    allSelected = false;
                                    break check;
                                }
                            }
                        }
                    }
                    allSelected = true;
                }

                SelectionLambda selectAllAction = new SelectionLambda(sm2, (byte) 8);
                SelectionLambda selectAllHandler = new SelectionLambda(sm2, (byte) 9);
                Resources resources1 = context.getResources();
                // The Select All entry gets two lambdas on the same selection owner, kinds 9 and
                // 8, in that order.
                ModeLambda selectAllLambda = new ModeLambda(selectAllHandler, selectAllAction, (byte) 1);
                if (!allSelected) {
                    menuItems.add(new MenuEntry(selectAllType.getKey(), resources1.getString(selectAllType.getStringId_9Hzcbyc()), selectAllType.getDrawableId_3I4p1mQ(), selectAllLambda));
                }

                contextMenu.addSeparator();
                return unit;
            }
            case 6: {
                MeasuredChild child = (MeasuredChild) first;
                LayerHost v = (LayerHost) second;
                // Places the measured child at offset (0, 0), passing the host's layer block so
                // the child is drawn in its own layer.
                PlacementScope.placeWithLayer((PlacementScope) argument, child, 0, 0, v.layerBlock, 4);
                return unit;
            }
            case 7: {
                DragController sm3 = (DragController) first;
                ValueAction adapter = (ValueAction) second;
                // Forwards the float delta to the drag controller together with the stored
                // adapter.
                sm3.dispatch((Float) argument, adapter);
                return unit;
            }
            case 8: {
                ValueAction str2 = (ValueAction) first;
                BooleanBox boolBox = (BooleanBox) second;
                // The callback gets true only when both the incoming value and the boxed flag are
                // true; if either is false it gets false.
                boolean z = !((Boolean) argument).booleanValue() || !boolBox.element ? false : true;
                str2.invoke(z);
                return unit;
            }
            case 9: {
                ActionOwner nm = (ActionOwner) first;
                NavEntry entry = (NavEntry) second;
                NavOptionsSpec options = (NavOptionsSpec) argument;
                options.getClass();
                int flags = NavDestinationNode.defaultFlags;

                // Pops up to the start node of the navigator's graph and saves the popped state,
                // so switching entries keeps one copy of each destination on the back stack.
                options.popUpTo = ArtistLookup.startDestination(((NavigationHost) nm.host).navigator.getGraph()).node.id;
                options.saveState = true;
                options.singleTop = true;
                // State is restored for every entry except the one whose route is "home", so
                // returning home always shows a fresh screen.
                options.restoreState = !Intrinsics.areEqual(entry.route, "home");

                return unit;
            }
            case 10: {
                OutlineShape shape = (OutlineShape) this.first;
                BrushHolder brushHolder = (BrushHolder) this.second;
                DrawCacheScope cacheScope = (DrawCacheScope) argument;
                // The outline is built once here from the cache scope's size and layout direction,
                // then captured by a new kind 11 instance that the draw-behind callback runs.
                TaskBase outline = shape.createOutline(cacheScope.context.getSize(), cacheScope.context.getLayoutDirection(), cacheScope);
                return cacheScope.onDrawBehind(new ActionDispatcher3(outline, brushHolder, (byte) 11));
            }
            case 11: {
                TaskBase outline = (TaskBase) this.first;
                BrushHolder brushHolder = (BrushHolder) this.second;
                DrawScope drawScope = (DrawScope) argument;
                // Draws the outline captured in kind 10 with the brush read from the holder when
                // this runs.
                OutlineDrawing.drawOutline(drawScope, outline, brushHolder.brush(), null, 60);
                return unit;
            }
            case 12: {
                Function0 block2 = (Function0) this.first;
                MutableState2 mutableState2 = (MutableState2) this.second;
                PackedSize size = (PackedSize) argument;
                // Scales the incoming packed size by the factor read on each call; width sits in
                // the high 32 bits and height in the low 32, as float bits.
                float factor = ((Number) block2.invoke()).floatValue();
                float width = Float.intBitsToFloat((int) (size.packedValue >> 32)) * factor;
                float height = Float.intBitsToFloat((int) (size.packedValue & 0xFFFFFFFFL)) * factor;
                // For example, 200 x 100 with factor 0.5 gives 100 x 50; the state is written only
                // if it does not already hold exactly those floats, so an unchanged size causes no
                // new state write.
                if (Float.intBitsToFloat((int) (((PackedSize) mutableState2.getValue()).packedValue >> 32)) != width
                        || Float.intBitsToFloat((int) (((PackedSize) mutableState2.getValue()).packedValue & 0xFFFFFFFFL)) != height) {
                    long widthBits = Float.floatToRawIntBits(width);
                    // Packs the result back the same way: width bits shifted into the high half,
                    // height bits masked into the low half.
                    long packed = Float.floatToRawIntBits(height) & 0xFFFFFFFFL | widthBits << 32;
                    mutableState2.setValue(new PackedSize(packed));
                }

                return unit;
            }
            case 13: {
                MutableState2 mutableState2_2 = (MutableState2) first;
                LifecycleMarker composition = (LifecycleMarker) second;
                HsContinuation continuation = (HsContinuation) argument;
                // Returns a disposal handle built from the state and the composition.
                return new DisposeHandle(mutableState2_2, composition, (byte) 10);
            }
            case 14: {
                Span block = (Span) first;
                MutableIntState interaction = ((StyledLink) second).interactionFlags;
                StyleBuilder span = (StyleBuilder) argument;
                LinkItem link = (LinkItem) block.item;
                LinkStyleSet styles = link.getStyles();
                TextStyleSpan baseStyle;
                if (styles != null) {
                    baseStyle = styles.base;
                } else {
                    baseStyle = null;
                }

                LinkStyleSet focusedStyles;
                TextStyleSpan focusedStyle;
                // Interaction bit 1 selects the focused style; when base styles exist it is merged
                // onto the base style.
                if ((interaction.getIntValue() & 1) != 0 && (focusedStyles = link.getStyles()) != null) {
                    focusedStyle = focusedStyles.focused;
                } else {
                    focusedStyle = null;
                }

                if (baseStyle != null) {
                    focusedStyle = baseStyle.merge(focusedStyle);
                }

                LinkStyleSet hoveredStyles;
                TextStyleSpan hoveredStyle;
                // Bit 2 selects the hovered style, merged onto the result of the focused step when
                // that result exists.
                if ((interaction.getIntValue() & 2) != 0 && (hoveredStyles = link.getStyles()) != null) {
                    hoveredStyle = hoveredStyles.hovered;
                } else {
                    hoveredStyle = null;
                }

                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.merge(hoveredStyle);
                }

                TextStyleSpan pressedStyle = null;
                // Bit 4 selects the pressed style, which is merged last onto the hovered result,
                // or used alone when that result is null.
                if ((interaction.getIntValue() & 4) != 0) {
                    LinkStyleSet pressedStyles = link.getStyles();
                    if (pressedStyles != null) {
                        pressedStyle = pressedStyles.pressed;
                    }
                }

                // For example, flags 5 (focused and pressed) merge the base, focused and pressed
                // styles in that order, and the hovered style stays null.
                Object merged = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : pressedStyle;

                span.getClass();
                BooleanBox uiState = new BooleanBox();
                // Stores the builder's derived style as its result, built from a fresh flag box,
                // the span and the merged style.
                span.result = span.state.derive(new LinkStyleLambda(uiState, block, merged, (byte) 27));
                return unit;
            }
            case 15: {
                LinkLayoutHelper helper = (LinkLayoutHelper) this.first;
                Span block1 = (Span) this.second;
                LayerScope drawScope = (LayerScope) argument;
                AnnotatedStringParser text = helper.text;
                ValueState layoutState = helper.layoutState;
                LayoutSnapshot uiState2 = (LayoutSnapshot) layoutState.getValue();
                TextLayoutInput layout;
                AnnotatedStringParser layoutText;
                if (uiState2 != null && (layout = uiState2.input) != null) {
                    layoutText = layout.text;
                } else {
                    layoutText = null;
                }

                GraphicsPath chunk = null;
                // The link path is used only when the layout snapshot was built from the same text
                // the helper holds now; for a stale or missing layout nothing is clipped.
                if (Intrinsics.areEqual(text, layoutText)) {
                    LayoutSnapshot snapshot = (LayoutSnapshot) layoutState.getValue();
                    if (snapshot != null) {
                        ParagraphSet paragraphs = snapshot.paragraphs;
                        Span range = LinkLayoutHelper.rangeFor(block1, snapshot);
                        if (range != null) {
                            int end = range.end;
                            int start = range.start;
                            // Takes the path covering the link's range and the boxes of its first
                            // and last characters, using end - 1 because end is exclusive.
                            chunk = snapshot.getPathForRange(start, end);
                            BoundsRect startBox = snapshot.getBoundingBox(start);
                            int last = end - 1;
                            BoundsRect endBox = snapshot.getBoundingBox(last);
                            // If the link starts and ends on the same line, the path is shifted
                            // left by the smaller box left edge; across lines it is not shifted
                            // horizontally, because it spans from the line start.
                            float left = paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last) ? Math.min(endBox.left, startBox.left) : 0.0F;
                            float top = startBox.top;
                            long leftBits = Float.floatToRawIntBits(left);
                            // the XOR flips both sign bits, moving the path by (-left, -top)
                            chunk.translate((Float.floatToRawIntBits(top) & 0xFFFFFFFFL | leftBits << 32) ^ 0x8000000080000000L);
                        }
                    }
                }

                PathOutlineShape backedText = null;
                if (chunk != null) {
                    backedText = new PathOutlineShape(chunk, (byte) 1);
                }

                // Only a computed path sets the layer's shape and turns on clipping; otherwise the
                // layer is left unchanged.
                if (backedText != null) {
                    drawScope.setShape(backedText);
                    drawScope.setClip(true);
                }

                return unit;
            }
            case 16: {
                List nodeCoordinates = (List) first;
                List lazyCoordinates = (List) second;
                PlacementScope placementScope = (PlacementScope) argument;
                // Children with fixed offsets are placed first, each at its stored packed offset.
                if (nodeCoordinates != null) {
                    int count = nodeCoordinates.size();
                    for (int index = 0; index < count; ++index) {
                        Pair2 pair = (Pair2) nodeCoordinates.get(index);
                        PlacementScope.place(placementScope, (MeasuredChild) pair.component1(), ((PackedOffset) pair.component2()).packedValue);
                    }
                }

                if (lazyCoordinates != null) {
                    int count = lazyCoordinates.size();
                    for (int index = 0; index < count; ++index) {
                        Pair2 pair = (Pair2) lazyCoordinates.get(index);
                        MeasuredChild child = (MeasuredChild) pair.component1();
                        Function0 block = (Function0) pair.component2();
                        // Children with offset providers are placed afterwards, reading the
                        // provider at placement time; a null provider places the child at offset
                        // 0.
                        long l = block != null ? ((PackedOffset) block.invoke()).packedValue : 0L;
                        PlacementScope.place(placementScope, child, l);
                    }
                }

                return unit;
            }
            case 17: {
                CoroutineScope forgetAction = (CoroutineScope) first;
                AnimationFactory snapshotDisposable = (AnimationFactory) second;
                HsContinuation disposableEffectScope = (HsContinuation) argument;
                // Starts the animation task undispatched on the calling thread, then returns a
                // fresh disposable of kind 8.
                BuildersKt.launch(forgetAction, null, LaunchMode.UNDISPATCHED, new AnimationLaunchTask(snapshotDisposable, null), 1);
                return new SimpleDisposables((byte) 8);
            }
            case 18: {
                ObservedValue compassValue = (ObservedValue) first;
                CoroutineScope compassEmitter = (CoroutineScope) second;
                HsContinuation composeCompassRegistration = (HsContinuation) argument;
                // Captures the registering thread so that kind 19 can tell later callbacks on that
                // thread from callbacks on others.
                Thread thread = Thread.currentThread();
                ObserverAdapter observer = new ObserverAdapter(new ActionDispatcher3(thread, compassEmitter, (byte) 19));
                ((ObserverRegistry) compassValue).addObserver(observer);
                // Returns an action built from the observed value, used to remove the observer
                // when the effect is disposed.
                return new RemoveObserverAction(compassValue, (byte) 15);
            }
            case 19: {
                CoroutineScope uiThread = (CoroutineScope) second;
                Function0 coroutineScope = (Function0) argument;
                Thread currentThread = Thread.currentThread();
                // Runs the block at once when called on the thread captured at registration; from
                // any other thread it is launched into the stored scope instead.
                if (this.first == currentThread) {
                    coroutineScope.invoke();
                } else {
                    BuildersKt.launch(uiThread, null, null, new InvokeOnceRunner(coroutineScope, null), 3);
                }

                return unit;
            }
            case 20: {
                AnimationFactory factory = (AnimationFactory) this.first;
                AnimationEntry animationEntry = (AnimationEntry) this.second;
                HsContinuation continuation = (HsContinuation) argument;
                // Adds the entry to the factory's list before building the disposal handle for the
                // same factory and entry.
                factory.entries.add(animationEntry);
                return new DisposeHandle(factory, animationEntry, (byte) 12);
            }
            case 21: {
                AnimationFactory factory2 = (AnimationFactory) first;
                AnimationSpecHolder compassCoroutineScope2 = (AnimationSpecHolder) second;
                HsContinuation viewCoroutineScope = (HsContinuation) argument;
                return new DisposeHandle(factory2, compassCoroutineScope2, (byte) 13);
            }
            case 22: {
                AnimationFactory factory3 = (AnimationFactory) this.first;
                AnimationObserver observer = (AnimationObserver) this.second;
                HsContinuation continuation2 = (HsContinuation) argument;
                // Adds the observer to the factory's observer list and returns a disposal handle
                // built from the same pair.
                factory3.observers.add(observer);
                return new DisposeHandle(factory3, observer, (byte) 14);
            }
            case 23: {
                SearchResults searchResults3 = (SearchResults) first;
                ValueAction itemClick4 = (ValueAction) second;
                ComposeBuilder builder4 = (ComposeBuilder) argument;
                builder4.getClass();
                List<LibraryEntry> playlists = searchResults3.getPlaylists();
                // Builds one lazy row for each playlist in the search results, with a key lambda
                // and a content-type lambda reading the same list by index.
                KeySelector keySelector = new KeySelector((byte) 13);

                int count = playlists.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(keySelector, playlists, (byte) 12);
                ItemContentTypeLambda contentTypeLambda = new ItemContentTypeLambda(playlists, (byte) 11);
                ItemRowLambda rowLambda = new ItemRowLambda((byte) 2, itemClick4, playlists);
                ComposableLambda content = new ComposableLambda(2039820996, true, rowLambda);

                builder4.items(count, keyLambda, contentTypeLambda, content);
                return unit;
            }
            case 24: {
                List items = (List) first;
                ValueAction playlist = (ValueAction) second;
                ComposeBuilder builder3 = (ComposeBuilder) argument;
                builder3.getClass();
                // Does the same as kind 23 for a plain item list, using row variant 3.
                KeySelector keySelector = new KeySelector((byte) 15);

                int count = items.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(keySelector, items, (byte) 13);
                ItemContentTypeLambda contentTypeLambda = new ItemContentTypeLambda(items, (byte) 12);
                ItemRowLambda rowLambda = new ItemRowLambda((byte) 3, playlist, items);
                ComposableLambda content = new ComposableLambda(2039820996, true, rowLambda);

                builder3.items(count, keyLambda, contentTypeLambda, content);
                return unit;
            }
            case 25: {
                ContextPageModel contextPage = (ContextPageModel) first;
                ValueAction contextPageSelector = (ValueAction) second;
                ComposeBuilder builder2_3 = (ComposeBuilder) argument;
                builder2_3.getClass();
                List<SongsModel> tracks = contextPage.getTracks();
                // Does the same for the context page's tracks, using row variant 4 and the page
                // selector as the click callback.
                KeySelector keySelector = new KeySelector((byte) 12);

                int count = tracks.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(keySelector, tracks, (byte) 14);
                ItemContentTypeLambda contentTypeLambda = new ItemContentTypeLambda(tracks, (byte) 13);
                ItemRowLambda rowLambda = new ItemRowLambda((byte) 4, contextPageSelector, tracks);
                ComposableLambda content = new ComposableLambda(2039820996, true, rowLambda);

                builder2_3.items(count, keyLambda, contentTypeLambda, content);
                return unit;
            }
            case 26: {
                ContextPageModel contextPage3 = (ContextPageModel) first;
                Function0 onHistoryChanged7 = (Function0) second;
                SongsModel composeItemSelection = (SongsModel) argument;
                composeItemSelection.getClass();
                // Plays the chosen song with the page's URI and full track list as its context,
                // then runs the stored callback.
                HomeScreenKt.playSong(composeItemSelection, contextPage3.getUri(), contextPage3.getTracks());
                onHistoryChanged7.invoke();
                return unit;
            }
            case 27: {
                List state11 = (List) first;
                NavigationHost navHost2 = (NavigationHost) second;
                NavGraphBuilderScope navGraph2 = (NavGraphBuilderScope) argument;
                navGraph2.getClass();
                ExtensionScreenLambda extensionsScreenBody = new ExtensionScreenLambda(navHost2, (byte) 5);
                // Registers four extension routes on the graph; the three routes with an {id}
                // placeholder also get the argument list from first, and the plain list route does
                // not.
                SetupScreens.addComposableRoute(navGraph2, "extensions", null, new ComposableLambda(278727259, true, extensionsScreenBody), 254);
                ExtensionScreenLambda extensionScreenBody = new ExtensionScreenLambda(navHost2, (byte) 6);
                SetupScreens.addComposableRoute(navGraph2, "extension/{id}", state11, new ComposableLambda(-1686165564, true, extensionScreenBody), 252);
                ExtensionScreenLambda extensionStoreScreenBody = new ExtensionScreenLambda(navHost2, (byte) 7);
                SetupScreens.addComposableRoute(navGraph2, "extension-store/{id}", state11, new ComposableLambda(798898147, true, extensionStoreScreenBody), 252);
                ExtensionScreenLambda extensionPageScreenBody = new ExtensionScreenLambda(navHost2, (byte) 8);
                SetupScreens.addComposableRoute(navGraph2, "extension-page/{id}", state11, new ComposableLambda(-1011005438, true, extensionPageScreenBody), 252);
                return unit;
            }
            case 28: {
                PlayerState playerState = (PlayerState) this.first;
                PositionHolder pos2 = (PositionHolder) this.second;
                Long pos = (Long) argument;
                // Delegates to the position poller with the player state, the holder and the new
                // position, and returns its result.
                return PositionPoller.updatePosition(playerState, pos2, pos);

            }
            default: {
                ShowPage showPage = (ShowPage) this.first;
                Function0 switchToPlayer = (Function0) this.second;
                SongsModel composeItemSelection11 = (SongsModel) argument;
                composeItemSelection11.getClass();
                // Default case: plays the selected episode's URL with a context URI made of the
                // show prefix and the show's id.
                PlaybackController.playTrack(PlaybackController.INSTANCE, composeItemSelection11.getUrl(), null, HashUtils.concat("spotify:show:",
                        showPage.showId), null, null, null, false, false, 506);
                // After playback starts, updates the now-playing display with the item's cover,
                // title, singer, id and album, then switches to the player.
                ServiceLocator.get().updateNowPlaying(composeItemSelection11.getCoverUri(),
                        composeItemSelection11.getTitle(),
                        composeItemSelection11.getSinger(),
                        true,
                        composeItemSelection11.getId(),
                        0,
                        composeItemSelection11.getAlbum());
                switchToPlayer.invoke();
                return unit;
            }

        }

    }

}
