/*
 * Composes one page of a cover pager. Page 0 shows the previous song's cover and page 2 the next
 * song's; other pages, or a null neighbour, use the fallback cover string. Each page is a
 * full-size box holding the cover image with a remembered gesture handler. Only page 1 adds a
 * clickable overlay wired to onClick. The boolean in isLoading switches the cover between full
 * size and a padded, rounded square.
 */
package unnamed;

import com.music.spotui.data.entity.SongsModel;

public final class SongCoverBox implements ContentLambda {
    public final MutableState2 isLoading;
    public final ScopeOwner2 shape;
    public final ValueAction2 onClick;
    public final CoverAction leftAction;
    public final CoverAction rightAction;
    public final CoverAction centerAction;
    public final String fallbackCover;
    public final float padding;
    public final StateHolder2 songsState;

    public SongCoverBox(String fallbackCover, StateHolder2 songsState, float padding, CoverAction leftAction, CoverAction rightAction, CoverAction centerAction, ScopeOwner2 shape, ValueAction2 onClick, MutableState2 isLoading) {
        this.fallbackCover = fallbackCover;
        this.songsState = songsState;
        this.padding = padding;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.centerAction = centerAction;
        this.shape = shape;
        this.onClick = onClick;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        int page = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int i = (Integer) obj4;

        columnScope.getClass();
        // When the caller left the page bits (mask 48) unset, they are filled from
        // composer.changed(page): 32 if the page differs from last time, 16 if not.
        if ((i & 48) == 0) {
            if (((ComposerImpl) composer).changed(page)) {
                i |= 32;
            } else {
                i |= 16;
            }
        }
        // Mask 145 tests bits 1, 16 and 128. For example, an unchanged page (16) with 128 set and
        // bit 0 clear gives 144, which lets the composer skip the page.
        boolean changed = (i & 145) != 144;
        int i2 = (i & 1);
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldSkip(i2, changed)) {
            // Page 0 shows the previous song, page 2 the next one; otherwise the fallback cover.
            StateHolder2 playerState = this.songsState;
            String coverUri = null;
            if (page != 0) {
                if (page == 2) {
                    SongsModel next = ((PlayerState2) playerState.getValue()).next;

                    if (next != null) {
                        coverUri = next.getCoverUri();
                    }
                }
            } else {
                SongsModel previous = ((PlayerState2) playerState.getValue()).previous;

                if (previous != null) {
                    coverUri = previous.getCoverUri();
                }
            }
            // Reached when the page is neither 0 nor 2, or when the previous or next song is null.
            if (coverUri == null) {
                coverUri = this.fallbackCover;
            }

            Alignment2 contentAlignment = ComposeKeys.topStart;
            ModifierDefaults defaults = ModifierDefaults.INSTANCE;
            Modifier fillModifier = SizeModifiers.fillMaxSize(defaults, 1.0F);
            MeasurePolicy boxPolicy = RowLayout.boxMeasurePolicy(contentAlignment, false);
            int measurePolicyTag = Long.hashCode(impl.compoundKeyHash);
            ComposeLocals scopeHashCode = impl.currentLocals();
            Modifier boxModifierWithLayout = ModifierMerger.materialize(impl, fillModifier);
            ComposeProfiler.Companion.getClass();
            // A new node is created on first composition and reused afterwards; its policy,
            // locals, key hash and modifier are then set.
            impl.startReplaceableGroup();
            if (impl.inserting) {
                impl.createNode(ComposerLocals.nodeFactory);
            } else {
                impl.useNode();
            }
            ComposeSetters.set(impl, ComposeKeys.setMeasurePolicy, boxPolicy);
            ComposeSetters.set(impl, ComposeKeys.setLocals, scopeHashCode);
            Integer keyHash = measurePolicyTag;
            ComposeSetters.set(impl, ComposeKeys.setKeyHash, keyHash);
            ComposeSetters.commit(impl);
            ComposeSetters.set(impl, ComposeKeys.setModifier, boxModifierWithLayout);

            ExplicitState isInitialized = this.isLoading;
            boolean fullSize = (Boolean) isInitialized.getValue();
            float padding = this.padding;
            // When isLoading holds true the cover fills the box. When it holds false the cover is
            // a square with horizontal padding and 8 dp rounded corners.
            Modifier coverModifier = fullSize ? SizeModifiers.fillMaxSize(defaults, 1.0F) : ClipModifier.clip(AspectRatioModifiers.aspectRatio(1.0F, PaddingModifiers.paddingHorizontal(padding, 0.0F, 2, defaults), false), CornerSizeFactory.rounded(8.0F));
            CoverAction leftHandler = this.leftAction;
            // (i & 112) == 32 holds only when the page bits mark the page as changed. A new page,
            // any changed handler instance or a changed shape all rebuild the handler.
            boolean playerComp = (i & 112) == 32 | impl.changedInstance(leftHandler);

            CoverAction rightHandler = this.rightAction;
            playerComp |= impl.changedInstance(rightHandler);

            CoverAction centerButtonsHandler = this.centerAction;
            playerComp |= impl.changedInstance(centerButtonsHandler);

            ScopeOwner2 shape = this.shape;
            boolean handlersChanged = playerComp | impl.changed(shape);
            // The remembered handler is reused while nothing has changed; EMPTY marks a slot with
            // no stored value yet.
            Object gestureHandler = impl.rememberedValue();
            EmptyComposerKey emptyComposerKey = ComposerEmptyKey.EMPTY;
            if (handlersChanged || gestureHandler == emptyComposerKey) {
                gestureHandler = new OnLeftAction(leftHandler, page, rightHandler, centerButtonsHandler, shape);
                impl.updateRememberedValue(gestureHandler);
            }
            Modifier coverWithGestures = BoxModifiers.pointerHandler(coverModifier, (ValueAction) gestureHandler);

            // The image is cropped and has an empty content description.
            AsyncImageComposable.image(ImageLoaders.fromUri(coverUri), "", coverWithGestures, null, ImageDefaults.crop, 0.0F, null, null, null, null, impl, 24624, 1000);

            // The two branches open groups with different keys, so the composer tells the page-1
            // overlay apart from the empty group used on other pages.
            if (page == 1) {
                impl.startGroup(1394583253);
                Modifier overlayModifier = ((Boolean) isInitialized.getValue()).booleanValue() ? SizeModifiers.fillMaxSize(defaults, 1.0F) : ClipModifier.clip(AspectRatioModifiers.aspectRatio(1.0F, PaddingModifiers.paddingHorizontal(padding, 0.0F, 2, defaults), false), CornerSizeFactory.rounded(8.0F));

                boolean leftChanged = impl.changedInstance(leftHandler);
                Object clickHandler = impl.rememberedValue();
                if (leftChanged || clickHandler == emptyComposerKey) {
                    // The overlay's click handler depends only on leftHandler and is rebuilt when
                    // that instance changes.
                    clickHandler = new ClickHandler(leftHandler, (byte) 4);
                    impl.updateRememberedValue(clickHandler);
                }
                Modifier button = BoxModifiers.pointerHandler(overlayModifier, (ValueAction) clickHandler);
                button.getClass();
                // A shape click handler is layered on only when shape is non-null.
                Modifier overlayWithShape = shape != null ? BoxModifiers.pointerHandler(button, new ShapeClick(shape, (byte) 1)) : button;
                ButtonBar.overlay(this.onClick, overlayWithShape, null, impl, 0, 4);
                impl.endReplaceableGroup(false);
            } else {
                impl.startGroup(282775948);
                impl.endReplaceableGroup(false);
            }
            // Closes the page's box node.
            impl.endReplaceableGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
