/*
 * Composes a page header's action row as one row node: an optional add-songs button, follow,
 * download, share, menu, selection and move controls picked by page type, URI and flags, then a
 * shuffle button with animated tint, dot and optional badge, and a play/pause button. The
 * constructor captures models, flags and state holders, and invoke reads them on each composition
 * pass. Click handlers live in remembered slots and are rebuilt only when their captured values
 * change. Each node starts reusable, is created or reused, gets policy, locals, key hash and
 * modifier, emits children, then ends.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;

import app.revera.R;

import com.music.spotui.data.entity.ContextPageModel;
import com.music.spotui.data.entity.SongsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaylistHeaderContent2 implements Function2 {
   public final PlaylistViewModel viewModel;
   public final ContextPageModel pageModel;
   /**
    * A playlist the viewer owns gets no follow button.
    */
   public final boolean isOwner;
   public final Context context;
   /**
    * Shows the selection panel only while itemsState also holds a non-empty list.
    */
   public final boolean showQueue;
   public final MutableState2 queueState;
   public final Context dialogContext;
   /**
    * Shows the move toggle; whether moving is on is read from editModeState.
    */
   public final boolean isEditMode;
   public final MutableState2 editModeState;
   /**
    * Makes the shuffle control active even when the current URI differs from this page's.
    */
   public final boolean shuffleEnabled;
   /**
    * Pause is shown only when this and isActive are both true.
    */
   public final boolean isPlaying;
   public final boolean isActive;
   public final MutableState2 tracksState;
   public final MutableState2 followState;
   public final MutableState2 playbackState;
   public final MutableState2 dialogState;
   public final MutableState2 dismissState;
   public final ExplicitState itemsState;
   public final ActionHandler4 scrollState;
   /**
    * Passed unchanged to the shuffle callback and part of its change check.
    */
   public final int position;

   public PlaylistHeaderContent2(ContextPageModel pageModel, PlaylistViewModel viewModel, boolean isOwner, Context context, boolean showQueue, MutableState2 queueState, Context dialogContext, boolean isEditMode, MutableState2 editModeState, boolean shuffleEnabled, boolean isPlaying, boolean isActive, MutableState2 tracksState, MutableState2 followState, MutableState2 playbackState, MutableState2 dialogState, MutableState2 dismissState, ExplicitState itemsState, ActionHandler4 scrollState, int position) {
      this.pageModel = pageModel;
      this.viewModel = viewModel;
      this.isOwner = isOwner;
      this.context = context;
      this.showQueue = showQueue;
      this.queueState = queueState;
      this.dialogContext = dialogContext;
      this.isEditMode = isEditMode;
      this.editModeState = editModeState;
      this.shuffleEnabled = shuffleEnabled;
      this.isPlaying = isPlaying;
      this.isActive = isActive;
      this.tracksState = tracksState;
      this.followState = followState;
      this.playbackState = playbackState;
      this.dialogState = dialogState;
      this.dismissState = dismissState;
      this.itemsState = itemsState;
      this.scrollState = scrollState;
      this.position = position;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ValueHolder3 shape = FloatUtils.defaultShape;
      ModifierKey setModifier = DeviceRef.setModifier;
      ModifierKey setKeyHash = DeviceRef.setCompositeKeyHash;
      ModifierKey setLocals = DeviceRef.setCompositionLocals;
      ModifierKey setPolicy = DeviceRef.setMeasurePolicy;
      Composer composer = (Composer)p1;
      int flags = (Integer)p2;
      AlignmentValue center = DeviceRef.center;
      // Only low bits matter: flags 2 gives changed false and force 0, so shouldExecute may skip
      // and keep the earlier output; flags 3 gives both true.
      boolean changed = (flags & 3) != 2;
      int force = flags & 1;
      ComposerImpl impl = (ComposerImpl)composer;
      if (!impl.shouldExecute(force, changed)) {
         impl.skipToGroupEnd();
      } else {
         // The add-songs button needs type "playlist", a true loadingFlag and a page that is not a
         // blend.
         boolean showAddSongs = Intrinsics.areEqual(this.pageModel.getType(), "playlist") && (Boolean)this.viewModel.loadingFlag.getValue() && !this.pageModel.isBlend();
         VerticalAlignment centerVertically = DeviceRef.centerVertically;
         ModifierDefaults base = ModifierDefaults.INSTANCE;
         // With the add button the row starts 10 in from the left edge, otherwise 6.
         Modifier rowModifier = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(base, 1.0F), showAddSongs ? 10.0F : 6.0F, 12.0F, 16.0F, 8.0F);
         RowPolicy rowPolicy = RememberedValueFactory.rememberValue(FloatUtils.startArrangement, centerVertically, impl, 48);
         int rowKeyHash = Long.hashCode(impl.compoundKeyHash);
         ComposeLocals rowLocals = impl.currentCompositionLocalMap();
         Modifier rowMaterialized = ComposeMeasure.materialize(impl, rowModifier);
         ComposeProfiler.companion.getClass();
         // When inserting (first composition) a new node is created from the factory; on later
         // passes the existing node is reused, so the group order below must stay the same each
         // time.
         impl.startReusableNode();
         boolean inserting = impl.inserting;
         NodeFactory factory = ComposerLocals.nodeFactory;
         if (inserting) {
            impl.createNode(factory);
         } else {
            impl.useNode();
         }

         // Policy, locals, key hash and modifier are written in this order before any child is
         // emitted.
         AppHelpers2.set(impl, setPolicy, rowPolicy);
         AppHelpers2.set(impl, setLocals, rowLocals);
         ResultFailure.applyKeyHash(rowKeyHash, impl, setKeyHash, impl);
         AppHelpers2.set(impl, setModifier, rowMaterialized);
         EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
         if (showAddSongs) {
            // Each branch opens and closes its own keyed group, even when empty, so switching
            // branches replaces only that group's slots.
            impl.startReplaceGroup(-37409336);
            Modifier addSize = SizeModifiers.size(base, 48.0F);
            // The first pass finds EMPTY and stores a new callback; with no change check it is
            // kept even if tracksState changes.
            Object onAddSongs = impl.rememberedValue();
            if (onAddSongs == empty) {
               onAddSongs = new ItemClickCallback(this.tracksState, (byte)11);
               impl.updateRememberedValue(onAddSongs);
            }

            // A 48 touch area scales to 0.9 when pressed and wraps a 36 box clipped to the default
            // radius.
            Modifier addButton = ClipModifier.clip(SizeModifiers.size(SizeModifiers.wrapContentSize(ClickableModifier.pressScaleClick(addSize, 0.9F, null, (Function0)onAddSongs, 6), null, 3), 36.0F), CornerSizeFactory.DEFAULT_RADIUS);
            long baseColor = ThemeColors.baseColor;
            // Background is the base color at 12% alpha behind the shared shape.
            Modifier addBackground = BackgroundModifier.background(addButton, ColorAlpha.withAlpha(0.12F, baseColor), shape);
            BoxPolicy addPolicy = RowLayout.boxPolicy(center, false);
            int addKeyHash = Long.hashCode(impl.compoundKeyHash);
            ComposeLocals addLocals = impl.currentCompositionLocalMap();
            Modifier addMaterialized = ComposeMeasure.materialize(impl, addBackground);
            impl.startReusableNode();
            if (impl.inserting) {
               impl.createNode(factory);
            } else {
               impl.useNode();
            }

            AppHelpers2.set(impl, setPolicy, addPolicy);
            AppHelpers2.set(impl, setLocals, addLocals);
            ResultFailure.applyKeyHash(addKeyHash, impl, setKeyHash, impl);
            AppHelpers2.set(impl, setModifier, addMaterialized);
            IconComposables.icon(BackgroundModifier.addIcon(), RangeUtils.stringResource(impl, R.string.add_songs_title), SizeModifiers.size(base, 24.0F), baseColor, impl, 384, 0);
            // Closes the add button's box node; the 4 spacer follows inside the same group.
            impl.end(true);
            NowPlayingUtils.spacer(impl, SizeModifiers.width(base, 4.0F));
            impl.end(false);
         } else {
            impl.startReplaceGroup(-36756817);
            impl.end(false);
         }

         ScriptCatalog catalog = ScriptCatalog.instance;
         boolean isWeb = ScriptCatalog.isWebUrl(this.pageModel.getUri());
         // Follow shows for non-web URIs that are not "liked" and not a playlist the viewer owns;
         // "album" shows it, an owned "playlist" does not.
         if (!isWeb && !Intrinsics.areEqual(this.pageModel.getType(), "liked") && (!Intrinsics.areEqual(this.pageModel.getType(), "playlist") || !this.isOwner)) {
            impl.startReplaceGroup(-36322786);
            Boolean cached = (Boolean)PlaybackController.availabilityCache.get(this.pageModel.getUri());
            // A cached availability entry for this URI overrides followState.
            boolean followed = cached != null ? cached.booleanValue() : ((Boolean)this.followState.getValue()).booleanValue();
            // The non-short-circuit | runs both comparisons every pass, keeping the composer's
            // slot reads in step.
            boolean followChanged = impl.changedInstance(this.viewModel) | impl.changedInstance(this.pageModel);
            Object onFollow = impl.rememberedValue();
            if (followChanged || onFollow == empty) {
               onFollow = new ValueHolder2((byte)1, this.viewModel, this.pageModel);
               impl.updateRememberedValue(onFollow);
            }

            SpacerDivider.followButton(followed, 28.0F, 48.0F, (Function0)onFollow, impl, 48, 0);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-36121937);
            impl.end(false);
         }

         // Track ids are recomputed only when the track list changes or none are remembered yet.
         boolean tracksChanged = impl.changed(this.pageModel.getTracks());
         Object rememberedIds = impl.rememberedValue();
         if (tracksChanged || rememberedIds == empty) {
            Iterable tracks = this.pageModel.getTracks();
            ArrayList trackIdList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(tracks, 10));
            for (SongsModel model : (Iterable<SongsModel>)tracks) {
               trackIdList.add(model.getSpotifyTrackId());
            }

            ArrayList nonBlankIds = new ArrayList<>();
            // Drops blank ids; with ids a, blank, a, b only a and b remain after the set step.
            for (Object trackId : trackIdList) {
               if (!StringsKt.isBlank((String)trackId)) {
                  nonBlankIds.add(trackId);
               }
            }

            // distinct, non-blank track ids
            rememberedIds = ListUtils3.toList(ListUtils3.toMutableSet(nonBlankIds));
            impl.updateRememberedValue(rememberedIds);
         }

         List trackIds = (List)rememberedIds;
         int downloadedCount;
         // Counts ids stored offline or whose progress is Downloaded; a count that wraps negative
         // goes to the overflow handler.
         if (trackIds != null && trackIds.isEmpty()) {
            downloadedCount = 0;
         } else {
            Iterator iterator = trackIds.iterator();
            downloadedCount = 0;
            while (iterator.hasNext()) {
               String trackId = (String)iterator.next();
               OfflineCache cache = OfflineCache.instance;
               if (OfflineCache.contains(trackId) || Intrinsics.areEqual(OfflineCache.progress.get(trackId), Downloaded.INSTANCE)) {
                  ++downloadedCount;
                  if (downloadedCount < 0) {
                     CollectionUtils.throwCountOverflow();
                     throw null;
                  }
               }
            }
         }

         boolean hasPending = false;
         // hasPending stops at the first id that is NotDownloaded or failed.
         if (trackIds == null || !trackIds.isEmpty()) {
            for (String trackId : (List<String>)trackIds) {
               DownloadState state = (DownloadState)OfflineCache.progress.get(trackId);
               if (Intrinsics.areEqual(state, NotDownloaded.INSTANCE) || state instanceof DownloadFailed) {
                  hasPending = true;
                  break;
               }
            }
         }

         KeptPageCache keptCache = KeptPageCache.INSTANCE;
         String uri = this.pageModel.getUri();
         uri.getClass();
         // A page is kept when its URI is a key in the kept-page map.
         boolean isKept = KeptPageCache.keptUris.containsKey(uri);
         Boolean kept = isKept;
         Boolean complete = this.pageModel.getComplete();
         Integer trackCount = this.pageModel.getTracks().size();
         // The effect object is rebuilt when isKept or the page model changes.
         boolean keptChanged = impl.changed(isKept) | impl.changedInstance(this.pageModel);
         Object keptEffect = impl.rememberedValue();
         if (keptChanged || keptEffect == empty) {
            keptEffect = new ValueHolder(isKept, this.pageModel, null);
            impl.updateRememberedValue(keptEffect);
         }

         // The effect restarts whenever kept, complete or the track count changes.
         CoroutineUtils.launchedEffect(kept, complete, trackCount, (Function2)keptEffect, impl);
         Context context = this.context;
         // Web URIs get no download button.
         if (!isWeb) {
            impl.startReplaceGroup(-1248044434);
            int size = trackIds.size();
            boolean downloadChanged = impl.changed(isKept) | impl.changedInstance(context) | impl.changedInstance(this.pageModel);
            Object onDownload = impl.rememberedValue();
            if (downloadChanged || onDownload == empty) {
               onDownload = new ValueHolder4(isKept, context, this.playbackState, this.pageModel);
               impl.updateRememberedValue(onDownload);
            }

            // The button receives downloaded count, distinct id count, pending flag and kept flag,
            // e.g. 3 of 10 with pending false.
            DownloadButtons.downloadButton(downloadedCount, size, hasPending, isKept, null, 48.0F, (Function0)onDownload, impl, 0);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-33938545);
            impl.end(false);
         }

         // Share is hidden unless the type is "playlist" or "album" and the URI is not blank.
         if (!Intrinsics.areEqual(this.pageModel.getType(), "playlist") && !Intrinsics.areEqual(this.pageModel.getType(), "album") || StringsKt.isBlank(this.pageModel.getUri())) {
            impl.startReplaceGroup(-32937617);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-33786986);
            ImageVector shareIcon = MathOps.shareIcon();
            String shareLabel = RangeUtils.stringResource(impl, R.string.context_menu_share);
            long shareTint = ColorAlpha.withAlpha(0.8F, ThemeColors.baseColor);
            Modifier shareSize = SizeModifiers.size(base, 48.0F);
            boolean shareChanged = impl.changedInstance(this.pageModel);
            Object onShare = impl.rememberedValue();
            if (shareChanged || onShare == empty) {
               onShare = new ShareCallback(this.pageModel, (byte)1);
               impl.updateRememberedValue(onShare);
            }

            IconComposables.icon(shareIcon, shareLabel, SizeModifiers.size(SizeModifiers.wrapContentSize(ClickableModifier.pressScaleClick(shareSize, 0.9F, null, (Function0)onShare, 6), null, 3), 24.0F), shareTint, impl, 0, 0);
            impl.end(false);
         }

         // A "playlist" always gets the menu, even for a web URI; "album", "liked" and
         // "liked-artist" need a non-web URI.
         if (Intrinsics.areEqual(this.pageModel.getType(), "playlist") || !isWeb && (Intrinsics.areEqual(this.pageModel.getType(), "album") || Intrinsics.areEqual(this.pageModel.getType(), "liked") || Intrinsics.areEqual(this.pageModel.getType(), "liked-artist"))) {
            impl.startReplaceGroup(-32759305);
            ImageVector menuIcon = ContextMenuIcons.moreIcon();
            String menuLabel = RangeUtils.stringResource(impl, R.string.content_description_context_menu);
            long menuTint = ColorAlpha.withAlpha(0.8F, ThemeColors.baseColor);
            Modifier menuSize = SizeModifiers.size(base, 48.0F);
            boolean menuChanged = impl.changedInstance(this.pageModel);
            Object onMenu = impl.rememberedValue();
            if (menuChanged || onMenu == empty) {
               // The menu callback holds the dialog and dismiss state so it can open the dialog.
               onMenu = new ContextMenuCallback(this.pageModel, this.dialogState, this.dismissState, (byte)0);
               impl.updateRememberedValue(onMenu);
            }

            IconComposables.icon(menuIcon, menuLabel, SizeModifiers.size(SizeModifiers.wrapContentSize(ClickableModifier.pressScaleClick(menuSize, 0.9F, null, (Function0)onMenu, 6), null, 3), 26.0F), menuTint, impl, 0, 0);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-32372177);
            impl.end(false);
         }

         boolean showQueue = this.showQueue;
         MutableState2 queueState = this.queueState;
         // The panel needs showQueue and a non-empty items list.
         if (showQueue && !((List)this.itemsState.getValue()).isEmpty()) {
            impl.startReplaceGroup(-32200685);
            SelectionState selection = (SelectionState)queueState.getValue();
            boolean queueChanged = impl.changed(queueState);
            Context dialogContext = this.dialogContext;
            boolean selectionChanged = queueChanged | impl.changedInstance(dialogContext) | impl.changedInstance(this.pageModel);
            Object onSelect = impl.rememberedValue();
            if (selectionChanged || onSelect == empty) {
               // Rebuilt when queueState, dialog context or page model changes.
               onSelect = new SelectionCallback((byte)0, queueState, dialogContext, this.pageModel);
               impl.updateRememberedValue(onSelect);
            }

            SelectionPanel.content(selection, (ValueAction)onSelect, impl, 0);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-32081521);
            impl.end(false);
         }

         if (!this.isEditMode) {
            impl.startReplaceGroup(-31457553);
            impl.end(false);
         } else {
            impl.startReplaceGroup(-31899458);
            ImageVector moveIcon = EditIcons.moveIcon();
            MutableState2 editState = this.editModeState;
            // While editState is true the label reads done and the tint uses the accent color;
            // otherwise the move label at 80% base alpha.
            String editLabel = RangeUtils.stringResource(impl, ((Boolean)editState.getValue()).booleanValue() ? R.string.done : R.string.edit_playlist_items_move_chip);
            long editTint = ((Boolean)editState.getValue()).booleanValue() ? ThemeColors.accentColor() : ColorAlpha.withAlpha(0.8F, ThemeColors.baseColor);
            Modifier editSize = SizeModifiers.size(base, 48.0F);
            boolean editChanged = impl.changed(editState);
            Object onEdit = impl.rememberedValue();
            if (editChanged || onEdit == empty) {
               // Remembered against editState only, so the same toggle serves until that state
               // object changes.
               onEdit = new ItemClickCallback(editState, (byte)12);
               impl.updateRememberedValue(onEdit);
            }

            IconComposables.icon(moveIcon, editLabel, SizeModifiers.size(SizeModifiers.wrapContentSize(ClickableModifier.pressScaleClick(editSize, 0.9F, null, (Function0)onEdit, 6), null, 3), 26.0F), editTint, impl, 0, 0);
            impl.end(false);
         }

         NowPlayingUtils.spacer(impl, new SpacerSize(1.0F, true));
         // The shuffle control is active when shuffle is enabled or the current URI matches this
         // page's URI.
         boolean smartShuffle = Intrinsics.areEqual(CurrentUriHolder.uri.getValue(), this.pageModel.getUri());
         boolean shuffleEnabled = this.shuffleEnabled;
         boolean shuffleActive = shuffleEnabled || smartShuffle;
         long shuffleColor;
         if (shuffleActive) {
            shuffleColor = ThemeColors.accentColor();
         } else {
            shuffleColor = ColorAlpha.withAlpha(0.8F, ThemeColors.baseColor);
         }

         // animations snap instead of tweening when motion is reduced
         CachedFetchState colorSpec;
         // Reduced motion is checked for each animation, so the color and dot choose their spec
         // separately.
         if (MotionPreference.isReduced(impl)) {
            colorSpec = AnimationSpecs.snap();
         } else {
            colorSpec = AnimationSpecs.tween(150, 0, null, 6);
         }

         ExplicitState shuffleTint = ColorAnimations.animateColor(shuffleColor, colorSpec, "shuffleTint", impl, 384, 8);
         // The dot animates toward 1 when shuffle is active and toward 0 otherwise.
         float dotTarget = shuffleActive ? 1.0F : 0.0F;
         FloatSpec dotSpec;
         if (MotionPreference.isReduced(impl)) {
            dotSpec = AnimationSpecs.snap();
         } else {
            dotSpec = AnimationSpecs.tween(150, 0, null, 6);
         }

         ExplicitState shuffleDot = FloatAnimations.animateFloat(dotTarget, dotSpec, "shuffleDot", impl, 3072, 20);
         BoxPolicy shufflePolicy = RowLayout.boxPolicy(DeviceRef.topStart, false);
         int shuffleKeyHash = Long.hashCode(impl.compoundKeyHash);
         ComposeLocals shuffleLocals = impl.currentCompositionLocalMap();
         // The shuffle box uses the bare modifier; size and click handling sit on the icon inside
         // it.
         Modifier shuffleMaterialized = ComposeMeasure.materialize(impl, base);
         ComposeProfiler.companion.getClass();
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(factory);
         } else {
            impl.useNode();
         }

         AppHelpers2.set(impl, setPolicy, shufflePolicy);
         AppHelpers2.set(impl, setLocals, shuffleLocals);
         ResultFailure.applyKeyHash(shuffleKeyHash, impl, setKeyHash, impl);
         AppHelpers2.set(impl, setModifier, shuffleMaterialized);
         Painter shufflePainter = AppHelpers.painterResource(R.drawable.ic_player_shuffle, 0, impl);
         // The label switches to the smart shuffle title when the URI matches this page.
         String shuffleLabel = RangeUtils.stringResource(impl, smartShuffle ? R.string.smart_shuffle_title : R.string.play_mode_item_shuffle_title);
         long tintColor = ((ColorAlpha)shuffleTint.getValue()).value;
         Modifier shuffleSize = SizeModifiers.size(base, 48.0F);
         Object rememberedSource = impl.rememberedValue();
         // The interaction source is taken from the remembered slot; on the first pass a new one
         // is made.
         LifecycleMarker interactionSource = (LifecycleMarker)(rememberedSource == empty ? ResultFailure.newInteractionSource(impl) : rememberedSource);
         boolean isPlaying = this.isPlaying;
         // The shuffle callback captures nine values, and any change rebuilds it so no stale value
         // is used.
         boolean stateChanged = impl.changed(isPlaying) | impl.changed(smartShuffle) | impl.changedInstance(this.pageModel);
         ActionHandler4 scrollState = this.scrollState;
         boolean argsChanged = stateChanged | impl.changedInstance(scrollState) | impl.changedInstance(this.viewModel) | impl.changed(queueState) | impl.changed(shuffleEnabled) | impl.changedInstance(context);
         int position = this.position;
         boolean shuffleChanged = argsChanged | impl.changed(position);
         Object onShuffle = impl.rememberedValue();
         if (shuffleChanged || onShuffle == empty) {
            onShuffle = new TrackActionCallback(isPlaying, smartShuffle, this.pageModel, scrollState, this.viewModel, shuffleEnabled, context, queueState, position);
            impl.updateRememberedValue(onShuffle);
         }

         // A 48 clickable area wraps a 26 icon using the remembered interaction source.
         Modifier shuffleButton = SizeModifiers.size(SizeModifiers.wrapContentSize(SelectionUtils.clickable(shuffleSize, interactionSource, null, false, null, null, (Function0)onShuffle, 28), null, 3), 26.0F);
         boolean dotChanged = impl.changed(shuffleDot);
         Object drawDot = impl.rememberedValue();
         if (dotChanged || drawDot == empty) {
            // The draw callback reads the animated dot value as it draws.
            drawDot = new TintCallback(shuffleDot, (byte)3);
            impl.updateRememberedValue(drawDot);
         }

         IconComposables.painterIcon(shufflePainter, shuffleLabel, DrawModifiers.drawWith(shuffleButton, (ValueAction)drawDot), tintColor, impl, 8, 0);
         // The badge sits at the box's top end, offset -5 and 5, at size 11 in the accent color.
         if (smartShuffle) {
            impl.startReplaceGroup(1306630268);
            // the smart-shuffle badge icon is built once and cached
            ImageVector badgeIcon = IconCache.autoAwesome;
            if (badgeIcon == null) {
               // The vector uses a 24 by 24 viewport with three closed subpaths filled black; the
               // tint is applied later.
               ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AutoAwesome", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               VectorPathDefaults pathDefaults = VectorColors.defaults;
               SolidColorPainter fill = new SolidColorPainter(ColorAlpha.black);
               PathBuilder path = CrashReporter.startPath(19.0F, 9.0F, 1.25F, -2.75F);
               path.lineTo(23.0F, 5.0F);
               path.lineToRelative(-2.75F, -1.25F);
               path.lineTo(19.0F, 1.0F);
               path.lineToRelative(-1.25F, 2.75F);
               path.lineTo(15.0F, 5.0F);
               path.lineToRelative(2.75F, 1.25F);
               path.lineTo(19.0F, 9.0F);
               path.close();
               path.moveTo(11.5F, 9.5F);
               path.lineTo(9.0F, 4.0F);
               path.lineTo(6.5F, 9.5F);
               path.lineTo(1.0F, 12.0F);
               path.lineToRelative(5.5F, 2.5F);
               path.lineTo(9.0F, 20.0F);
               path.lineToRelative(2.5F, -5.5F);
               path.lineTo(17.0F, 12.0F);
               path.lineToRelative(-5.5F, -2.5F);
               path.close();
               path.moveTo(19.0F, 15.0F);
               path.lineToRelative(-1.25F, 2.75F);
               path.lineTo(15.0F, 19.0F);
               path.lineToRelative(2.75F, 1.25F);
               path.lineTo(19.0F, 23.0F);
               path.lineToRelative(1.25F, -2.75F);
               path.lineTo(23.0F, 19.0F);
               path.lineToRelative(-2.75F, -1.25F);
               path.lineTo(19.0F, 15.0F);
               path.close();
               ImageVectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
               badgeIcon = builder.build();
               // Stored statically, so later compositions skip the build.
               IconCache.autoAwesome = badgeIcon;
            }

            long badgeTint = ThemeColors.accentColor();
            AlignmentValue topEnd = DeviceRef.topEnd;
            IconComposables.icon(badgeIcon, null, SizeModifiers.size(OffsetModifiers.offset(BoxAlignment.INSTANCE.align(base, topEnd), -5.0F, 5.0F), 11.0F), badgeTint, impl, 48, 0);
            impl.end(false);
         } else {
            impl.startReplaceGroup(1306900309);
            impl.end(false);
         }

         // Closes the shuffle box; the 9 spacer separates it from play.
         impl.end(true);
         NowPlayingUtils.spacer(impl, SizeModifiers.width(base, 9.0F));
         Modifier playSize = SizeModifiers.size(base, 56.0F);
         boolean playingChanged = impl.changed(isPlaying);
         boolean isActive = this.isActive;
         // The play callback is rebuilt when playing, active, page, view model, shuffle flag or
         // queue state changes.
         boolean playChanged = impl.changed(isActive) | playingChanged | impl.changedInstance(this.pageModel) | impl.changedInstance(this.viewModel) | impl.changed(shuffleEnabled) | impl.changed(queueState);
         Object onPlay = impl.rememberedValue();
         if (playChanged || onPlay == empty) {
            onPlay = new PlayPauseCallback(isPlaying, isActive, this.pageModel, this.viewModel, shuffleEnabled, queueState);
            impl.updateRememberedValue(onPlay);
         }

         // A 56 press-scale button clipped to the default radius over an accent background.
         Modifier playButton = BackgroundModifier.background(ClipModifier.clip(ClickableModifier.pressScaleClick(playSize, 0.92F, null, (Function0)onPlay, 6), CornerSizeFactory.DEFAULT_RADIUS), ThemeColors.accentColor(), shape);
         BoxPolicy playPolicy = RowLayout.boxPolicy(center, false);
         int playKeyHash = Long.hashCode(impl.compoundKeyHash);
         ComposeLocals playLocals = impl.currentCompositionLocalMap();
         Modifier playMaterialized = ComposeMeasure.materialize(impl, playButton);
         impl.startReusableNode();
         if (impl.inserting) {
            impl.createNode(factory);
         } else {
            impl.useNode();
         }

         AppHelpers2.set(impl, setPolicy, playPolicy);
         AppHelpers2.set(impl, setLocals, playLocals);
         ResultFailure.applyKeyHash(playKeyHash, impl, setKeyHash, impl);
         AppHelpers2.set(impl, setModifier, playMaterialized);
         boolean showPause = isPlaying && isActive;
         int groupKey;
         int labelRes;
         // Each label uses its own group key, so switching play and pause replaces the string
         // lookup's group.
         if (isPlaying && isActive) {
            groupKey = 668212111;
            labelRes = R.string.content_description_pause_button;
         } else {
            groupKey = 668214126;
            labelRes = R.string.content_description_play_button;
         }

         ClickableModifier.playPauseIcon(showPause, ResultFailure.groupedString(impl, groupKey, labelRes, impl, false), ColorAlpha.black, SizeModifiers.size(base, 24.0F), impl, 3456);
         // The first end closes the play box, the second the row opened before the add button.
         impl.end(true);
         impl.end(true);
      }

      return Unit.INSTANCE;
   }
}
