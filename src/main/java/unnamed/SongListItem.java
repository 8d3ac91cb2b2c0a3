/*
 * Composes one song row: a pressable full-width row holding a 48 dp cover, a weighted column with
 * the title and an artist line led by a badge, and a menu icon. Row and menu clicks use handlers
 * stored in the composer's remembered slots and rebuilt only when their inputs change. Nodes open
 * in the order row, column, artist row and close in reverse, so each child lands in the right
 * parent.
 */
package unnamed;

import app.revera.R;

public final class SongListItem implements SuspendFunction2 {
    public final ExplicitState selectionState;

    public final MutableState2 menuState;

    public final boolean highlighted;

    public final LibraryFile song;

    public final String title;

    public final int index;

    public SongListItem(String title, int index, ExplicitState selectionState, LibraryFile song, boolean highlighted, MutableState2 menuState) {
        this.title = title;
        this.index = index;
        this.selectionState = selectionState;
        this.song = song;
        this.highlighted = highlighted;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Changed values whose low two bits are 2, such as 2 or 6, pass false. The body runs when
        // shouldSkip returns true and is otherwise jumped over.
        boolean skip = (changed & 3) != 2;
        int group = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldSkip(group, skip)) {
            VerticalAlignment rowAlignment = ComposeKeys.centerVertically;
            ModifierDefaults defaults = ModifierDefaults.INSTANCE;
            Modifier rowModifier = SizeModifiers.fillMaxWidth(defaults, 1.0F);
            String itemTitle = this.title;
            boolean idsChanged = impl.changed(itemTitle);
            int itemIndex = this.index;
            boolean clickChanged = impl.changed(itemIndex);
            Object clickObj = impl.rememberedValue();
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            // The row handler is rebuilt when the title or index changes, or when EMPTY shows
            // nothing is stored yet. A change in selectionState alone does not rebuild it.
            if ((idsChanged | clickChanged) || clickObj == empty) {
                clickObj = new ValueActionHolder(itemIndex, itemTitle, this.selectionState);
                impl.updateRememberedValue(clickObj);
            }
            // Press feedback scales the row to 0.97; the menu icon uses 0.96.
            Modifier clickable = ClickableModifier.pressClickable(rowModifier, 0.97F, null, (Function0) clickObj, 6);
            Modifier rowModifier2 = PaddingModifiers.padding(clickable, 16.0F, 8.0F);
            HorizontalArrangement rowArrangement = FloatUtils.rowStart;
            // The row measure policy is remembered from the start arrangement and vertical
            // centring, and the artist row reuses both.
            MeasureResult rowMeasurePolicy = RememberedValueFactory.rememberValue(rowArrangement, rowAlignment, impl, 48);

            int measurePolicyTag = Long.hashCode(impl.compoundKeyHash);
            ComposeLocals scopeHashCode = impl.currentLocals();
            Modifier rowModifierWithLayout = ModifierMerger.materialize(impl, rowModifier2);
            ComposeProfiler.Companion.getClass();
            impl.startReplaceableGroup();
            // A new node is created on first insertion and reused on recomposition; the setters
            // then apply policy, locals, key hash and modifier.
            boolean owner2 = impl.inserting;
            Lambda factory = ComposerLocals.nodeFactory;
            if (owner2) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            EmptySlot measurePolicyKey = ComposeKeys.setMeasurePolicy;
            ComposeSetters.set(impl, measurePolicyKey, rowMeasurePolicy);
            EmptySlot localsKey = ComposeKeys.setLocals;
            ComposeSetters.set(impl, localsKey, scopeHashCode);
            Integer tagValue = measurePolicyTag;
            EmptySlot tagKey = ComposeKeys.setKeyHash;
            ComposeSetters.set(impl, tagKey, tagValue);
            ComposeSetters.commit(impl);
            EmptySlot modifierKey = ComposeKeys.setModifier;
            ComposeSetters.set(impl, modifierKey, rowModifierWithLayout);

            // Cover: the cached copy when there is one, else the song's own cover.
            OfflineCache offlineCache = OfflineCache.instance;
            LibraryFile item = this.song;
            // A non-null cached cover wins; only a null result falls back to the song's coverUri.
            Object coverData = OfflineCache.coverFor(item);
            Object coverModel = coverData == null ? item.coverUri : coverData;
            PropertyRef[] properties = AsyncImageComposable.properties;

            // Two drawable resources go to the image call with the model: one named placeholder
            // and the downloads cover.
            ResourceLoader placeholder = new ResourceLoader(R.drawable.placeholder);
            ResourceLoader fallbackImage = new ResourceLoader(R.drawable.downloads_cover);
            AsyncImageComposable.image(coverModel, null, ClipModifier.clip(SizeModifiers.size(defaults, 48.0F), CornerSizeFactory.rounded(4.0F)), null, ImageDefaults.crop, 0.0F, null, placeholder, fallbackImage, null, impl, 24624, 616);

            // The text column takes the remaining width through weight 1 and carries padding of
            // 12.
            Modifier textColumnModifier = WeightModifiers.weight(1.0F, PaddingModifiers.paddingEach(defaults, 12.0F, 0.0F, 0.0F, 0.0F, 14), true);
            ColumnMeasurePolicy columnPolicy = LayoutFactory.columnMeasurePolicy(FloatUtils.columnTop, ComposeKeys.alignStart, impl, 0);
            int columnKeyHash = Long.hashCode(impl.compoundKeyHash);
            ComposeLocals columnLocals = impl.currentLocals();
            Modifier columnModifier = ModifierMerger.materialize(impl, textColumnModifier);

            impl.startReplaceableGroup();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeSetters.set(impl, measurePolicyKey, columnPolicy);
            ComposeSetters.set(impl, localsKey, columnLocals);
            WeightModifiers.updateKeyHash(columnKeyHash, impl, tagKey, impl);
            ComposeSetters.set(impl, modifierKey, columnModifier);

            // The title uses the highlight color when highlighted and primary otherwise, at 15 sp.
            ComposableLambda.text(item.title, null, this.highlighted ? ColorPalette.highlight() : ColorPalette.primary, null, FontSizes.sp(15), null, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, impl, 24576, 24960, 241642);

            MeasureResult artistRowPolicy = RememberedValueFactory.rememberValue(rowArrangement, rowAlignment, impl, 48);
            int artistKeyHash = Long.hashCode(impl.compoundKeyHash);
            ComposeLocals artistLocals = impl.currentLocals();
            Modifier artistRowModifier = ModifierMerger.materialize(impl, defaults);
            impl.startReplaceableGroup();
            if (impl.inserting) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            ComposeSetters.set(impl, measurePolicyKey, artistRowPolicy);
            ComposeSetters.set(impl, localsKey, artistLocals);
            WeightModifiers.updateKeyHash(artistKeyHash, impl, tagKey, impl);
            ComposeSetters.set(impl, modifierKey, artistRowModifier);

            // The artist line is its own row: a 14 dp badge, a 6 dp spacer, then the artist at 13
            // sp in the secondary color.
            BadgeComposables.badge(BadgeIcon.INSTANCE, 14.0F, null, impl, 54);
            Spacers.spacer(impl, SizeModifiers.width(defaults, 6.0F));

            ComposableLambda.text(item.artist, null, ColorPalette.secondary, null, FontSizes.sp(13), null, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, impl, 24576, 24960, 241642);

            // These two calls close the artist row and then the text column, so the menu icon
            // becomes a child of the outer row.
            impl.endReplaceableGroup(true);
            impl.endReplaceableGroup(true);

            ImageVector moreIcon = IconHolder.menuIcon();
            String headerContentDescription = StringResources.stringResource(impl, R.string.content_description_context_menu);
            // The menu icon is 24 dp and tinted primary at 70% alpha.
            long iconTint = ColorAlpha.withAlpha(0.7F, ColorPalette.primary);
            Modifier menuToggle = SizeModifiers.size(defaults, 24.0F);

            // The menu handler is rebuilt only when the song instance changes or nothing is stored
            // yet; it captures menuState along with the song.
            boolean modelChanged = impl.changedInstance(item);
            Object objLocks = impl.rememberedValue();
            if (modelChanged || objLocks == empty) {
                objLocks = new ValueActionHolder2(item, this.menuState, (byte) 0);
                impl.updateRememberedValue(objLocks);
            }
            Modifier modifier = ClickableModifier.pressClickable(menuToggle, 0.96F, null, (Function0) objLocks, 6);
            IconButtons.icon(moreIcon, headerContentDescription, modifier, iconTint, impl, 0, 0);

            // Closes the outer row node.
            impl.endReplaceableGroup(true);
        } else {
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
