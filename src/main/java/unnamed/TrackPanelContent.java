/*
 * Composes the player's track panel as a three-argument lambda taking a receiver scope, a composer
 * and change flags. When not minimized it first emits a fixed-height box with an animated pill,
 * then the content section: an optional lyrics card, the track header, the progress slider and
 * progress row, a footer, the action row, bottom actions and a track info panel. Captured plain
 * values are fixed at construction, while mutable inputs are read from the captured state holders
 * on each run. Callbacks are kept in the composer's remembered slots and rebuilt only when the
 * inputs they check change, and two remembered drag states are shared by the slider, its handlers
 * and the progress row.
 */
package unnamed;

import android.content.Context;

import app.galnezo.extensions.TrackInfo;

import com.music.spotui.data.entity.SongsModel;

import java.util.List;

public final class TrackPanelContent implements TriFunction {
    /**
     * Either this or pillVisible being true animates the pill toward full alpha.
     */
    public final boolean forcePill;
    public final boolean pillVisible;
    public final boolean compact;
    public final boolean hideLyricsCard;
    public final LayoutConfig layoutConfig;
    public final boolean canControl;
    public final boolean locked;
    public final ListCallback callback;
    /**
     * When non-null it supplies the header title and artist and the duration and forces the
     * explicit badge off; when null the panel falls back to the captured title, artist and default
     * duration and passes no callback to progress handling.
     */
    public final ResultArg resultArg;
    /**
     * Shared with the lyrics card toggle; its inverse is passed to the card as the expanded flag.
     */
    public final MutableState2 cardCollapsed;
    public final String title;
    public final String artist;
    public final SongsModel song;
    public final MutableState2 favorite;
    public final String caption;
    public final Navigator navigator;
    public final ActionHandler4 actions;
    public final AsyncScope scope;
    public final ExplicitState progressState;
    public final Context context;
    public final boolean actionsEnabled;
    public final boolean menuEnabled;
    public final List actionItems;
    public final ValueAction onActionSelected;
    public final String extraText;
    public final MutableState2 sheetVisible;
    /**
     * Read once per section on each run; while true both sections emit only empty groups.
     */
    public final MutableState2 minimized;
    public final boolean pillEnabled;
    public final PageStateHolder uiState;
    public final MutableState2 dialogVisible;

    public TrackPanelContent(boolean forcePill, boolean pillVisible, boolean compact, boolean hideLyricsCard, LayoutConfig layoutConfig, boolean canControl, boolean locked, ListCallback callback, ResultArg resultArg, MutableState2 cardCollapsed, String title, String artist, SongsModel song, MutableState2 favorite, String caption, Navigator navigator, ActionHandler4 actions, AsyncScope scope, ExplicitState progressState, Context context, boolean actionsEnabled, boolean menuEnabled, List actionItems, ValueAction onActionSelected, String extraText, MutableState2 sheetVisible, MutableState2 minimized, boolean pillEnabled, PageStateHolder uiState, MutableState2 dialogVisible) {
        Platform platform = Platform.INSTANCE;
        this.forcePill = forcePill;
        this.pillVisible = pillVisible;
        this.compact = compact;
        this.hideLyricsCard = hideLyricsCard;
        this.layoutConfig = layoutConfig;
        this.canControl = canControl;
        this.locked = locked;
        this.callback = callback;
        this.resultArg = resultArg;
        this.cardCollapsed = cardCollapsed;
        this.title = title;
        this.artist = artist;
        this.song = song;
        this.favorite = favorite;
        this.caption = caption;
        this.navigator = navigator;
        this.actions = actions;
        this.scope = scope;
        this.progressState = progressState;
        this.context = context;
        this.actionsEnabled = actionsEnabled;
        this.menuEnabled = menuEnabled;
        this.actionItems = actionItems;
        this.onActionSelected = onActionSelected;
        this.extraText = extraText;
        this.sheetVisible = sheetVisible;
        this.minimized = minimized;
        this.pillEnabled = pillEnabled;
        this.uiState = uiState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Platform platform = Platform.INSTANCE;
        ComposeScope receiver = (ComposeScope) obj;
        ComposeContext composer = (ComposeContext) obj2;
        int flags = (Integer) obj3;
        // Only compute the receiver's change bits when the caller did not supply them.
        if ((flags & 6) == 0) {
            // Example: flags 0 with a changed receiver gains 4, with an unchanged one gains 2.
            flags |= ((ComposeContextImpl) composer).changed(receiver) ? 4 : 2;
        }
        // Mask 19 covers bits 0, 1 and 4; only the pattern 18 (bits 4 and 1 set, bit 0 clear) lets
        // the composer skip. Example: flags 20 gives 20 & 19 = 16, so the body runs.
        boolean shouldCompose = (flags & 19) != 18;
        int skipBit = flags & 1;
        ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
        if (composerImpl.shouldExecute(skipBit, shouldCompose)) {
            ExplicitState minimizedState = this.minimized;
            boolean isMinimized = (Boolean) minimizedState.getValue();
            ModifierComposed modifier = ModifierDefaults.INSTANCE;
            boolean compact = this.compact;
            EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
            // Each branch opens a group with its own key, and the empty else groups keep the group
            // sequence the same shape whichever branch runs.
            if (!isMinimized) {
                composerImpl.startReplaceableGroup(-913841151);
                boolean forcePill = this.forcePill;
                boolean pillVisible = this.pillVisible;
                float target;
                // Target is 0 only when neither flag is set, so the pill fades out after both turn
                // false.
                if (!forcePill && !pillVisible) {
                    target = 0.0f;
                } else {
                    target = 1.0f;
                }
                // The returned state moves toward the target over a 250-length tween labelled
                // pillIn; reading its value below gives the current animated alpha.
                ExplicitState pillAlpha = Animations.animateFloat(target, AnimationSpecs.tween(250, 0, null, 6), "pillIn", composerImpl, 3120, 20);
                // Box fills the width at height 36 when compact and 52 otherwise.
                ModifierComposed boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), compact ? 36.0f : 52.0f);
                ColumnMeasurePolicy measurePolicy = RowLayout.measurePolicy(ComposeKeys.topStart, false);
                int hashCode = Long.hashCode(composerImpl.compositionKey);
                ComposeLocals locals = composerImpl.currentLocals();
                ModifierComposed materialized = ComposeMeasure.materializeModifier(composerImpl, boxModifier);
                composerImpl.startReusableNode();
                // A node is created only while inserting; on later runs the existing node is
                // reused, and the setters below reapply measure policy, locals, key hash and
                // modifier either way.
                if (composerImpl.isInserting) {
                    composerImpl.createNode(ColorPalette.nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeSetters.set(composerImpl, ComposeKeys.setMeasurePolicy, measurePolicy);
                ComposeSetters.set(composerImpl, ComposeKeys.setLocals, locals);
                Integer integer = hashCode;
                ComposeSetters.set(composerImpl, ComposeKeys.setCompositeKeyHash, integer);
                ComposeSetters.updateCompositeKey(composerImpl);
                ComposeSetters.set(composerImpl, ComposeKeys.setModifier, materialized);
                // The pill stays in composition only while enabled and its animated alpha is above
                // 0, so it is removed once a fade-out reaches 0.
                if (this.pillEnabled && ((Number) pillAlpha.getValue()).floatValue() > 0.0f) {
                    composerImpl.startReplaceableGroup(-1547782515);
                    ModifierComposed pillModifier = PaddingModifiers.padding(modifier, 0.0f, 0.0f, 0.0f, compact ? 4.0f : 20.0f, 7);
                    boolean alphaChanged = composerImpl.changed(pillAlpha);
                    Object alphaLayer = composerImpl.rememberedValue();
                    // The alpha layer block is rebuilt when the pillAlpha state object changes,
                    // keeping it bound to the state it reads.
                    if (alphaChanged || alphaLayer == empty) {
                        alphaLayer = new StateLambda(pillAlpha, (byte) 17);
                        composerImpl.updateRememberedValue(alphaLayer);
                    }
                    AlphaPainter.pill(0, 0, composerImpl, GraphicsModifiers.graphicsLayer(pillModifier, (ValueAction) alphaLayer), pillVisible);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-736311148);
                    composerImpl.endGroup(false);
                }
                // Closes the node opened by startReusableNode, then the outer replaceable group.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-913022379);
                composerImpl.endGroup(false);
            }
            if (!(Boolean) minimizedState.getValue()) {
                composerImpl.startReplaceableGroup(-912667553);
                boolean lyricsCardEnabled = LyricsCardSettings.isLyricsCardEnabled();
                boolean hideLyricsCard = this.hideLyricsCard;
                boolean canControl = this.canControl;
                ListCallback callback = this.callback;
                ResultArg resultArg = this.resultArg;
                // The card appears when the global lyrics-card setting is on and this panel does
                // not hide it; it is enabled only when canControl is true and locked is false.
                if (lyricsCardEnabled && !hideLyricsCard) {
                    composerImpl.startReplaceableGroup(-912726484);
                    boolean cardEnabled = canControl && !this.locked;
                    boolean cardInputsChanged = composerImpl.changed(callback) | composerImpl.changedInstance(resultArg);
                    Object cardAction = composerImpl.rememberedValue();
                    // The click action is rebuilt when callback or resultArg changes; it captures
                    // the original callback, before callback is reassigned further down.
                    if (cardInputsChanged || cardAction == empty) {
                        cardAction = new ListCallback2(callback, resultArg);
                        composerImpl.updateRememberedValue(cardAction);
                    }
                    Action onCardClick = (Action) cardAction;
                    MutableState2 cardCollapsed = this.cardCollapsed;
                    boolean collapsedChanged = composerImpl.changed(cardCollapsed);
                    Object toggleAction = composerImpl.rememberedValue();
                    if (collapsedChanged || toggleAction == empty) {
                        toggleAction = new ItemActionCallback(cardCollapsed, (byte) 21);
                        composerImpl.updateRememberedValue(toggleAction);
                    }
                    Action onToggle = (Action) toggleAction;
                    ModifierComposed cardModifier = PaddingModifiers.paddingHorizontal(24.0f, 0.0f, 2, modifier);
                    // The toggle action and the expanded flag both derive from cardCollapsed, so a
                    // toggle flips the value passed here on the next run.
                    boolean expanded = !(Boolean) cardCollapsed.getValue();
                    PlayerComposables.lyricsCard(this.layoutConfig, cardEnabled, onCardClick, onToggle, cardModifier, expanded, composerImpl, 24584, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceableGroup(-912256555);
                    composerImpl.endGroup(false);
                }
                String title = this.title;
                String headerTitle;
                // Falls back to the captured title when resultArg is null or has no title; e.g. a
                // resultArg whose title is null still shows this.title.
                if (resultArg == null || (headerTitle = resultArg.title) == null) {
                    headerTitle = title;
                }
                String artist = this.artist;
                String headerArtist;
                if (resultArg == null || (headerArtist = resultArg.artist) == null) {
                    headerArtist = artist;
                }
                boolean explicit;
                // Always false when resultArg is present; otherwise true if the UI state or the
                // song is marked explicit. Example: no resultArg, uiState explicit false, song
                // explicit true gives true; a null song then gives false.
                if (resultArg == null) {
                    if (!((PlayerUiState) this.uiState.getValue()).explicit) {
                        SongsModel song = this.song;
                        if (song == null || !song.getExplicit()) {
                            explicit = false;
                        } else {
                            explicit = true;
                        }
                    } else {
                        explicit = true;
                    }
                } else {
                    explicit = false;
                }
                MutableState2 favorite = this.favorite;
                boolean isFavorite = (Boolean) favorite.getValue();
                String captionArtist;
                // Same fallback as headerArtist, computed again for the caption.
                if (resultArg == null || (captionArtist = resultArg.artist) == null) {
                    captionArtist = artist;
                }
                long baseColor = ColorAlpha.BASE_COLOR;
                // Caption uses the base color at alpha 0.7; the footer below uses 0.8.
                long captionColor = ColorAlpha.withAlpha(0.7f, baseColor);
                Navigator navigator = this.navigator;
                boolean navigatorChanged = composerImpl.changedInstance(navigator);
                Object captionAction = composerImpl.rememberedValue();
                // The caption click action captures only the navigator, so it is rebuilt only when
                // that instance changes.
                if (navigatorChanged || captionAction == empty) {
                    captionAction = new Lambda2(navigator, (byte) 11);
                    composerImpl.updateRememberedValue(captionAction);
                }
                ValueAction onCaptionClick = (ValueAction) captionAction;
                StyledText styledCaption = TextComposables.styledText(this.caption, captionArtist, captionColor, onCaptionClick, composerImpl, 384);
                ActionHandler4 actions = this.actions;
                // The favorite action is rebuilt when the actions handler or the favorite state
                // changes.
                boolean favoriteInputsChanged = composerImpl.changedInstance(actions) | composerImpl.changed(favorite);
                Object favoriteAction = composerImpl.rememberedValue();
                if (favoriteInputsChanged || favoriteAction == empty) {
                    favoriteAction = new ItemActionCallback(actions, favorite, (byte) 22);
                    composerImpl.updateRememberedValue(favoriteAction);
                }
                Action onFavorite = (Action) favoriteAction;
                boolean actionsChanged = composerImpl.changedInstance(actions);
                Object secondaryAction = composerImpl.rememberedValue();
                if (actionsChanged || secondaryAction == empty) {
                    secondaryAction = new FunctionRef(actions, (byte) 2);
                    composerImpl.updateRememberedValue(secondaryAction);
                }
                Action onSecondaryAction = (Action) secondaryAction;
                // Each action block from here to the header checks every value it captures; a
                // captured value left out of the changed checks would keep the cached action
                // holding its earlier value.
                boolean pressInputsChanged = composerImpl.changedInstance(actions) | composerImpl.changed(artist) | composerImpl.changedInstance(navigator);
                Object pressAction = composerImpl.rememberedValue();
                if (pressInputsChanged || pressAction == empty) {
                    pressAction = new PressCallback(actions, artist, navigator);
                    composerImpl.updateRememberedValue(pressAction);
                }
                Action onPress = (Action) pressAction;
                boolean launchBaseChanged = composerImpl.changedInstance(actions) | composerImpl.changed(artist);
                AsyncScope scope = this.scope;
                boolean launchInputsChanged = launchBaseChanged | composerImpl.changedInstance(scope) | composerImpl.changedInstance(navigator);
                Object launchAction = composerImpl.rememberedValue();
                ActionHandler4 handler;
                String artistName;
                // Both paths leave handler and artistName equal to actions and artist; the
                // progress row, action row and bottom actions use these names.
                if (!launchInputsChanged && launchAction != empty) {
                    artistName = artist;
                    handler = actions;
                } else {
                    launchAction = new ActionCallback(handler = actions, artistName = artist, scope, navigator, (byte) 18);
                    composerImpl.updateRememberedValue(launchAction);
                }
                Action onLaunch = (Action) launchAction;
                boolean callbackChanged = composerImpl.changed(callback);
                Object callbackAction = composerImpl.rememberedValue();
                if (callbackChanged || callbackAction == empty) {
                    callbackAction = new ListCallbackAction(callback, (byte) 1);
                    composerImpl.updateRememberedValue(callbackAction);
                }
                SpacerDivider.trackHeader(headerTitle, headerArtist, explicit, isFavorite, onFavorite, onSecondaryAction, onPress, styledCaption, onLaunch, hideLyricsCard, (Action) callbackAction, composerImpl, 0);
                // Drag flag and drag position are remembered once with no keys, starting at false
                // and 0, so they persist across runs and are shared by the progress handler, seek,
                // reset and progress row.
                Object draggingValue = composerImpl.rememberedValue();
                if (draggingValue == empty) {
                    draggingValue = MutableStateHolder.mutableStateOf(Boolean.FALSE);
                    composerImpl.updateRememberedValue(draggingValue);
                }
                MutableState2 dragging = (MutableState2) draggingValue;
                Object positionValue = composerImpl.rememberedValue();
                if (positionValue == empty) {
                    positionValue = MutableStateHolder.mutableStateOf(Float.valueOf(0.0f));
                    composerImpl.updateRememberedValue(positionValue);
                }
                MutableState2 dragPosition = (MutableState2) positionValue;
                long duration;
                // Without resultArg the duration comes from Platform.defaultDuration().
                if (resultArg != null) {
                    duration = resultArg.duration;
                } else {
                    duration = Platform.defaultDuration();
                }
                // From here callback is non-null only when resultArg is also present, so progress
                // handling and the progress row get no callback without a result; the lyrics card
                // and header actions above already hold the original value.
                if (resultArg == null || callback == null) {
                    callback = null;
                }
                ExplicitState progressState = this.progressState;
                // Rebuilt when progressState, the possibly cleared callback or the duration
                // changes; the drag states it captures are stable and need no key.
                boolean progressInputsChanged = composerImpl.changed(progressState) | composerImpl.changed(callback) | composerImpl.changed(duration);
                Object progressAction = composerImpl.rememberedValue();
                if (progressInputsChanged || progressAction == empty) {
                    ProgressHandler progressHandler = new ProgressHandler(progressState, callback, duration, dragging, dragPosition);
                    composerImpl.updateRememberedValue(progressHandler);
                    progressAction = progressHandler;
                }
                Action onProgress = (Action) progressAction;
                Object seekValue = composerImpl.rememberedValue();
                if (seekValue == empty) {
                    // Seek and reset blocks are created once, since they capture only the stable
                    // drag states.
                    ProgressLambda progressLambda = new ProgressLambda(dragging, dragPosition, (byte) 10);
                    composerImpl.updateRememberedValue(progressLambda);
                    seekValue = progressLambda;
                }
                ValueAction onSeek = (ValueAction) seekValue;
                Object resetValue = composerImpl.rememberedValue();
                if (resetValue == empty) {
                    resetValue = new ResetStateAction(dragPosition, dragging);
                    composerImpl.updateRememberedValue(resetValue);
                }
                // Slider fills the width with horizontal padding 24 and top padding 6 when
                // compact, 11 otherwise.
                SpacerDivider.progressSlider(onProgress, onSeek, (Action) resetValue, PaddingModifiers.padding(PaddingModifiers.paddingHorizontal(24.0f, 0.0f, 2, SizeModifiers.fillMaxWidth(modifier, 1.0f)), 0.0f, compact ? 6.0f : 11.0f, 0.0f, 0.0f, 13), composerImpl, 432);
                // The row content is a remembered lambda under a fixed key, capturing canControl,
                // duration, the possibly cleared callback, handler and the drag states.
                PlayerComposables.progressRow(PaddingModifiers.paddingHorizontal(24.0f, 0.0f, 2, modifier), ComposableLambdas.rememberLambda(185810874, new ProgressRowLambda(canControl, duration, callback, handler, dragging, dragPosition), composerImpl), composerImpl, 54, 0);
                long footerColor = ColorAlpha.withAlpha(0.8f, baseColor);
                long accentColor = ThemeColors.primaryColor();
                HorizontalAlignment alignment = ComposeKeys.centerHorizontally;
                AlignModifier alignModifier = new AlignModifier(alignment);
                modifier.then(alignModifier);
                // Footer is centered horizontally with 4 of top padding, using the base color at
                // alpha 0.8 and the theme's primary color.
                FooterComposables.footer(footerColor, accentColor, PaddingModifiers.padding(alignModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), composerImpl, 6);
                Context context = this.context;
                SpacerDivider.actionRow(canControl, handler, context, this.actionsEnabled, this.menuEnabled, this.actionItems, compact, this.onActionSelected, composerImpl, 64);
                Object dialogValue = composerImpl.rememberedValue();
                if (dialogValue == empty) {
                    // The dialog action is created on first composition and reused afterwards; the
                    // sheet action below is also rebuilt when sheetVisible changes.
                    dialogValue = new ItemActionCallback(this.dialogVisible, (byte) 19);
                    composerImpl.updateRememberedValue(dialogValue);
                }
                Action onDialog = (Action) dialogValue;
                MutableState2 sheetVisible = this.sheetVisible;
                boolean sheetChanged = composerImpl.changed(sheetVisible);
                Object sheetValue = composerImpl.rememberedValue();
                if (sheetChanged || sheetValue == empty) {
                    sheetValue = new ItemActionCallback(sheetVisible, (byte) 20);
                    composerImpl.updateRememberedValue(sheetValue);
                }
                Action onSheet = (Action) sheetValue;
                // Receives the captured title and artistName, not the resultArg values used in the
                // header.
                SpacerDivider.bottomActions(context, title, artistName, this.extraText, onDialog, onSheet, composerImpl, 24576);
                boolean infoInputsChanged = composerImpl.changed(title) | composerImpl.changed(artistName);
                Object infoValue = composerImpl.rememberedValue();
                // Track info is read again only when title or artistName changes; otherwise the
                // earlier read is kept and passed to the panel below.
                if (infoInputsChanged || infoValue == empty) {
                    AppHelpers2 helpers = AppHelpers2.INSTANCE;
                    infoValue = AppHelpers2.currentTrackInfo();
                    composerImpl.updateRememberedValue(infoValue);
                }
                TrackInfo trackInfo = (TrackInfo) infoValue;
                UrlOpener.initEffect(composerImpl, 0);
                UrlOpener.trackInfoPanel(trackInfo, composerImpl, 0);
                // A spacer of height 4 ends the content section.
                Spacers.spacer(composerImpl, SizeModifiers.height(modifier, 4.0f));
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-907357067);
                composerImpl.endGroup(false);
            }
        } else {
            // When skipped, none of the remembered actions or states in either section are read or
            // replaced.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
