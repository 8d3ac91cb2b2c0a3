/*
 * Builds a music player screen with Jetpack Compose. PlayerContent is the root. It remembers
 * dialog flags, a saveable pane index, a system-volume controller, artwork swipe actions and a
 * background-video view model, then passes them all to one remembered content lambda and to the
 * dialogs it may open. ArtworkBackdrop, PlayerSidePanel, PlayerControls, PlayerInfoRow and
 * PlayerHandle each draw one area from the same PlayerState and PlayerHooks. Every composable
 * follows one pattern: fold its parameters into change bitmasks, skip the body when nothing
 * changed, and register a restart block so it can recompose alone. The static fields hold the
 * shared gradients, sizes and the LocalPlayerConfig local that withPointerInput reads.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.media.AudioManager;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.galnezo.extensions.TrackInfo;
import app.revera.R;

import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds only static members: shared constants, two small state helpers, and composables that take
 * a Composer and one or more change masks as their last parameters.
 */
public abstract class PlayerComposablesKt {
    public static final CornerShape cornerShape = CornerSizeFactory.fromFloat(8.0F);
    /**
     * Composition local read by withPointerInput, which casts its value to PlayerStateHolder and
     * treats null as "no pointer handling on the handle".
     */
    public static final StaticLocal LocalPlayerConfig;
    public static final float artworkSize;
    /**
     * Converted to pixels with the current Density in PlayerContent and handed to the content
     * lambda as paddingPx.
     */
    public static final float horizontalPadding;
    public static final float panelHeight;
    public static final float iconSize;
    /**
     * Four black tones with alpha 0.45, 0.05, 0.35 and 0.8 in that top-to-bottom order, so the
     * middle of the area stays nearly clear while the bottom darkens most.
     */
    public static final Brush darkGradient;
    /**
     * Three explicit stops: 38% black at 0, 14% black at 0.55, and fully transparent at 1, so the
     * shade fades out toward the end of the area.
     */
    public static final Brush lightGradient;
    /**
     * Four explicit stops: transparent at 0, 14% black at 0.42, 22% at 0.72 and 16% at 1.
     * ArtworkBackdrop paints it over the backdrop for ads.
     */
    public static final Brush accentGradient;
    public static final float expandedHeight;
    public static final float collapsedHeight;

    static {
        Factories defaultHolder = new Factories((byte) 16);
        LocalPlayerConfig = new StaticLocal(defaultHolder, (byte) 1);
        artworkSize = 96.0F;
        horizontalPadding = 20.0F;
        panelHeight = 900.0F;
        iconSize = 36.0F;
        // Each Pair below is (stop position from 0 to 1, color). The arrays are filled in
        // increasing stop order, which the gradient builder receives unchanged.
        Pair[] accentStops = new Pair[4];
        Pair[] lightStops = new Pair[3];
        ColorAlpha[] darkColors = new ColorAlpha[4];
        // Every color below is black with some alpha, so each gradient can only darken whatever is
        // drawn beneath it.
        long black = ColorAlpha.black;
        long dark45 = ColorAlpha.withAlpha(0.45F, black);
        darkColors[0] = new ColorAlpha(dark45);
        long dark05 = ColorAlpha.withAlpha(0.05F, black);
        darkColors[1] = new ColorAlpha(dark05);
        long dark35 = ColorAlpha.withAlpha(0.35F, black);
        darkColors[2] = new ColorAlpha(dark35);
        long dark80 = ColorAlpha.withAlpha(0.8F, black);
        darkColors[3] = new ColorAlpha(dark80);
        darkGradient = EmptyComposerKey.verticalGradient(CollectionUtils.listOf(darkColors), 0.0F, 0.0F, 14);
        // stopStart and stopEnd are reused by the accent stops further down, so both stop lists
        // run from exactly 0 to exactly 1.
        Float stopStart = 0.0F;
        long light38 = ColorAlpha.withAlpha(0.38F, black);
        ColorAlpha lightStartColor = new ColorAlpha(light38);
        lightStops[0] = new Pair(stopStart, lightStartColor);
        Float stopMiddle = 0.55F;
        long light14 = ColorAlpha.withAlpha(0.14F, black);
        ColorAlpha lightMiddleColor = new ColorAlpha(light14);
        lightStops[1] = new Pair(stopMiddle, lightMiddleColor);
        Float stopEnd = 1.0F;
        // The same transparent value later opens the accent gradient. The light gradient therefore
        // fades out to nothing, and the accent gradient fades in from nothing.
        long transparent = ColorAlpha.transparent;
        ColorAlpha lightEndColor = new ColorAlpha(transparent);
        lightStops[2] = new Pair(stopEnd, lightEndColor);
        lightGradient = EmptyComposerKey.gradientOfStops(lightStops);
        ColorAlpha accentStartColor = new ColorAlpha(transparent);
        accentStops[0] = new Pair(stopStart, accentStartColor);
        Float stopAccentFirst = 0.42F;
        long accent14 = ColorAlpha.withAlpha(0.14F, black);
        ColorAlpha accentFirstColor = new ColorAlpha(accent14);
        accentStops[1] = new Pair(stopAccentFirst, accentFirstColor);
        Float stopAccentSecond = 0.72F;
        long accent22 = ColorAlpha.withAlpha(0.22F, black);
        ColorAlpha accentSecondColor = new ColorAlpha(accent22);
        accentStops[2] = new Pair(stopAccentSecond, accentSecondColor);
        long accent16 = ColorAlpha.withAlpha(0.16F, black);
        ColorAlpha accentEndColor = new ColorAlpha(accent16);
        accentStops[3] = new Pair(stopEnd, accentEndColor);
        accentGradient = EmptyComposerKey.gradientOfStops(accentStops);
        expandedHeight = 1100.0F;
        collapsedHeight = 400.0F;
    }

    /**
     * Root composable. It builds all remembered player state, draws a black full-screen box with
     * an optional glow and a content lambda inside, then shows the timer, speed and equalizer
     * dialogs and the song-options sheet when their flags are true. The restart block registered
     * at the end lets the runtime rerun just this function.
     */
    public static final void PlayerContent(PlayerState state, PlayerHooks hooks, Modifier modifier, Navigator navigator,
            Composer composer, int changed) {
        boolean isAd = state.isAd;
        String artworkUrl = state.artworkUrl;
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-1344219516);
        // Each parameter owns a three-bit slot in the mask. A value of 4 in its low bits means
        // "changed" and 2 means "same". The modifier slot gets fixed bits (0x180) without asking
        // the composer.
        int dirty = changed | (c.changed(state) ? 4 : 2) | (c.changed(hooks) ? 32 : 16) | 0x180
                | (c.changedInstance(navigator) ? 2048 : 1024);
        Modifier modifier1;
        // Runs the body when bit 0 forces it or when any compared slot differs from the
        // all-unchanged pattern 1170. Otherwise the else branch skips to the group end and keeps
        // the previous output.
        if (c.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            StaticLocal localContext = AndroidCompositionLocals_androidKt.LocalContext;
            Context context = (Context) c.consume(localContext);
            // A blank artwork URL is passed as null rather than as a blank key.
            PageModel palette = PageModels.rememberPalette(!StringsKt.isBlank(artworkUrl) ? artworkUrl : null, c);
            ListCallback transition = state.transition;
            // The palette is re-remembered only when the transition object changes. heldPalette
            // therefore keeps the palette from the moment the current transition began, even
            // though later recompositions compute new palettes.
            boolean transitionChanged = c.changed(transition);
            Object remembered = c.rememberedValue();
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            if (transitionChanged || remembered == empty) {
                c.updateRememberedValue(palette);
                remembered = palette;
            }
            // The chosen palette is animated with a 600 ms tween under the label "playerTint". The
            // content lambda receives this animated state along with both raw palettes.
            PageModel heldPalette = (PageModel) remembered;
            // While a transition runs the palette captured at its start is kept
            ExplicitState animatedPalette = PaletteAnimations.animatePalette(
                    PlayerWidgets.paletteKey(transition != null && transition.isActive() ? heldPalette : palette),
                    AnimationSpecs.tween(600, 0, null, 6), "playerTint", c, 432, 8);
            // No inputs are given, so the saveable pane index is never reset by a key change; it
            // is restored only from saved state. The initializer object is remembered once so the
            // same instance is passed on every recomposition.
            Object[] inputs = new Object[0];
            Object paneInit = c.rememberedValue();
            if (paneInit == empty) {
                paneInit = new Factories((byte) 17);
                c.updateRememberedValue(paneInit);
            }
            // The pane is stored as an int: 0 is the default layout, and 1 and 2 become firstPane
            // and secondPane below. Any value other than 0 counts as expanded for collapse, glow,
            // video and back handling.
            SaveableIntState pane = (SaveableIntState) StateHelpers.rememberSaveable(inputs, (Action) paneInit, c, 48);
            // The sheet and dialog flags are each remembered once and start false. The content
            // lambda receives the holders to open them, and the checks after the layout close each
            // one through a DismissAction.
            Object songSheetValue = c.rememberedValue();
            if (songSheetValue == empty) {
                songSheetValue = LazyInit.mutableStateOf(Boolean.FALSE);
                c.updateRememberedValue(songSheetValue);
            }
            MutableState showSongSheet = (MutableState) songSheetValue;
            Object timerDialogValue = c.rememberedValue();
            if (timerDialogValue == empty) {
                timerDialogValue = LazyInit.mutableStateOf(Boolean.FALSE);
                c.updateRememberedValue(timerDialogValue);
            }
            MutableState showTimerDialog = (MutableState) timerDialogValue;
            Object speedDialogValue = c.rememberedValue();
            if (speedDialogValue == empty) {
                speedDialogValue = LazyInit.mutableStateOf(Boolean.FALSE);
                c.updateRememberedValue(speedDialogValue);
            }
            MutableState showSpeedDialog = (MutableState) speedDialogValue;
            Object equalizerDialogValue = c.rememberedValue();
            if (equalizerDialogValue == empty) {
                equalizerDialogValue = LazyInit.mutableStateOf(Boolean.FALSE);
                c.updateRememberedValue(equalizerDialogValue);
            }
            MutableState showEqualizerDialog = (MutableState) equalizerDialogValue;
            IntState paneState = (IntState) pane;
            boolean firstPane;
            if (paneState.getIntValue() == 1) {
                firstPane = true;
            } else {
                firstPane = false;
            }
            boolean secondPane = paneState.getIntValue() == 2;
            int paneIndex = paneState.getIntValue();
            float hidden = 0.0F;
            // Any open pane drives the collapse animation toward 1. For example, switching from
            // pane 0 to pane 2 animates the value from 0 to 1 over 420 ms with the standard
            // easing; returning to 0 animates it back.
            float collapseTarget = paneIndex == 0 ? 0.0F : 1.0F;
            ExplicitState collapse = FloatAnimations.animateFloat(collapseTarget,
                    AnimationSpecs.tween(420, 0, Easings.standard, 2), "playerCollapse", c, 3072, 20);
            // Wrapping isPlaying lets lambdas that were remembered earlier read the latest value
            // without being rebuilt.
            ExplicitState playing = StateHelpers.rememberUpdated(state.isPlaying, c);
            // LocalContext is read again here to key the volume controller. If the context
            // instance changes, the controller and its disposable effect are rebuilt.
            Context context1 = (Context) c.consume(localContext);
            Object volumeScopeValue = c.rememberedValue();
            if (volumeScopeValue == empty) {
                // A coroutine scope is created once and handed to the controller, so it survives
                // recompositions while the controller exists.
                volumeScopeValue = Effects.createScope(EmptyContext.INSTANCE, c);
                c.updateRememberedValue(volumeScopeValue);
            }
            Scope volumeScope = (Scope) volumeScopeValue;
            boolean contextChanged = c.changed(context1);
            Object volumeValue = c.rememberedValue();
            if (contextChanged || volumeValue == empty) {
                // The string "audio" is the AudioManager service name, and the result is cast to
                // AudioManager directly.
                Object systemService = context1.getSystemService("audio");
                AudioManager manager = (AudioManager) systemService;
                volumeValue = new VolumeController(manager, volumeScope);
                c.updateRememberedValue(volumeValue);
            }
            VolumeController volume = (VolumeController) volumeValue;
            Object volumeLevelValue = c.rememberedValue();
            if (volumeLevelValue == empty) {
                // The volume level is seeded from the controller only on first composition. Later
                // values arrive through the disposable effect, which receives this same holder.
                float currentVolume = volume.currentVolume();
                FloatState volumeState = new FloatState(currentVolume);
                c.updateRememberedValue(volumeState);
                volumeLevelValue = volumeState;
            }
            MutableFloatHolder volumeLevel = (MutableFloatHolder) volumeLevelValue;
            boolean volumeEffectChanged = c.changed(volume) | c.changedInstance(context1);
            Object volumeEffect = c.rememberedValue();
            if (volumeEffectChanged || volumeEffect == empty) {
                volumeEffect = new DisposableEffects(context1, volume, volumeLevel, (byte) 16);
                c.updateRememberedValue(volumeEffect);
            }
            // Keyed on context1: the registration is disposed and restarted only when the context
            // instance changes.
            Effects.disposableEffect(context1, (Action1) volumeEffect, c);
            // The sync effect restarts whenever any of its three keys changes: the volume level,
            // whether a connection is present (only null vs. non-null is tested), or the store's
            // volume tick.
            boolean connected = PlayerStore.connection.getValue() != null;
            int volumeTick = PlayerStore.volumeTick.getIntValue();
            Float level = ((FloatState) volumeLevel).getFloatValue();
            Boolean connectedKey = connected;
            Integer tickKey = volumeTick;
            boolean volumeChanged = c.changed(volume);
            Object volumeSync = c.rememberedValue();
            if (volumeChanged || volumeSync == empty) {
                volumeSync = new VolumeSyncEffect(volume, null);
                c.updateRememberedValue(volumeSync);
            }
            Effects.launchedEffect3(level, connectedKey, tickKey, (Action2) volumeSync, c);
            Density density = (Density) c.consume(CompositionLocals.density);
            // The swipe distance of 340 is converted to pixels through Density. At a density of
            // 3.0 this gives 1020 px, the distance both swipe actions receive.
            float swipeDistance = density.toPx(340.0F);
            float paddingPx = density.toPx(horizontalPadding);
            Object artworkScopeValue = c.rememberedValue();
            if (artworkScopeValue == empty) {
                artworkScopeValue = Effects.createScope(EmptyContext.INSTANCE, c);
                c.updateRememberedValue(artworkScopeValue);
            }
            Scope artworkScope = (Scope) artworkScopeValue;
            boolean scopeChanged = c.changed(artworkScope);
            Object artworkValue = c.rememberedValue();
            if (scopeChanged || artworkValue == empty) {
                // The artwork ScaleState is bound to its own remembered scope. Because that scope
                // is remembered once, the state is normally created only once.
                artworkValue = new ScaleState(artworkScope);
                c.updateRememberedValue(artworkValue);
            }
            ScaleState artwork = (ScaleState) artworkValue;
            boolean artworkLoadChanged = c.changedInstance(artwork) | c.changed(artworkUrl);
            Object artworkLoad = c.rememberedValue();
            if (artworkLoadChanged || artworkLoad == empty) {
                // The load effect is keyed on artworkUrl, so each new URL cancels the previous
                // load and starts another.
                artworkLoad = new ArtworkLoadEffect(artwork, artworkUrl, null);
                c.updateRememberedValue(artworkLoad);
            }
            Effects.launchedEffect(c, (Action2) artworkLoad, artworkUrl);
            ObservableValue playback = PlayerStore.playback;
            ObservableValue queue = PlayerStore.queue;
            // The previous cover is null if there is no previous song, the song has no cover, or
            // the cover is blank.
            SongsModel previousSong = ((PlaybackSnapshot) playback.getValue()).previousSong;
            String coverUri;
            if (previousSong == null || (coverUri = previousSong.getCoverUri()) == null || StringsKt.isBlank(coverUri)) {
                coverUri = null;
            }
            QueueItem nextItem = (QueueItem) ListUtils.firstOrNull(((QueueSnapshot) queue.getValue()).userQueue);
            String coverUri1;
            // The next cover comes from the user queue, then the context queue, then the next song
            resolveNext: {
                // A blank cover on the first user-queue item counts as missing, so the search
                // falls through to the context queue instead of stopping with a blank string.
                if (nextItem != null) {
                    coverUri1 = nextItem.song.getCoverUri();
                    if (coverUri1 != null) {
                        if (StringsKt.isBlank(coverUri1)) {
                            coverUri1 = null;
                        }
                        if (coverUri1 != null) {
                            break resolveNext;
                        }
                    }
                }
                // Reached only when the user queue gave nothing usable. The first context-queue
                // item is tried next under the same null-or-blank rule.
                QueueItem contextItem = (QueueItem) ListUtils.firstOrNull(((QueueSnapshot) queue.getValue()).contextQueue);
                if (contextItem == null || (coverUri1 = contextItem.song.getCoverUri()) == null
                        || StringsKt.isBlank(coverUri1)) {
                    coverUri1 = null;
                }
                if (coverUri1 == null) {
                    // This is the last fallback, used when both queues gave nothing; if the next
                    // song also lacks a cover, the next cover stays null.
                    SongsModel nextSong = ((PlaybackSnapshot) playback.getValue()).nextSong;
                    if (nextSong == null || (coverUri1 = nextSong.getCoverUri()) == null || StringsKt.isBlank(coverUri1)) {
                        coverUri1 = null;
                    }
                }
            }
            // Normalization runs only on non-null covers, so both outputs keep null as "no
            // neighbour cover".
            String previousNormalized = coverUri != null ? CoverUrls.normalize(coverUri) : null;
            String nextNormalized = coverUri1 != null ? CoverUrls.normalize(coverUri1) : null;
            Pair covers = new Pair(previousNormalized, nextNormalized);
            String previousCover = (String) covers.component1();
            String nextCover = (String) covers.component2();
            // The artwork to show is the settled current artwork, else the one still pending, else
            // the URL from state. It is null only when all three are null.
            String currentArtwork = artwork.getCurrentArtwork();
            if (currentArtwork == null) {
                currentArtwork = artwork.getPendingArtwork();
                if (currentArtwork == null) {
                    currentArtwork = artworkUrl;
                }
            }
            boolean artworkChanged = c.changed(artwork);
            Object progressValue = c.rememberedValue();
            if (artworkChanged || progressValue == empty) {
                // The derived progress state is rebuilt only when the artwork state object
                // changes. Readers recompose only when the derived value itself changes.
                progressValue = DerivedStates.derivedStateOf(new DerivedLambda(artwork, (byte) 6));
                c.updateRememberedValue(progressValue);
            }
            ExplicitState artworkProgress = (ExplicitState) progressValue;
            // The two swipe actions below are re-remembered only per artwork and swipe distance.
            // These updated-state holders let them read the newest covers, hooks and swipeEnabled
            // flag when the gesture runs, not stale values captured at creation.
            MutableState currentArtworkState = LazyInit.rememberUpdatedState(currentArtwork, c);
            MutableState previousCoverState = LazyInit.rememberUpdatedState(previousCover, c);
            MutableState nextCoverState = LazyInit.rememberUpdatedState(nextCover, c);
            MutableState hooksState = LazyInit.rememberUpdatedState(hooks, c);
            MutableState swipeState = LazyInit.rememberUpdatedState(state.swipeEnabled, c);
            boolean nextSwipeChanged = c.changed(artwork) | c.changed(swipeDistance);
            Object nextSwipe = c.rememberedValue();
            if (nextSwipeChanged || nextSwipe == empty) {
                // The next swipe uses nextCoverState. The previous swipe below is identical except
                // that it uses previousCoverState and a different selector, so both share the same
                // artwork state and distance.
                nextSwipe = new ArtworkSwipeAction(artwork, swipeDistance, currentArtworkState, nextCoverState, swipeState,
                        hooksState, (byte) 0);
                c.updateRememberedValue(nextSwipe);
            }
            Action swipeToNext = (Action) nextSwipe;
            boolean previousSwipeChanged = c.changed(artwork) | c.changed(swipeDistance);
            Object previousSwipe = c.rememberedValue();
            if (previousSwipeChanged || previousSwipe == empty) {
                previousSwipe = new ArtworkSwipeAction(artwork, swipeDistance, currentArtworkState, previousCoverState,
                        swipeState, hooksState, (byte) 1);
                c.updateRememberedValue(previousSwipe);
            }
            Action swipeToPrevious = (Action) previousSwipe;
            Context context2 = (Context) c.consume(localContext);
            // The video view model is scoped to the nearest ViewModelStoreOwner. Without one, an
            // error is raised through SharedLambdas.illegalState and the function returns before
            // building any layout.
            StoreOwner owner = LocalStoreOwner.getCurrent(c);
            if (owner == null) {
                SharedLambdas.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that provide default creation extras pass them to the factory; all other
            // owners get the empty extras.
            ExtrasBundle extras = owner instanceof DefaultExtrasProvider
                    ? ((DefaultExtrasProvider) owner).getDefaultViewModelCreationExtras()
                    : EmptyExtras.INSTANCE;
            PlayerVideoViewModel videoModel = (PlayerVideoViewModel) ComposeUtils.viewModel(
                    KotlinClasses.of(PlayerVideoViewModel.class), owner, null, null, extras, c);
            boolean videoAllowed;
            // Background video needs three things: the setting switched on, a device that is not
            // low-end, and either an unrestricted device or power saving being off. For example, a
            // restricted device in power-saving mode gets false even with the setting enabled.
            if (((AppSettings) ComposeInternals.collectAsState(SettingsRepository.settings, c).getValue())
                    .getPlayer().backgroundVideo) {
                if (!DeviceCapabilities.isLowEnd()
                        && (!DeviceCapabilities.isRestricted() || !PlayerDialogs.isPowerSaving(context2))) {
                    videoAllowed = true;
                } else {
                    videoAllowed = false;
                }
            } else {
                videoAllowed = false;
            }
            String trackUri = state.trackUri;
            Boolean videoKey = videoAllowed;
            Boolean loadingKey = state.isLoading;
            // The state check first trusts the caller's change bits for the state slot and asks
            // the composer only when those bits are inconclusive. A slot value of 4 counts as
            // changed without a comparison.
            boolean videoLoadChanged = c.changedInstance(videoModel) | c.changed(videoAllowed) | c.changed(trackUri)
                    | ((dirty & 0xe ^ 6) > 4 && c.changed(state) || (dirty & 6) == 4);
            Object videoLoad = c.rememberedValue();
            if (videoLoadChanged || videoLoad == empty) {
                videoLoad = new VideoLoadEffect(videoModel, videoAllowed, trackUri, state, null);
                c.updateRememberedValue(videoLoad);
            }
            // The load restarts when the track, the permission or the isLoading flag changes, so a
            // track that finishes loading triggers a fresh video lookup.
            Effects.launchedEffect3(trackUri, videoKey, loadingKey, (Action2) videoLoad, c);
            BackgroundVideo video = (BackgroundVideo) videoModel.videoState.getValue();
            boolean trackChanged = c.changed(trackUri);
            Object cachedValue = c.rememberedValue();
            // The cached URL is looked up once per track URI and remembered, so the cache is not
            // queried on every recomposition.
            if (trackChanged || cachedValue == empty) {
                VideoCache.getInstance();
                ResultValue cached = CacheLookup.cachedUrlFor(trackUri);
                String cachedUrl;
                if (cached != null) {
                    Object raw = cached.unbox_impl();
                    // A failed result becomes null, so only a successful lookup yields a URL
                    // string.
                    cachedUrl = (String) (ResultValue.isFailure_impl(raw) ? null : raw);
                } else {
                    cachedUrl = null;
                }
                c.updateRememberedValue(cachedUrl);
                cachedValue = cachedUrl;
            }
            String rememberedUrl = (String) cachedValue;
            // The view model's URL is used only when it belongs to the current track; otherwise
            // the cached URL is used. A URL left over from the previous track is never shown for
            // the new one.
            String videoUrl = Equality.areEqual(video.trackUri, trackUri) ? video.url : rememberedUrl;
            // Video is suppressed when not allowed, when the track URI is blank, or for ads,
            // whatever the URL sources returned.
            if (!videoAllowed || StringsKt.isBlank(trackUri) || isAd) {
                videoUrl = null;
            }
            boolean videoUrlChanged = c.changed(videoUrl);
            Object readyValue = c.rememberedValue();
            // Readiness is recomputed only when the URL changes. It starts true if the URL is
            // already in the cache index, so a cached clip can appear at once; otherwise it starts
            // false and waits for the content lambda to update it.
            if (videoUrlChanged || readyValue == empty) {
                boolean cachedNow;
                if (videoUrl != null) {
                    if (VideoCacheIndex.contains(videoUrl)) {
                        cachedNow = true;
                    } else {
                        cachedNow = false;
                    }
                } else {
                    cachedNow = false;
                }
                readyValue = LazyInit.mutableStateOf(cachedNow);
                c.updateRememberedValue(readyValue);
            }
            MutableState videoReady = (MutableState) readyValue;
            boolean showVideo;
            // Video shows only in pane 0, with a non-null URL marked ready and no ad playing.
            // Opening any other pane hides it.
            if (videoUrl != null && (Boolean) videoReady.getValue() && !isAd && paneState.getIntValue() == 0) {
                showVideo = true;
            } else {
                showVideo = false;
            }
            Object alphaValue = c.rememberedValue();
            if (alphaValue == empty) {
                // The animatable starts at 1 or 0 to match the first visibility and is never
                // recreated. Later changes go through VideoFadeEffect instead of jumping.
                alphaValue = ModifierUtils.animatableOf(showVideo ? 1.0F : hidden);
                c.updateRememberedValue(alphaValue);
            }
            AnimatableFloat videoAlpha = (AnimatableFloat) alphaValue;
            Object idleEffect = c.rememberedValue();
            if (idleEffect == empty) {
                // Keyed on Unit, so this effect starts once when the composable enters and is not
                // restarted by recomposition.
                idleEffect = new IdleEffect(null);
                c.updateRememberedValue(idleEffect);
            }
            Effects.launchedEffect(c, (Action2) idleEffect, UnitValue.INSTANCE);
            Boolean showVideoKey = showVideo;
            // The effect is keyed on showVideo alone, so the fade restarts only when visibility
            // flips. Its object is still rebuilt when the alpha holder or pane changes.
            boolean fadeChanged = c.changed(showVideo) | c.changedInstance(videoAlpha) | c.changed(pane);
            Object fadeEffect = c.rememberedValue();
            if (fadeChanged || fadeEffect == empty) {
                fadeEffect = new VideoFadeEffect(showVideo, videoAlpha, pane, null);
                c.updateRememberedValue(fadeEffect);
            }
            Effects.launchedEffect(c, (Action2) fadeEffect, showVideoKey);
            // The back handler is enabled only while a pane other than 0 is open. In that case
            // back runs the collapse action bound to pane instead of leaving the screen.
            boolean expanded = paneState.getIntValue() != 0;
            boolean paneChanged = c.changed(pane);
            Object collapseAction = c.rememberedValue();
            if (paneChanged || collapseAction == empty) {
                collapseAction = new CollapseAction(pane, (byte) 4);
                c.updateRememberedValue(collapseAction);
            }
            ModifierUtils.backHandler(0, 0, c, (Action) collapseAction, expanded);
            GlowSpec glow = state.glow;
            // The glow is dropped whenever a pane is open or video is showing, so it is drawn only
            // over the plain default layout.
            if (paneState.getIntValue() != 0 || showVideo) {
                glow = null;
            }
            BaseModifier base = BaseModifier.INSTANCE;
            Modifier background = Backgrounds.background(SizeModifiers.fillMaxSize(base, 1.0F), ColorAlpha.black,
                    UiDefaults.rectangleShape);
            long white = ColorAlpha.white;
            // Offset(0.5f, 0.32f) packed into a long
            long glowCenter = (long) Float.floatToRawIntBits(0.5F) << 32 | Float.floatToRawIntBits(0.32F) & 0xffffffffL;
            // The black full-screen background gets the glow drawer chained after it when a glow
            // is present. The content lambda receives every piece of state built above and is
            // remembered under a fixed key, so it is not re-created on each recomposition.
            CollectionUtils.constrainedBox(
                    glow != null ? ModifierChain.then(background, new GlowDrawer(glow, glowCenter, white, (byte) 2))
                            : background,
                    null,
                    ComposableLambdas.remember(1511714670,
                            new PlayerContentLambda(palette, heldPalette, transition, state, currentArtwork, videoUrl,
                                    videoAlpha, videoReady, collapse, glow, pane, animatedPalette, hooks, playing, volume,
                                    artwork, previousCover, nextCover, paddingPx, swipeToPrevious, swipeToNext, firstPane,
                                    secondPane, navigator, artworkProgress, showTimerDialog, showSongSheet,
                                    showSpeedDialog, showEqualizerDialog),
                            c),
                    c, 3072, 6);
            // Each dialog sits in its own replace group. The else branch opens an empty group with
            // a different key, so showing or hiding one dialog does not shift the slots of the
            // groups after it.
            if ((Boolean) showTimerDialog.getValue()) {
                c.startReplaceGroup(990981032);
                Object dismiss = c.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DismissAction(showTimerDialog, (byte) 16);
                    c.updateRememberedValue(dismiss);
                }
                PlayerDialogs.timerDialog((Action) dismiss, c, 6);
            } else {
                c.startReplaceGroup(655675518);
            }
            c.end(false);
            if ((Boolean) showSpeedDialog.getValue()) {
                c.startReplaceGroup(990983880);
                Object dismiss = c.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DismissAction(showSpeedDialog, (byte) 2);
                    c.updateRememberedValue(dismiss);
                }
                PlayerDialogs.speedDialog((Action) dismiss, c, 6);
            } else {
                c.startReplaceGroup(655763806);
            }
            c.end(false);
            if ((Boolean) showEqualizerDialog.getValue()) {
                c.startReplaceGroup(990986635);
                Object dismiss = c.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DismissAction(showEqualizerDialog, (byte) 3);
                    c.updateRememberedValue(dismiss);
                }
                UiHelpers.equalizerDialog((Action) dismiss, c, 6);
            } else {
                c.startReplaceGroup(655852094);
            }
            c.end(false);
            SongsModel song = state.song;
            // The song sheet needs all three: the flag set, a song, and a navigator. If either of
            // the last two is missing, an empty group is emitted even while the flag stays true.
            if ((Boolean) showSongSheet.getValue() && song != null && navigator != null) {
                c.startReplaceGroup(655947202);
                Object dismiss = c.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DismissAction(showSongSheet, (byte) 4);
                    c.updateRememberedValue(dismiss);
                }
                Action onDismiss = (Action) dismiss;
                boolean sheetPaneChanged = c.changed(pane);
                Object sheetCollapse = c.rememberedValue();
                if (sheetPaneChanged || sheetCollapse == empty) {
                    sheetCollapse = new CollapseAction(pane, (byte) 1);
                    c.updateRememberedValue(sheetCollapse);
                }
                // The sheet gets the first LocalContext read, a dismiss action that clears
                // showSongSheet, and a collapse action over pane, and it is told whether the first
                // pane is open.
                PlayerSheets.songOptionsSheet(song, navigator, context, onDismiss, true, (Action) sheetCollapse, null, null,
                        firstPane, c, SongsModel.$stable | 0x6c00 | dirty >> 6 & 0x70, 192);
                c.end(false);
            } else {
                c.startReplaceGroup(656250878);
                c.end(false);
            }
            modifier1 = base;
        } else {
            c.skipToGroupEnd();
            modifier1 = modifier;
        }
        // endRestartGroup returns null when nothing read in the body can invalidate it. Otherwise
        // the block reruns this function with the same arguments and the original change mask.
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new PlayerContentBlock(state, hooks, modifier1, navigator, changed, (byte) 10);
        }
    }

    /**
     * The state value is read as a Number, so any boxed numeric type works. A non-numeric value
     * throws ClassCastException, and a null value throws NullPointerException.
     */
    public static final float readFloatState(ExplicitState state) {
        return ((Number) state.getValue()).floatValue();
    }

    /**
     * Writes the pane index directly. Every reader of that state in PlayerContent (collapse
     * target, video visibility, back handling, glow) reacts on the next recomposition.
     */
    public static final void setCollapseState(SaveableIntState indexState, int value) {
        ((IntState) indexState).setIntValue(value);
    }

    /**
     * Lays out a full-screen column: the handle on top, then a row with equal-weight artwork and
     * controls panes, plus an optional side pane. The side pane has weight 1.1, so across 3.1
     * total weight it takes about 35% of the row width.
     */
    public static final void PlayerSidePanel(PlayerState playerState, PlayerHooks hooks, long tint, int sidePane,
            ExplicitState collapseState, VolumeController volumeController, ScaleState scaleState, int width,
            String titleText, String artistId, String textColor, float layoutScale, Action onPrevious, Action onNext,
            Action onShuffle, Action onRepeat, Action onTimer, Action onBack, Action onMenu, Action onQueue,
            boolean showSidePane, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(1499374769);
        // The first mask packs ten parameters into three-bit slots, using 4, 32, 256 and so on for
        // "changed" and half of each for "same". Later parameters go into dirty3, and showSidePane
        // alone into dirty4.
        int dirty = changed | (c.changed(playerState) ? 4 : 2) | (c.changed(hooks) ? 32 : 16)
                | (c.changed(tint) ? 256 : 128) | (c.changed(sidePane) ? 2048 : 1024);
        int dirty1 = dirty | (c.changed(collapseState) ? 16384 : 8192);
        int dirty2 = dirty1 | (c.changed(volumeController) ? 131072 : 65536)
                | (c.changedInstance(scaleState) ? 1048576 : 524288) | (c.changed(width) ? 8388608 : 4194304)
                | (c.changed(titleText) ? 67108864 : 33554432) | (c.changed(artistId) ? 536870912 : 268435456);
        // The constant 0x36180000 pre-fills dirty3 slots that are not compared here, so only
        // textColor, layoutScale and the listed actions affect skipping.
        int dirty3 = 0x36180000 | (c.changed(textColor) ? 4 : 2) | (c.changed(layoutScale) ? 32 : 16)
                | (c.changedInstance(onPrevious) ? 256 : 128) | (!c.changedInstance(onNext) ? 1024 : 2048)
                | (c.changedInstance(onShuffle) ? 16384 : 8192) | (c.changedInstance(onRepeat) ? 131072 : 65536)
                | (c.changedInstance(onBack) ? 8388608 : 4194304);
        int dirty4 = c.changed(showSidePane) ? 4 : 2;
        // The body runs if any slot in the three masks differs from its all-unchanged pattern, or
        // if bit 0 of dirty2 forces it.
        if (c.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x12492493) != 306783378
                || (dirty4 & 3) != 2)) {
            BaseModifier base = BaseModifier.INSTANCE;
            // The column fills the screen, then is inset by the status bar and the navigation bar.
            Modifier columnModifier = Insets.navigationBarsPadding(
                    Insets.statusBarsPadding(SizeModifiers.fillMaxSize(base, 1.0F)));
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(UiDefaults.top,
                    ComposeKeys.alignStart, c, 0);
            // Emits the column's layout node inline: a node is created on first insertion and
            // reused afterwards. The measure policy, locals, key hash and modifier are then
            // written, and the end(true) calls at the bottom close it.
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalMap localMap = c.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeInternals.materializeModifier(c, columnModifier);
            c.startReusableNode();
            boolean inserting = c.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            if (inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            Updater.set(c, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            Updater.set(c, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
            Updater.set(c, setKeyHash, keyHash);
            Updater.reconcile(c);
            NodeSetter setModifier = ComposeKeys.setModifier;
            Updater.set(c, setModifier, materialized);
            // A hooks slot value of 32 means the hooks changed, and only then is the click action
            // rebuilt. Without that, the old action would keep calling the previous hooks.
            int hooksChanged = (dirty2 & 0x70) == 32 ? 1 : 0;
            Object handleAction = c.rememberedValue();
            if (hooksChanged != 0 || handleAction == ComposerEmptyKey.EMPTY) {
                handleAction = new HooksAction(hooks, (byte) 1);
                c.updateRememberedValue(handleAction);
            }
            PlayerHandle(tint, (Action) handleAction, c, dirty2 >> 6 & 0xe);
            // A weight of 1 with fill makes the row take all column height left under the handle.
            // The padding insets its content by 30 on two sides and 8 on a third.
            Modifier rowModifier = Paddings.padding(SizeModifiers.fillMaxWidth(new WeightElement(1.0F, true), 1.0F),
                    30.0F, 0.0F, 30.0F, 8.0F, 2);
            // Children are spaced 30 apart and centred vertically.
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(
                    new SpacedArrangement(30.0F, true, new SharedLambdas((byte) 5)), ComposeKeys.alignCenterVertically,
                    c, 54);
            int rowHash = Long.hashCode(c.compoundKeyHash);
            LocalMap rowLocals = c.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeInternals.materializeModifier(c, rowModifier);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            Updater.set(c, setMeasurePolicy, rowPolicy);
            Updater.set(c, setLocalMap, rowLocals);
            ComposeInline.setKeyHash(rowHash, c, setKeyHash, c);
            Updater.set(c, setModifier, rowMaterialized);
            RowScopeImpl row = RowScopeImpl.INSTANCE;
            Modifier artworkPane = SizeModifiers.fillMaxHeight(row.weight(1.0F, base, true), 1.0F);
            BoxAlignment center = ComposeKeys.alignCenter;
            CollectionUtils.constrainedBox(artworkPane, center,
                    ComposableLambdas.remember(-95821567,
                            new ArtworkPaneLambda(showSidePane, sidePane, scaleState, layoutScale, hooks, titleText,
                                    artistId, textColor, width, collapseState, playerState),
                            c),
                    c, 3120, 4);
            CollectionUtils.constrainedBox(SizeModifiers.fillMaxHeight(row.weight(1.0F, base, true), 1.0F), center,
                    ComposableLambdas.remember(939465706,
                            new ControlsPaneLambda(playerState, sidePane, onShuffle, hooks, volumeController, onPrevious,
                                    onNext, onRepeat, onTimer, onMenu, onQueue, tint, scaleState, onBack),
                            c),
                    c, 3120, 4);
            // The side pane appears only when showSidePane is true and sidePane is not 0. A
            // non-zero pane with showSidePane false still gets no column.
            if (showSidePane && sidePane != 0) {
                c.startReplaceGroup(1781297331);
                Modifier sideModifier = SizeModifiers.fillMaxHeight(row.weight(1.1F, base, true), 1.0F);
                BoxMeasurePolicy boxPolicy = Boxes.measurePolicy(ComposeKeys.alignTopStart, false);
                int sideHash = Long.hashCode(c.compoundKeyHash);
                LocalMap sideLocals = c.getCurrentCompositionLocalMap();
                Modifier sideMaterialized = ComposeInternals.materializeModifier(c, sideModifier);
                c.startReusableNode();
                if (c.inserting) {
                    c.createNode(factory);
                } else {
                    c.useNode();
                }
                Updater.set(c, setMeasurePolicy, boxPolicy);
                Updater.set(c, setLocalMap, sideLocals);
                ComposeInline.setKeyHash(sideHash, c, setKeyHash, c);
                Updater.set(c, setModifier, sideMaterialized);
                AnimSpec tween = AnimationSpecs.tween(250, 0, null, 6);
                Modifier fill = SizeModifiers.fillMaxSize(base, 1.0F);
                // Crossfades for 250 ms whenever sidePane changes, drawing each value with the
                // shared sidePaneContent lambda.
                Crossfades.crossfade(sidePane, fill, tween, "playerSidePane", PlayerSingletons.sidePaneContent, c,
                        dirty2 >> 9 & 0xe | 0x6db0, 0);
                // end(true) closes the side box node and end(false) its replace group. The two
                // end(true) calls after the branch close the row and then the column, in reverse
                // order of opening.
                c.end(true);
                c.end(false);
            } else {
                c.startReplaceGroup(-613807893);
                c.end(false);
            }
            c.end(true);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new SidePanelRestart(playerState, hooks, tint, sidePane, collapseState, volumeController,
                    scaleState, width, titleText, artistId, textColor, layoutScale, onPrevious, onNext, onShuffle,
                    onRepeat, onTimer, onBack, onMenu, onQueue, showSidePane, changed);
        }
    }

    /**
     * Paints the palette background behind the artwork and, for ads, a blurred image and the
     * accent gradient. The last int parameter is OR-ed into the change mask and passed back to the
     * restart block.
     */
    public static final void ArtworkBackdrop(PageModel artworkBitmap, PageModel fallbackBitmap,
            ListCallback bitmapExtractor, String artworkUrl, String trackId, boolean isAd, Composer composer,
            int isVisible) {
        PageModel finalBitmap = artworkBitmap;
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(1922895717);
        int dirty = isVisible | (c.changed(artworkBitmap) ? 4 : 2) | (c.changed(fallbackBitmap) ? 32 : 16)
                | (c.changed(bitmapExtractor) ? 256 : 128) | (c.changed(artworkUrl) ? 2048 : 1024)
                | (c.changed(trackId) ? 16384 : 8192) | (c.changed(isAd) ? 131072 : 65536);
        if (c.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // A non-null bitmapExtractor means a transition is running. Its progress value blends
            // the old (fallback) colors toward the new (artwork) colors, and the result replaces
            // artworkBitmap for painting.
            if (bitmapExtractor != null) {
                float progress = bitmapExtractor.progress.getFloatValue();
                Collection defaults = PageModels.defaultColors;
                Collection fallbackColors = fallbackBitmap.colors;
                // Each side is merged with the defaults, using the defaults twice when its own
                // list is empty, and cut to at most 4 colors. An empty palette therefore still
                // yields colors to blend.
                Iterable fromColors = ListUtils.take(
                        ListUtils.merge(defaults, fallbackColors.isEmpty() ? defaults : fallbackColors), 4);
                Collection artworkColors = artworkBitmap.colors;
                Iterable toColors = ListUtils.take(
                        ListUtils.merge(defaults, artworkColors.isEmpty() ? defaults : artworkColors), 4);
                Iterator fromIterator = fromColors.iterator();
                Iterator toIterator = toColors.iterator();
                // Capacity is the smaller of the two sizes, with 10 assumed for an Iterable that
                // is not a Collection. The loop also stops at the shorter list, so the result
                // never exceeds it.
                ArrayList list = new ArrayList<>(Math.min(CollectionUtils.collectionSizeOrDefault(fromColors, 10),
                        CollectionUtils.collectionSizeOrDefault(toColors, 10)));
                // Blend the two palettes pairwise by the transition progress
                while (fromIterator.hasNext() && toIterator.hasNext()) {
                    Object from = fromIterator.next();
                    long to = ((ColorAlpha) toIterator.next()).value;
                    // The blend is a linear interpolation at the current progress. For example, a
                    // channel moving from 0.2 to 0.6 at progress 0.25 gives 0.3, and progress 1
                    // gives the artwork color exactly.
                    long blended = ColorMath.lerp(((ColorAlpha) from).value, to, progress);
                    list.add(new ColorAlpha(blended));
                }
                finalBitmap = new PageModel(list);
            }
            // The palette background gets 250 while blending and 1400 otherwise.
            PageModels.paletteBackground(finalBitmap, null, artworkUrl, 0, 0.0F, false,
                    bitmapExtractor == null ? 1400 : 250, c, dirty >> 3 & 0x380, 122);
            BaseModifier base = BaseModifier.INSTANCE;
            // For ads with a non-blank trackId, that id is loaded as the image model, cropped, and
            // blurred by 76 on both axes under a layer block that is remembered once.
            if (isAd && !StringsKt.isBlank(trackId)) {
                c.startReplaceGroup(-1287029696);
                Modifier fill = SizeModifiers.fillMaxSize(base, 1.0F);
                Object layerBlock = c.rememberedValue();
                EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
                if (layerBlock == empty) {
                    layerBlock = new GraphicsLambda((byte) 8);
                    c.updateRememberedValue(layerBlock);
                }
                Modifier blurred = Blurs.blur(PlayerSheets.graphicsLayer(fill, (Action1) layerBlock), 76.0F, 76.0F,
                        UiDefaults.rectangleShape);
                Object stateBlock = c.rememberedValue();
                if (stateBlock == empty) {
                    stateBlock = new GraphicsLambda((byte) 9);
                    c.updateRememberedValue(stateBlock);
                }
                Action1 onState = (Action1) stateBlock;
                Images.asyncImage(trackId, null, blurred, null, ContentScales.crop, 0.0F, null, null, null, onState, c,
                        dirty >> 12 & 0xe | 0x300061b0, 488);
                c.end(false);
            } else {
                c.startReplaceGroup(-1286596099);
                c.end(false);
            }
            // Every ad gets the accent gradient over the whole area, even when no blurred image
            // was drawn.
            if (isAd) {
                c.startReplaceGroup(-1286574864);
                Boxes.emptyBox(Backgrounds.backgroundBrush(SizeModifiers.fillMaxSize(base, 1.0F),
                        PlayerComposablesKt.accentGradient), c, 6);
                c.end(false);
            } else {
                c.startReplaceGroup(-1286500867);
                c.end(false);
            }
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new ArtworkBlock(artworkBitmap, fallbackBitmap, bitmapExtractor, artworkUrl, trackId, isAd,
                    isVisible, (byte) 1);
        }
    }

    /**
     * Stacks the header, playback buttons, an optional volume slider, the shuffle/repeat/timer row
     * and track details. The last two ints act as a second change mask and a defaults mask.
     */
    public static final void PlayerControls(PlayerState playerState, PlayerHooks hooks,
            VolumeController volumeController, boolean showShuffle, boolean showRepeat, boolean showVolume,
            Action onPrevious, Action onNext, Action onShuffle, Action onRepeat, Action onTimer, Action onBack,
            Action onMenu, boolean isCompact, Composer composer, int changed, int isBlurEnabled,
            int onShowDurationDialog) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-2073481249);
        boolean stateChanged = c.changed(playerState);
        int dirty = changed | (stateChanged ? 4 : 2) | (c.changed(hooks) ? 32 : 16)
                | (c.changed(volumeController) ? 256 : 128);
        boolean shuffleChanged = c.changed(showShuffle);
        int dirty1 = dirty | (shuffleChanged ? 2048 : 1024) | (c.changed(showRepeat) ? 16384 : 8192)
                | (c.changed(showVolume) ? 131072 : 65536) | (c.changedInstance(onPrevious) ? 1048576 : 524288)
                | (c.changedInstance(onNext) ? 8388608 : 4194304) | (c.changedInstance(onShuffle) ? 67108864 : 33554432)
                | (c.changedInstance(onRepeat) ? 536870912 : 268435456);
        int dirty2;
        // Slot bits the caller already filled are kept as they are. The composer is asked only for
        // slots the caller left at zero.
        if ((isBlurEnabled & 6) == 0) {
            dirty2 = (c.changedInstance(onTimer) ? 4 : 2) | isBlurEnabled;
        } else {
            dirty2 = isBlurEnabled;
        }
        if ((isBlurEnabled & 0x30) == 0) {
            dirty2 |= c.changedInstance(onBack) ? 32 : 16;
        }
        if ((isBlurEnabled & 0x180) == 0) {
            dirty2 |= c.changedInstance(onMenu) ? 256 : 128;
        }
        // Bit 0x2000 of the defaults mask means isCompact was not supplied. Its slot is then
        // marked fixed, and isCompact is forced to false before use. For example, passing 0x2000
        // makes the controls non-compact whatever boolean was passed.
        int compactDefault = onShowDurationDialog & 0x2000;
        if (compactDefault != 0) {
            dirty2 |= 0xc00;
        } else if ((isBlurEnabled & 0xc00) == 0) {
            dirty2 |= !c.changed(isCompact) ? 1024 : 2048;
        }
        if (c.shouldExecute(dirty1 & 1, (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170)) {
            if (compactDefault != 0) {
                isCompact = false;
            }
            HeaderActions header = hooks.header;
            int shifted = dirty2 << 3;
            // The header gets the state slot plus the onBack and onMenu slots from the second
            // mask, shifted into the positions the callee expects.
            PlayerWidgets.header(playerState, header, onBack, onMenu, c, dirty1 & 0xe | shifted & 0x380 | shifted & 0x1c00,
                    0);
            BaseModifier base = BaseModifier.INSTANCE;
            Spacers.spacer(c, SizeModifiers.height(base, 8.0F));
            boolean isPlaying = playerState.isPlaying;
            boolean isLoading = playerState.isLoading;
            PlaybackActions playback = hooks.playback;
            int shifted1 = dirty1 >> 9;
            PlayerWidgets.playbackControls(isPlaying, isLoading, onPrevious, playback, onNext, isCompact, c,
                    dirty1 >> 12 & 0x380 | 0xe000 & shifted1 | dirty2 << 6 & 0x70000);
            // The gap is 12 when the volume slider follows, and 6 otherwise.
            Spacers.spacer(c, SizeModifiers.height(base, showVolume ? 12.0F : 6.0F));
            if (showVolume) {
                c.startReplaceGroup(-859291300);
                PlayerWidgets.volumeSlider(volumeController, c, dirty1 >> 6 & 0xe);
                Spacers.spacer(c, SizeModifiers.height(base, 6.0F));
                c.end(false);
            } else {
                c.startReplaceGroup(-859223069);
                c.end(false);
            }
            // Shuffle appears active for either normal or smart shuffle, while smartShuffle is
            // still passed on separately.
            boolean shuffleActive = playerState.shuffleOn || playerState.smartShuffle;
            boolean smartShuffle = playerState.smartShuffle;
            int repeatMode = playerState.repeatMode;
            boolean hasTimer = playerState.sleepTimer != null;
            ShuffleActions shuffle = hooks.shuffle;
            RepeatActions repeat = hooks.repeat;
            int shifted2 = dirty1 >> 6;
            PlayerWidgets.actionRow(showShuffle, showRepeat, shuffleActive, smartShuffle, repeatMode, hasTimer, onShuffle,
                    onRepeat, shuffle, repeat, onTimer, c, shifted1 & 0x7e | shifted2 & 0x380000 | shifted2 & 0x1c00000,
                    dirty2 & 0xe);
            String title = playerState.title;
            String artist = playerState.artist;
            // Track info is fetched again only when the title or artist changes, so details follow
            // the current track without a lookup on every recomposition.
            boolean trackChanged = c.changed(title) | c.changed(artist);
            Object infoValue = c.rememberedValue();
            if (trackChanged || infoValue == ComposerEmptyKey.EMPTY) {
                infoValue = TrackInfoProvider.current();
                c.updateRememberedValue(infoValue);
            }
            TrackInfo info = (TrackInfo) infoValue;
            TrackInfoViews.divider(c, 0);
            TrackInfoViews.details(info, c, 0);
            Spacers.spacer(c, SizeModifiers.height(base, 18.0F));
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new ControlsBlock(playerState, hooks, volumeController, showShuffle, showRepeat, showVolume,
                    onPrevious, onNext, onShuffle, onRepeat, onTimer, onBack, onMenu, isCompact, changed, isBlurEnabled,
                    onShowDurationDialog);
        }
    }

    /**
     * Shows an optional explicit badge, the title, artist links, a like button and an optional
     * more button. The whole column sits in a layer whose block is built from onTitleClick,
     * scaleState and the state.
     */
    public static final void PlayerInfoRow(PlayerState playerState, PlayerHooks hooks, long tint,
            boolean marqueeEnabled, Action onTitleClick, ScaleState scaleState, Action onMore, Composer composer,
            int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-965358207);
        int dirty = (c.changed(playerState) ? 32 : 16) | changed | (c.changed(hooks) ? 256 : 128)
                | (c.changed(tint) ? 2048 : 1024);
        if ((changed & 0x6000) == 0) {
            dirty |= c.changed(marqueeEnabled) ? 16384 : 8192;
        }
        // When the caller's mask already covers the onTitleClick slot, its bits are kept.
        // Otherwise the composer compares the instance.
        int dirty1 = ((0x30000 & changed) == 0 ? dirty | (c.changedInstance(onTitleClick) ? 131072 : 65536) : dirty)
                | (c.changedInstance(scaleState) ? 1048576 : 524288) | (c.changedInstance(onMore) ? 8388608 : 4194304);
        if (c.shouldExecute(dirty1 & 1, (0x492493 & dirty1) != 4793490)) {
            boolean isAd = playerState.isAd;
            boolean liked = playerState.liked;
            String artist = playerState.artist;
            // The line height is 24 sp for ads and 23 sp otherwise. Title and artist styles share
            // it.
            long lineHeight = UiHelpers.sp(isAd ? 24 : 23);
            if (!(1.0F > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero");
            }
            // The weight of 1 is clamped to at most Float.MAX_VALUE and fills its share of the
            // row, so the text column takes the space left beside the buttons.
            Modifier weighted = SizeModifiers.wrapContent(
                    new WeightElement(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true), 1);
            // The layer block is rebuilt when the onTitleClick slot reports 131072 (changed), when
            // scaleState differs, or when the state slot reports 32.
            boolean clickChanged = (0x70000 & dirty1) == 131072 | c.changedInstance(scaleState) | (dirty1 & 0x70) == 32;
            Object clickValue = c.rememberedValue();
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            if (clickChanged || clickValue == empty) {
                clickValue = new ClickActions(onTitleClick, scaleState, playerState, (byte) 26);
                c.updateRememberedValue(clickValue);
            }
            Modifier columnModifier = PlayerSheets.graphicsLayer(weighted, (Action1) clickValue);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(UiDefaults.top,
                    ComposeKeys.alignStart, c, 0);
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalMap localMap = c.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeInternals.materializeModifier(c, columnModifier);
            c.startReusableNode();
            boolean inserting = c.inserting;
            NodeFactory factory = LayoutNodes.constructor;
            if (inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
            Updater.set(c, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeKeys.setLocalMap;
            Updater.set(c, setLocalMap, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = ComposeKeys.setCompositeKeyHash;
            Updater.set(c, setKeyHash, keyHash);
            Updater.reconcile(c);
            NodeSetter setModifier = ComposeKeys.setModifier;
            Updater.set(c, setModifier, materialized);
            VerticalAlignment centerVertically = ComposeKeys.alignCenterVertically;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(UiDefaults.start, centerVertically, c, 48);
            int rowHash = Long.hashCode(c.compoundKeyHash);
            LocalMap rowLocals = c.getCurrentCompositionLocalMap();
            BaseModifier base = BaseModifier.INSTANCE;
            Modifier rowMaterialized = ComposeInternals.materializeModifier(c, base);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(factory);
            } else {
                c.useNode();
            }
            Updater.set(c, setMeasurePolicy, rowPolicy);
            Updater.set(c, setLocalMap, rowLocals);
            ComposeInline.setKeyHash(rowHash, c, setKeyHash, c);
            Updater.set(c, setModifier, rowMaterialized);
            // The explicit badge is a 16-unit box clipped with radius 3, filled with the tint at
            // 52% alpha, holding 10 sp bold black text and followed by a 7-unit gap. Ads never
            // show it.
            if (playerState.explicit && !isAd) {
                c.startReplaceGroup(-1435911875);
                Modifier badgeModifier = Backgrounds.background(
                        ModifierUtils.clip(SizeModifiers.size(base, 16.0F), CornerSizeFactory.fromFloat(3.0F)),
                        ColorAlpha.withAlpha(0.52F, tint), UiDefaults.rectangleShape);
                BoxMeasurePolicy badgePolicy = Boxes.measurePolicy(ComposeKeys.alignCenter, false);
                int badgeHash = Long.hashCode(c.compoundKeyHash);
                LocalMap badgeLocals = c.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposeInternals.materializeModifier(c, badgeModifier);
                c.startReusableNode();
                if (c.inserting) {
                    c.createNode(factory);
                } else {
                    c.useNode();
                }
                Updater.set(c, setMeasurePolicy, badgePolicy);
                Updater.set(c, setLocalMap, badgeLocals);
                ComposeInline.setKeyHash(badgeHash, c, setKeyHash, c);
                Updater.set(c, setModifier, badgeMaterialized);
                String badge = ComposeUtils.stringResource(c, R.string.explicit_badge);
                TextStyleSpec badgeBase = AppTheme.typography().labelSmall;
                long badgeFontSize = UiHelpers.sp(10);
                long badgeLineHeight = UiHelpers.sp(10);
                TextStyleSpec badgeStyle = TextStyleSpec.copy(badgeBase, 0L, badgeFontSize, FontWeights.bold, null, null,
                        0L, null, 0, 0, badgeLineHeight, null, null, 0, 16646137);
                Texts.text(badge, null, ColorAlpha.black, null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, badgeStyle, c, 384, 0, 131066);
                c.end(true);
                Spacers.spacer(c, SizeModifiers.width(base, 7.0F));
                c.end(false);
            } else {
                c.startReplaceGroup(-1435287225);
                c.end(false);
            }
            String title;
            // Ads use a fixed resource title. The else branch opens and closes an empty group, so
            // both branches leave the same group shape.
            if (isAd) {
                title = ComposeInline.groupedString(c, -1154676185, R.string.immersive_player_ad, c, false);
            } else {
                c.startReplaceGroup(-1154674432);
                c.end(false);
                title = playerState.title;
            }
            TextStyleSpec titleStyle = TextStyleSpec.copy(AppTheme.typography().titleLarge, 0L, UiHelpers.sp(20),
                    FontWeights.bold, null, null, 0L, null, 0, 0, lineHeight, null, null, 0, 16646137);
            long white = ColorAlpha.white;
            WeightElement titleWeight = new WeightElement(1.0F, false);
            Object titleSourceValue = c.rememberedValue();
            InteractionSource titleInteractions = (InteractionSource) (titleSourceValue == empty
                    ? ComposeInline.newInteractionSource(c)
                    : titleSourceValue);
            int hooksBits = dirty1 & 0x380;
            // A hooks slot value of 256 means the hooks changed. The title, artist-link and
            // artist-row actions all check this one value, so all three follow new hooks together.
            int hooksChanged = hooksBits == 256 ? 1 : 0;
            Object titleClick = c.rememberedValue();
            if (hooksChanged != 0 || titleClick == empty) {
                titleClick = new HooksAction(hooks, (byte) 2);
                c.updateRememberedValue(titleClick);
            }
            // The title scrolls as a marquee only when marqueeEnabled is true, and tapping it runs
            // the hooks action.
            Texts.text(title,
                    Marquees.marquee(Integer.MAX_VALUE, 0, c, Clickables.clickable(titleWeight, titleInteractions, null,
                            false, null, null, (Action) titleClick, 28), marqueeEnabled),
                    white, null, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, c, 384, 24960,
                    110584);
            c.end(true);
            if (!isAd) {
                c.startReplaceGroup(476944927);
                String trackUri = playerState.trackUri;
                String artistNames = playerState.artist;
                long linkColor = ColorAlpha.withAlpha(0.78F, tint);
                int hooksChanged1 = hooksBits == 256 ? 1 : 0;
                Object artistClick = c.rememberedValue();
                if (hooksChanged1 != 0 || artistClick == empty) {
                    artistClick = new ArtistClickAction(hooks, (byte) 9);
                    c.updateRememberedValue(artistClick);
                }
                AnnotatedText links = UiDefaults.artistLinks(trackUri, artistNames, linkColor, (Action1) artistClick, c,
                        0);
                // overflowing is set by the text layout callback below. The artist line therefore
                // decides between links and plain text only after a layout has reported overflow.
                MutableState overflowing = UiDefaults.rememberOverflow(artist, c, 0);
                // Overflowing names fall back to plain text so the marquee can scroll
                resolveLinks: {
                    if (links != null) {
                        if ((Boolean) overflowing.getValue()) {
                            links = null;
                        }
                        if (links != null) {
                            break resolveLinks;
                        }
                    }
                    links = new AnnotatedText(artist);
                }
                TextStyleSpec artistStyle = TextStyleSpec.copy(AppTheme.typography().titleLarge, 0L, UiHelpers.sp(20),
                        FontWeights.normal, null, null, 0L, null, 0, 0, lineHeight, null, null, 0, 16646137);
                long artistColor = ColorAlpha.withAlpha(0.78F, tint);
                Object artistSourceValue = c.rememberedValue();
                InteractionSource artistInteractions = (InteractionSource) (artistSourceValue == empty
                        ? ComposeInline.newInteractionSource(c)
                        : artistSourceValue);
                int hooksChanged2 = hooksBits == 256 ? 1 : 0;
                Object artistRowClick = c.rememberedValue();
                if (hooksChanged2 != 0 || artistRowClick == empty) {
                    artistRowClick = new HooksAction(hooks, (byte) 3);
                    c.updateRememberedValue(artistRowClick);
                }
                // The artist marquee runs only when it is enabled and the names actually overflow,
                // so short names stay still.
                Modifier artistModifier = Marquees.marquee(Integer.MAX_VALUE, 0, c,
                        Clickables.clickable(base, artistInteractions, null, false, null, null, (Action) artistRowClick,
                                28),
                        marqueeEnabled && (Boolean) overflowing.getValue());
                // The callback is rebuilt when the overflow state object changes, so it always
                // writes into the holder that the marquee and link choice read.
                boolean overflowChanged = c.changed(overflowing);
                Object layoutCallback = c.rememberedValue();
                if (overflowChanged || layoutCallback == empty) {
                    layoutCallback = new TextLayoutCallback(overflowing, (byte) 4);
                    c.updateRememberedValue(layoutCallback);
                }
                Texts.annotatedText(links, artistModifier, artistColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        null, (Action1) layoutCallback, artistStyle, c, 0, 24960, 110584);
                c.end(false);
            } else {
                c.startReplaceGroup(477940523);
                c.end(false);
            }
            c.end(true);
            Spacers.spacer(c, SizeModifiers.width(base, 10.0F));
            // The icon and label switch together on liked, so the spoken label always matches the
            // icon shown.
            IconVector likeIcon = liked ? StateHelpers.likedIcon() : LikeIcons.outline();
            String likeLabel = ComposeUtils.stringResource(c,
                    liked ? R.string.immersive_player_unlike : R.string.immersive_player_like);
            PlayerWidgets.iconButton(0, 0, c, hooks.onToggleLike, likeIcon, likeLabel, playerState.liked);
            // The more button and its 8-unit gap appear only when onMore is given; otherwise an
            // empty group keeps the slot layout stable.
            if (onMore != null) {
                c.startReplaceGroup(118294235);
                Spacers.spacer(c, SizeModifiers.width(base, 8.0F));
                PlayerWidgets.iconButton(dirty1 >> 15 & 0x380, 8, c, onMore, MenuIcons.more(),
                        ComposeUtils.stringResource(c, R.string.immersive_player_more), false);
                c.end(false);
            } else {
                c.startReplaceGroup(118515265);
                c.end(false);
            }
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new InfoRowBlock(playerState, hooks, tint, marqueeEnabled, onTitleClick, scaleState, onMore,
                    changed);
        }
    }

    /**
     * Draws a 36 by 5 pill, tinted at 35% alpha, centred in a full-width area 32 high. The area is
     * clickable and gets pointer input from withPointerInput.
     */
    public static final void PlayerHandle(long tint, Action onClick, Composer composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startRestartGroup(-1364922576);
        int dirty;
        // A tint slot the caller already filled is kept; otherwise tint is compared and stored as
        // 4 (changed) or 2 (same).
        if ((changed & 6) == 0) {
            dirty = changed | (c.changed(tint) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= c.changedInstance(onClick) ? 32 : 16;
        }
        // 0x13 covers bit 0 and both slots. The value 18 means both slots are unchanged and the
        // body is not forced, which is the only case where skipping is allowed.
        if (c.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            BaseModifier base = BaseModifier.INSTANCE;
            Modifier handleArea = withPointerInput(c, SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 32.0F));
            Object sourceValue = c.rememberedValue();
            Modifier clickable = Clickables.clickable(handleArea,
                    (InteractionSource) (sourceValue == ComposerEmptyKey.EMPTY ? ComposeInline.newInteractionSource(c)
                            : sourceValue),
                    null, false, null, null, onClick, 28);
            BoxMeasurePolicy policy = Boxes.measurePolicy(ComposeKeys.alignCenter, false);
            int hashCode = Long.hashCode(c.compoundKeyHash);
            LocalMap localMap = c.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeInternals.materializeModifier(c, clickable);
            c.startReusableNode();
            if (c.inserting) {
                c.createNode(LayoutNodes.constructor);
            } else {
                c.useNode();
            }
            Updater.set(c, ComposeKeys.setMeasurePolicy, policy);
            Updater.set(c, ComposeKeys.setLocalMap, localMap);
            Integer keyHash = hashCode;
            Updater.set(c, ComposeKeys.setCompositeKeyHash, keyHash);
            Updater.reconcile(c);
            Updater.set(c, ComposeKeys.setModifier, materialized);
            Boxes.emptyBox(Backgrounds.background(
                    ModifierUtils.clip(SizeModifiers.height(SizeModifiers.width(base, 36.0F), 5.0F),
                            CornerSizeFactory.circle),
                    ColorAlpha.withAlpha(0.35F, tint), UiDefaults.rectangleShape), c, 0);
            c.end(true);
        } else {
            c.skipToGroupEnd();
        }
        ScopeUpdateScopeImpl scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new HandleBlock(tint, onClick, changed, (byte) 0);
        }
    }

    /**
     * Adds a pointer handler to the modifier only when LocalPlayerConfig provides a holder. The
     * handler reads that holder through an updated state.
     */
    public static final Modifier withPointerInput(Composer composer, Modifier modifier) {
        ComposerImpl c = (ComposerImpl) composer;
        c.startReplaceGroup(2101789217);
        PlayerStateHolder holder = (PlayerStateHolder) c.consume(LocalPlayerConfig);
        if (holder == null) {
            // The replace group is closed before the early return, so groups stay balanced in both
            // the null and the non-null path.
            c.end(false);
            return modifier;
        }
        MutableState holderState = LazyInit.rememberUpdatedState(holder, c);
        boolean holderChanged = c.changed(holderState);
        Object o = c.rememberedValue();
        if (holderChanged || o == ComposerEmptyKey.EMPTY) {
            o = new HandleGestureHandler(holderState, (byte) 0);
            c.updateRememberedValue(o);
        }
        PointerInputEventHandler handler = (PointerInputEventHandler) o;
        // Keyed on Unit, so the pointer handler keeps running across holder changes. It reads the
        // newest holder through holderState.
        Modifier result = PointerModifiers.pointerInput(modifier, UnitValue.INSTANCE, handler);
        c.end(false);
        return result;
    }

    /**
     * Adds a pointer handler for track gestures on artwork. It reads enabled, hooks and the three
     * artwork URLs through updated states, so it sees current values without restarting.
     */
    public static final Modifier withTrackPointer(Modifier modifier, boolean enabled, PlayerHooks hooks,
            ScaleState scaleState, String artwork, String previousArtwork, String nextArtwork, ComposerImpl composer,
            int changed) {
        MutableState enabledState = LazyInit.rememberUpdatedState(enabled, composer);
        MutableState hooksState = LazyInit.rememberUpdatedState(hooks, composer);
        MutableState artworkState = LazyInit.rememberUpdatedState(artwork, composer);
        MutableState previousState = LazyInit.rememberUpdatedState(previousArtwork, composer);
        MutableState nextState = LazyInit.rememberUpdatedState(nextArtwork, composer);
        // The state holders keep their identity across recompositions, so in practice the handler
        // is rebuilt only when scaleState changes.
        boolean invalid = composer.changed(enabledState) | composer.changedInstance(scaleState)
                | composer.changed(artworkState) | composer.changed(nextState) | composer.changed(hooksState)
                | composer.changed(previousState);
        Object o = composer.rememberedValue();
        if (invalid || o == ComposerEmptyKey.EMPTY) {
            TrackPointerHandler handler = new TrackPointerHandler(scaleState, enabledState, artworkState, nextState,
                    hooksState, previousState);
            composer.updateRememberedValue(handler);
            o = handler;
        }
        // Keyed on scaleState: a new scale state restarts gesture handling. Changes to the other
        // values reach the handler through its state holders.
        return PointerModifiers.pointerInput(modifier, scaleState, (PointerInputEventHandler) o);
    }
}
