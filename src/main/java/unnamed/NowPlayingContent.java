/*
 * Composable body for a now-playing screen, invoked with a ContentScope, a Composer and change
 * flags. It gets a NowPlayingViewModel from the current ViewModelStoreOwner and binds it to the
 * song and album ids. It then emits, in order: an optional artwork header with a gradient scrim, a
 * content box whose child lambda captures almost every field, an overlay bar while isShuffle holds
 * true, a playback indicator, and an optional badge. Each callback object is cached in the
 * composer's remembered-value slots and rebuilt only when one of its inputs reports a change.
 */
package unnamed;

import android.content.Context;

import com.music.spotui.data.entity.SongsModel;

import java.util.List;
import java.util.WeakHashMap;

public final class NowPlayingContent implements TriFunction {

    /**
     * Passed with albumId to PlaybackBinder.bind, and shown by the overlay bar and the indicator.
     */
    public final String songId;
    public final String albumId;
    /**
     * Only its presence matters for bind: non-null makes hasDownload true. The object itself goes
     * to the content lambda.
     */
    public final ResultArg downloadState;
    public final String imageUrl;
    /**
     * When true, the header is left out even if imageUrl is set; together with
     * Platform.badgeVisible it shows the badge.
     */
    public final boolean imageDisabled;
    public final boolean expandable;
    public final boolean loading;
    public final Emitter listState;
    public final MutableState2 dragOffset;
    public final ScrollMomentumTracker overlay;
    public final curve layoutConfig;
    public final Navigator scrollController;
    public final MutableState2 progressState;
    public final PageStateHolder sheetState;
    /**
     * Supplies the indicator's title text and the favorite action of the overlay bar.
     */
    public final ActionHandler4 titleState;
    public final boolean showTitle;
    public final MutableState2 isPlaying;
    public final boolean enabled;
    public final int lineCount;
    public final ViewOwner shape;
    public final String contentDescription;
    public final Emitter onItemClick;
    public final Emitter onItemLongClick;
    public final ListCallback colors;
    public final boolean showDivider;
    public final boolean showArtwork;
    public final SongsModel song;
    public final MutableState2 isFavorite;
    public final String subtitle;
    public final NavigationScope navigator;
    public final ExplicitState alpha;
    public final Context context;
    public final boolean compact;
    public final boolean landscape;
    public final List queue;
    public final ValueAction onDismiss;
    public final MutableState2 selectedIndex;
    public final ExplicitState progress;
    /**
     * Its value decides whether the overlay bar is drawn; it is also given to the gradient action
     * and the content lambda.
     */
    public final MutableState2 isShuffle;
    public final MutableState2 repeatState;
    public final MutableState2 errorState;

    /**
     * Only copies the arguments; shape and alpha arrive as DefaultViewOwner and
     * ExplicitStateHolder and are stored in the wider field types.
     */
    public NowPlayingContent(String songId, String albumId, ResultArg downloadState, String imageUrl, boolean imageDisabled, boolean expandable, boolean loading, Emitter listState, MutableState2 dragOffset, ScrollMomentumTracker overlay, curve layoutConfig, Navigator scrollController, MutableState2 progressState, PageStateHolder sheetState, ActionHandler4 titleState, boolean showTitle, MutableState2 isPlaying, boolean enabled, int lineCount, DefaultViewOwner shape, String contentDescription, Emitter onItemClick, Emitter onItemLongClick, ListCallback colors, boolean showDivider, boolean showArtwork, SongsModel song, MutableState2 isFavorite, String subtitle, NavigationScope navigator, ExplicitStateHolder alpha, Context context, boolean compact, boolean landscape, List queue, ValueAction onDismiss, MutableState2 selectedIndex, ExplicitState progress, MutableState2 isShuffle, MutableState2 repeatState, MutableState2 errorState) {
        super();
        Platform platform = Platform.INSTANCE;
        this.songId = songId;
        this.albumId = albumId;
        this.downloadState = downloadState;
        this.imageUrl = imageUrl;
        this.imageDisabled = imageDisabled;
        this.expandable = expandable;
        this.loading = loading;
        this.listState = listState;
        this.dragOffset = dragOffset;
        this.overlay = overlay;
        this.layoutConfig = layoutConfig;
        this.scrollController = scrollController;
        this.progressState = progressState;
        this.sheetState = sheetState;
        this.titleState = titleState;
        this.showTitle = showTitle;
        this.isPlaying = isPlaying;
        this.enabled = enabled;
        this.lineCount = lineCount;
        this.shape = shape;
        this.contentDescription = contentDescription;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.colors = colors;
        this.showDivider = showDivider;
        this.showArtwork = showArtwork;
        this.song = song;
        this.isFavorite = isFavorite;
        this.subtitle = subtitle;
        this.navigator = navigator;
        this.alpha = alpha;
        this.context = context;
        this.compact = compact;
        this.landscape = landscape;
        this.queue = queue;
        this.onDismiss = onDismiss;
        this.selectedIndex = selectedIndex;
        this.progress = progress;
        this.isShuffle = isShuffle;
        this.repeatState = repeatState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Platform platform = Platform.INSTANCE;
        ContentScope scope = (ContentScope) p1;
        Composer composer = (Composer) p2;
        // Mask 6 covers the scope's change state. When the caller left those bits 0, they are
        // filled from changed(scope): 4 if it differs from last time, 2 if not.
        int changedFlags = (Integer) p3;
        // Dereferences scope so a null scope fails at once.
        scope.getClass();
        if ((changedFlags & 6) == 0) {
            changedFlags |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }

        // Masking with 0x13 keeps the values 1, 2 and 16; the result is 18 only when the scope is
        // unchanged and 16 is set. So flags 0x12 give false, while 0x14 or 0x13 give true.
        boolean shouldRun = (changedFlags & 0x13) != 18;
        int forceFlag = changedFlags & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        // If this says no, the whole body is passed over via skipToGroupEnd at the end.
        if (impl.shouldExecute(forceFlag, shouldRun)) {
            float maxHeight = scope.getMaxHeight();
            WeakHashMap viewStores = ViewStores.map;
            float density = Illuminant.resolve(ThemeProvider.current(impl).metrics, impl).value();
            ViewModelOwner viewOwner = ViewOwnerKt.current(impl);
            // Without an owner the view model cannot be created, so the body reports the error
            // through Preconditions.error and returns null instead of Unit.
            if (viewOwner == null) {
                Preconditions.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return null;
            }

            // Owners that provide default creation extras pass them on; others use
            // EmptyCreationExtras.
            CreationExtras extras = viewOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewOwner).getDefaultViewModelCreationExtras() : EmptyCreationExtras.INSTANCE;
            NowPlayingViewModel vm = (NowPlayingViewModel) RangeUtils.viewModel(Reflection.getOrCreateKotlinClass(NowPlayingViewModel.class), viewOwner, null, null, extras, impl);
            ResultArg downloadState = this.downloadState;
            boolean hasDownload = downloadState != null;
            String songId = this.songId;
            String albumId = this.albumId;
            PlaybackBinding binding = PlaybackBinder.bind(vm, songId, albumId, hasDownload, impl, 8, 0);
            boolean compactWidth;
            // Widths under 640 count as compact: 639 is compact, 640 is not.
            if (WindowSizes.current(impl).width < 640) {
                compactWidth = true;
            } else {
                compactWidth = false;
            }

            int lyricsHeight;
            // With the lyrics card off the height is 0; otherwise it is 40 when compact and 65
            // when not, so a width of 600 gives 40.
            if (!LyricsCardSettings.isLyricsCardEnabled()) {
                lyricsHeight = 0;
            } else {
                lyricsHeight = compactWidth ? 40 : 65;
            }

            String imageUrl = this.imageUrl;
            boolean imageDisabled = this.imageDisabled;
            boolean showImage;
            // Uses the same test as the header branch below; the result also feeds the content
            // lambda.
            if (imageUrl != null && !imageDisabled) {
                showImage = true;
            } else {
                showImage = false;
            }

            EmptyModifier base = EmptyModifier.INSTANCE;
            boolean expandable = this.expandable;
            boolean loading = this.loading;
            Emitter listState = this.listState;
            MutableState2 isPlaying = this.isPlaying;
            MutableState2 isShuffle = this.isShuffle;
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            // Both branches open a replaceable group with their own key and close it, so the
            // composer can tell which branch ran and keep each branch's slots apart.
            if (imageUrl != null && !imageDisabled) {
                impl.startReplaceableGroup(-2048793494);
                boolean headerExpanded;
                // Expanded only if all three conditions hold; either playing or loading collapses
                // it.
                if (expandable && !(Boolean) isPlaying.getValue() && !loading) {
                    headerExpanded = true;
                } else {
                    headerExpanded = false;
                }

                Modifier headerBase = ModifierDefaults.size(base, 1.0F);
                // Cache pattern used throughout: ask whether the inputs changed, read the next
                // remembered slot, and build a new object only if an input changed or the slot
                // still holds the empty marker, then store it back. The order of these calls must
                // stay the same on every pass, since each one reads the next slot.
                boolean listChanged = impl.changedInstance(listState);
                Object headerAction = impl.rememberedValue();
                if (listChanged || headerAction == empty) {
                    headerAction = new EmitterAction(listState, (byte) 5);
                    impl.updateRememberedValue(headerAction);
                }

                Modifier headerModifier = ModifierChain.chain(headerBase, (ValueAction) headerAction);
                MutableState2 dragOffset = this.dragOffset;
                boolean dragChanged = impl.changed(dragOffset);
                Object dragAction = impl.rememberedValue();
                if (dragChanged || dragAction == empty) {
                    dragAction = new ActionHandler5(dragOffset, (byte) 6);
                    impl.updateRememberedValue(dragAction);
                }

                // The action built from dragOffset becomes the header's callback, and the
                // remembered listState action goes into its modifier.
                SpacerDivider.header(0, impl, (Function0) dragAction, headerModifier, imageUrl, headerExpanded);
                Modifier gradientBase = ModifierDefaults.size(base, 1.0F);
                boolean listChangedAgain = impl.changedInstance(listState);
                Object gradientAction = impl.rememberedValue();
                if (listChangedAgain || gradientAction == empty) {
                    gradientAction = new ActionLambda(listState, isShuffle, (byte) 19);
                    impl.updateRememberedValue(gradientAction);
                }

                Modifier gradientModifier = ModifierChain.chain(gradientBase, (ValueAction) gradientAction);
                // Scrim stops from top to bottom are SHADE at alpha 0.6, 0.25, 0.5 and 0.85,
                // applied as a vertical gradient background on a RowLayout.
                ColorAlpha[] gradientColors = new ColorAlpha[4];
                long shade = ColorAlpha.SHADE;
                long color = ColorAlpha.withAlpha(0.6F, shade);
                gradientColors[0] = new ColorAlpha(color);
                color = ColorAlpha.withAlpha(0.25F, shade);
                gradientColors[1] = new ColorAlpha(color);
                color = ColorAlpha.withAlpha(0.5F, shade);
                gradientColors[2] = new ColorAlpha(color);
                color = ColorAlpha.withAlpha(0.85F, shade);
                gradientColors[3] = new ColorAlpha(color);
                RowLayout.layout(BackgroundModifier.background(gradientModifier, EmptyComposerKey.verticalGradient(ListUtils4.listOf(gradientColors), 0.0F, 0.0F, 14)), impl, 0);
                impl.end(false);
            } else {
                impl.startReplaceableGroup(-2047409654);
                impl.end(false);
            }

            // Read from composition locals rather than fields, so they follow whatever the
            // surrounding tree provides.
            Function0 callback = (Function0) impl.consume(GlobalStates.callbackLocal);
            // 24 density units converted to pixels; at a density factor of 2 this is 48.
            float cornerPx = ((LayoutContext) impl.consume(ThemeLocals.densityLocal)).toPx(24.0F);
            Modifier fullWidth = ModifierDefaults.size(base, 1.0F);
            // The action is rebuilt when either the callback or the pixel value changes.
            boolean callbackChanged = impl.changed(callback) | impl.changed(cornerPx);
            Object callbackAction = impl.rememberedValue();
            if (callbackChanged || callbackAction == empty) {
                callbackAction = new ParamTaskDispatcher(callback, cornerPx, (byte) 7);
                impl.updateRememberedValue(callbackAction);
            }

            Modifier content = ModifierChain.chain(fullWidth, (ValueAction) callbackAction);
            // Null check on the modifier before it is extended.
            content.getClass();
            ScrollMomentumTracker overlay = this.overlay;
            // The overlay tracker, if any, adds two modifiers: a DeferredUiAction here and a glow
            // below. With null, content keeps only the width and callback modifiers.
            if (overlay != null) {
                content = ModifierChain.chain(content, new DeferredUiAction(overlay, (byte) 0));
            }

            long glowColor = ColorAlpha.HIGHLIGHT;
            // packs the glow offset (0.5, 0.3) into one long
            long glowOffset = (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.3F) & 4294967295L;
            content.getClass();
            if (overlay != null) {
                // The glow gets the packed offset and the HIGHLIGHT color.
                GlowAnimationHandler glow = new GlowAnimationHandler(overlay, glowOffset, glowColor, (byte) 2);
                content = GlowModifier.apply(content, glow);
            }

            // layoutConfig.spec is applied as a background spec, then SizeModifiers.fill wraps the
            // result.
            Modifier sized = SizeModifiers.fill(BackgroundModifier.withSpec(content, this.layoutConfig.spec, null));
            Alignment alignment = DeviceRef.contentAlignment;
            // Each input is OR-ed in with the non-short-circuit |, so every changed or
            // changedInstance call runs on every pass and the slot order stays fixed. Any single
            // reported change rebuilds the lambda.
            boolean changed = impl.changed(maxHeight) | impl.changed(density) | impl.changed(lyricsHeight);
            Navigator scrollController = this.scrollController;
            changed = changed | impl.changedInstance(scrollController);
            MutableState2 progressState = this.progressState;
            changed = changed | impl.changed(progressState);
            PageStateHolder sheetState = this.sheetState;
            changed = changed | impl.changed(sheetState);
            ActionHandler4 titleState = this.titleState;
            changed = changed | impl.changedInstance(titleState) | impl.changed(compactWidth) | impl.changed(imageDisabled);
            boolean showTitle = this.showTitle;
            changed = changed | impl.changed(showTitle) | impl.changed(isPlaying);
            boolean enabled = this.enabled;
            changed = changed | impl.changed(enabled);
            int lineCount = this.lineCount;
            changed = changed | impl.changed(lineCount);
            ViewOwner shape = this.shape;
            changed = changed | impl.changed(shape);
            String contentDescription = this.contentDescription;
            changed = changed | impl.changed(contentDescription) | impl.changedInstance(listState);
            Emitter onItemClick = this.onItemClick;
            changed = changed | impl.changedInstance(onItemClick);
            Emitter onItemLongClick = this.onItemLongClick;
            changed = changed | impl.changedInstance(onItemLongClick) | impl.changed(overlay);
            ListCallback colors = this.colors;
            changed = changed | impl.changed(colors);
            boolean showDivider = this.showDivider;
            changed = changed | impl.changed(showDivider) | impl.changed(showImage);
            boolean showArtwork = this.showArtwork;
            changed = changed | impl.changed(showArtwork) | impl.changedInstance(binding) | impl.changed(expandable) | impl.changed(loading) | impl.changedInstance(downloadState) | impl.changed(songId) | impl.changed(albumId);
            SongsModel song = this.song;
            changed = changed | impl.changedInstance(song);
            MutableState2 isFavorite = this.isFavorite;
            changed = changed | impl.changed(isFavorite);
            String subtitle = this.subtitle;
            changed = changed | impl.changed(subtitle);
            NavigationScope navigator = this.navigator;
            changed = changed | impl.changedInstance(navigator);
            ExplicitState alpha = this.alpha;
            changed = changed | impl.changed(alpha);
            Context context = this.context;
            changed = changed | impl.changedInstance(context);
            boolean compact = this.compact;
            changed = changed | impl.changed(compact);
            boolean landscape = this.landscape;
            changed = changed | impl.changed(landscape);
            List queue = this.queue;
            changed = changed | impl.changedInstance(queue);
            ValueAction onDismiss = this.onDismiss;
            changed = changed | impl.changed(onDismiss);
            MutableState2 selectedIndex = this.selectedIndex;
            changed = changed | impl.changed(selectedIndex);
            ExplicitState progress = this.progress;
            changed = changed | impl.changed(progress);
            Object contentLambda = impl.rememberedValue();
            if (changed || contentLambda == empty) {
                // Holds the binding, the computed sizes and flags, and nearly every field, for
                // drawing the inner content.
                contentLambda = new ResumeCallback(binding, loading, showArtwork, maxHeight, density, lyricsHeight, isShuffle, scrollController, progressState, titleState, compactWidth, sheetState, imageDisabled, showTitle, isPlaying, enabled, lineCount, shape, showDivider, showImage, this.repeatState, contentDescription, listState, onItemClick, onItemLongClick, overlay, colors, expandable, downloadState, songId, albumId, song, isFavorite, subtitle, navigator, alpha, context, compact, landscape, queue, onDismiss, selectedIndex, this.errorState, progress);
                impl.updateRememberedValue(contentLambda);
            }

            // The scope's content box, built from the sized modifier, the content alignment and
            // the cached lambda as its child.
            Content.layout(sized, null, null, null, alignment, null, false, null, (ValueAction) contentLambda, impl, 196608, 478);
            // Reading the state here decides whether the overlay bar group is emitted; false emits
            // an empty group with another key.
            if ((Boolean) isShuffle.getValue()) {
                impl.startReplaceableGroup(-2026707482);
                // Aligned inside the outer scope with the overlay alignment, not inside the
                // content box.
                Modifier overlayModifier = scope.align(base, DeviceRef.overlayAlignment);
                boolean favorite = (Boolean) isFavorite.getValue();
                // Keyed on both titleState and isFavorite because the action captures both.
                boolean favoriteChanged = impl.changedInstance(titleState) | impl.changed(isFavorite);
                Object favoriteAction = impl.rememberedValue();
                if (favoriteChanged || favoriteAction == empty) {
                    favoriteAction = new ActionHandler5(titleState, isFavorite, (byte) 7);
                    impl.updateRememberedValue(favoriteAction);
                }

                Function0 onFavorite = (Function0) favoriteAction;
                boolean alphaChanged = impl.changed(alpha);
                Object alphaAction = impl.rememberedValue();
                if (alphaChanged || alphaAction == empty) {
                    alphaAction = new ExplicitFn(alpha);
                    impl.updateRememberedValue(alphaAction);
                }

                // Receives the favorite value read just above and the two cached actions.
                SpacerDivider.overlayBar(overlayModifier, contentDescription, songId, albumId, favorite, onFavorite, (Function0) alphaAction, impl, 0);
                impl.end(false);
            } else {
                impl.startReplaceableGroup(-2026150102);
                impl.end(false);
            }

            // The indicator reads three current values: isPlaying, the title text held by
            // titleState, and the packed color of progress.
            boolean playing = (Boolean) isPlaying.getValue();
            String title = (String) titleState.holder.text.getValue();
            long progressColor = ((ColorAlpha) progress.getValue()).value;
            boolean playingChanged = impl.changed(isPlaying);
            Object toggleAction = impl.rememberedValue();
            if (playingChanged || toggleAction == empty) {
                // The toggle action is rebuilt only when the isPlaying holder changes.
                toggleAction = new ActionHandler5(isPlaying, (byte) 8);
                impl.updateRememberedValue(toggleAction);
            }

            PlaybackBinder.indicator(playing, songId, albumId, title, progressColor, (Function0) toggleAction, impl, 0);
            // The badge group needs both imageDisabled and a visible badge flag; the two branches
            // start different groups and share the end call after them.
            if (imageDisabled && (Boolean) Platform.badgeVisible.getValue()) {
                impl.startReplaceableGroup(765941961);
                SpacerDivider.badge(impl, 0);
            } else {
                impl.startReplaceableGroup(-2025586646);
            }

            impl.end(false);
        } else {
            // When shouldExecute says no, the previous content of this group is kept as it is.
            impl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
