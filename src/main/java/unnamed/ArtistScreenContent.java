/*
 * Two header composables share one TriFunction: the constructor used fixes kind, and invoke
 * branches on it. It reads first, second and third as the title, Context and file-list state for
 * kind 0 (the downloads header), or as the artist model, context options and play action
 * otherwise. Each branch reads the changed mask and asks the composer whether to run. If it runs,
 * it emits nested layout nodes, each opened with startReusableNode, then createNode or useNode,
 * then the measure-policy, locals, composite-hash and modifier setters in that order. Click
 * handlers live in remembered slots and are rebuilt only when their keyed inputs change.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import app.revera.R;

import com.music.spotui.data.entity.ArtistOverviewModel;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class ArtistScreenContent implements TriFunction {
   /**
    * Selects the body in invoke: 0 is the downloads header and every other value is the artist
    * header; the constructors set it only to 0 or 1.
    */
   public final byte kind;
   /**
    * Holds the title String for kind 0 and the ArtistOverviewModel otherwise; second and third are
    * typed per kind in the same way and cast back in invoke.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   /**
    * For kind 0 it feeds the play toggle and, combined with a logged-in check, the pause icon; for
    * other kinds it chooses the 320-high header-image backdrop over the round avatar.
    */
   public final boolean flag;

   /**
    * Downloads-header form; files must hold a List, because invoke reads its size.
    */
   public ArtistScreenContent(String title, Context context, ExplicitState files, boolean flag) {
      this.kind = 0;
      this.first = title;
      this.second = context;
      this.third = files;
      this.flag = flag;
   }

   /**
    * Artist-header form; the model supplies the name, header and avatar images, top tracks and an
    * optional listener count.
    */
   public ArtistScreenContent(boolean flag, ArtistOverviewModel model, ContextOptions options, ValueAction onPlay) {
      this.kind = 1;
      this.flag = flag;
      this.first = model;
      this.second = options;
      this.third = onPlay;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      // Fields are copied to locals once, so each branch casts from the same snapshot.
      byte kind = this.kind;
      UnitResult unit = UnitResult.INSTANCE;
      EmptyComposerKey empty = ComposerEmptyKey.EMPTY;
      NodeFactory createNode = ComposerLocals.CREATE_NODE;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      boolean flag = this.flag;
      switch(kind) {
      case 0: {
         // Downloads header: gradient backdrop, cover, title, summary and shuffle/play row
         String title = (String)first;
         Context context = (Context)second;
         ExplicitState files = (ExplicitState)third;
         ComposeScope scope = (ComposeScope)scopeArg;
         UiComposer composer = (UiComposer)composerArg;
         int changed = (Integer)changedArg;
         scope.getClass();
         // 0x11 tests bits 0 and 4, and only a mask with bit 4 set and bit 0 clear gives false: 16
         // gives false, while 0, 1 and 17 give true. Bit 0 is passed to shouldExecute separately.
         boolean needsCompose = (changed & 0x11) != 16;
         UiComposerImpl composerImpl = (UiComposerImpl)composer;
         // When this declines, the else branch skips to the group end and emits nothing.
         if (composerImpl.shouldExecute(changed & 1, needsCompose)) {
            ModifierDefaults modifier = ModifierDefaults.INSTANCE;
            ViewModifier fullWidth = SizeModifiers.fraction(modifier, 1.0F);
            ColorAlpha[] gradientColors = new ColorAlpha[2];
            // The gradient runs from the fixed ARGB colour with alpha 0 at the top to the default
            // colour at the bottom, so the header fades into the page.
            long topColor = ColorPalette.withAlpha(0.0F, ColorValues.fromArgb(4280118085L));
            gradientColors[0] = new ColorAlpha(topColor);
            long bottomColor = ColorPalette.defaultColor();
            gradientColors[1] = new ColorAlpha(bottomColor);
            ViewModifier headerModifier = PaddingModifiers.padding(16.0F, 0.0F, 2, SizeFactory.fromFactory(BackgroundModifier.background(fullWidth, EmptyComposerKey.gradient(CollectionsKt2.asList(gradientColors), 0.0F, 0.0F, 14))));
            LayoutResult columnPolicy = LayoutFactory.create(FloatUtils.DEFAULT, DeviceRef.COLUMN_ALIGN, composerImpl, 0);
            // The hash is read from the composite key before the node opens and is written into
            // the node by the composite-key setter below.
            int columnHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap columnLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier columnModifier = ModifierMerger.merge(composerImpl, headerModifier);
            PlayerProfilerFlags.flags.getClass();
            // While inserting (first composition) the column node is created; on later passes the
            // existing node is reused, and the setters below update it in place.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            NodeUpdater setMeasurePolicy = DeviceRef.MEASURE_POLICY_SETTER;
            ComposeSetters.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdater setLocals = DeviceRef.LOCALS_SETTER;
            ComposeSetters.set(composerImpl, setLocals, columnLocals);
            Integer boxedHash = columnHash;
            NodeUpdater setCompositeHash = DeviceRef.COMPOSITE_KEY_SETTER;
            ComposeSetters.set(composerImpl, setCompositeHash, boxedHash);
            ComposeSetters.updateSemanticsKeys(composerImpl);
            NodeUpdater setModifier = DeviceRef.MODIFIER_SETTER;
            ComposeSetters.set(composerImpl, setModifier, columnModifier);
            // A 56-high top spacer, then the cover image sized 200 and clipped with 6-unit
            // corners.
            NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.height(modifier, 56.0F));
            ImageSource cover = AppHelpers.painterResource(R.drawable.downloads_cover, 0, composerImpl);
            HorizontalAlignment imageAlign = DeviceRef.IMAGE_ALIGN;
            ColorValues.renderImage(cover, null, ClipModifier.clip(SizeModifiers.size(new AlignModifier(imageAlign), 200.0F), CornerSizeFactory.fromFloat(6.0F)), null, null, 0.0F, null, composerImpl, 56,
                  120);
            long titleColor = ColorPalette.INSTANCE_COLOR;
            long titleSize = FontSizes.sp(26);
            FontWeights semiBold = FontWeights.SEMI_BOLD;
            TextComposable.text(title, PaddingModifiers.paddingEdges(modifier, 0.0F, 20.0F, 0.0F, 0.0F, 13), titleColor, null, titleSize, null, semiBold, null, 0L, null, 0L, 2,
                  false, 2, 0, null, null, composerImpl, 1597488, 24960, 241576);
            Object[] countArgs = new Object[1];
            // The count comes from the list in the files state, but the byte total comes from
            // DownloadStorage, so the two halves of the summary are read from different sources.
            int fileCount = ((List)files.getValue()).size();
            DownloadStorage storage = DownloadStorage.INSTANCE;
            // Formatter.formatShortFileSize turns the byte total into a short, localized size
            // string with a unit.
            String sizeText = Formatter.formatShortFileSize(context, DownloadStorage.totalSize());
            countArgs[0] = fileCount;
            String countText = RangeUtils.pluralString(R.plurals.local_files_count, fileCount, countArgs, composerImpl);
            sizeText.getClass();
            // The summary is the plural count text, a spaced middle dot, and the size text placed
            // into the downloads_size string.
            String summary = AppUtils.join3(countText, " \u00b7 ", RangeUtils.formattedString(R.string.downloads_size, new Object[]{sizeText}, composerImpl));
            long secondaryColor = ColorPalette.SECONDARY_COLOR;
            long summarySize = FontSizes.sp(14);
            TextComposable.text(summary, PaddingModifiers.paddingEdges(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), secondaryColor, null, summarySize, null, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, null, composerImpl, 24624, 0, 262120);
            String source = RangeUtils.string(composerImpl, R.string.downloads_source);
            long sourceSize = FontSizes.sp(12);
            TextComposable.text(source, PaddingModifiers.paddingEdges(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), secondaryColor, null, sourceSize, null, null, null, 0L, null, 0L,
                  0, false, 0, 0, null, null, composerImpl, 24624, 0, 262120);
            ViewModifier rowModifier = PaddingModifiers.padding(0.0F, 12.0F, 1, SizeModifiers.fraction(modifier, 1.0F));
            VerticalAlignment rowAlign = DeviceRef.ROW_ALIGN;
            RowPolicy rowPolicy = RowLayout.rowPolicy(FloatUtils.ROW_START, rowAlign, composerImpl, 48);
            int rowHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap rowLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier rowMerged = ModifierMerger.merge(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            ComposeSetters.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeSetters.set(composerImpl, setLocals, rowLocals);
            ComposeHelpers.setCompositeHash(rowHash, composerImpl, setCompositeHash, composerImpl);
            // Sets the row's modifier and adds a spacer with weight 1.0, which takes up the free
            // width before the shuffle icon and play button.
            NowPlayingUtils.addSpacer(composerImpl, ComposeHelpers.setModifierWithWeight(composerImpl, rowMerged, setModifier, 1.0F, true));
            ImageSource shuffleIcon = AppHelpers.painterResource(R.drawable.ic_player_shuffle, 0, composerImpl);
            String shuffleTitle = RangeUtils.string(composerImpl, R.string.play_mode_item_shuffle_title);
            ViewModifier shuffleModifier = SizeModifiers.size(modifier, 28.0F);
            // The shuffle handler is keyed on title only; on the first pass the slot holds EMPTY,
            // so the handler is built then and reused until title changes.
            boolean titleChanged = composerImpl.changed(title);
            Object shuffleClick = composerImpl.rememberedValue();
            if (titleChanged || shuffleClick == empty) {
               shuffleClick = new PlayCallback(files, title, (byte)0);
               composerImpl.updateRememberedValue(shuffleClick);
            }

            IconLayout.icon(shuffleIcon, shuffleTitle, ClickableModifier.clickable(shuffleModifier, 0.0F, null, (NullaryFunction)shuffleClick, 7), titleColor, composerImpl, 8, 0);
            NowPlayingUtils.addSpacer(composerImpl, SizeModifiers.width(modifier, 20.0F));
            BoxAlignment buttonAlign = DeviceRef.BUTTON_ALIGN;
            ViewModifier buttonSize = SizeModifiers.size(modifier, 56.0F);
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // sees the same sequence of calls whatever the first check returns.
            boolean playChanged = composerImpl.changedFlag(flag) | composerImpl.changed(title);
            Object playClick = composerImpl.rememberedValue();
            if (playChanged || playClick == empty) {
               playClick = new PlayToggleCallback(flag, title, files, (byte)0);
               composerImpl.updateRememberedValue(playClick);
            }

            // The play button is 56 square and clickable, clipped to the default radius and filled
            // with the accent colour.
            ViewModifier buttonModifier = BackgroundModifier.backgroundColor(ClipModifier.clip(ClickableModifier.clickable(buttonSize, 0.92F, null, (NullaryFunction)playClick, 6), CornerSizeFactory.DEFAULT_RADIUS), ColorPalette.accentColor(), FloatUtils.RECT_SHAPE);
            BoxPolicy boxPolicy = BoxLayouts.boxPolicy(buttonAlign, false);
            int boxHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap boxLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier boxMerged = ModifierMerger.merge(composerImpl, buttonModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            ComposeSetters.set(composerImpl, setMeasurePolicy, boxPolicy);
            ComposeSetters.set(composerImpl, setLocals, boxLocals);
            ComposeHelpers.setCompositeHash(boxHash, composerImpl, setCompositeHash, composerImpl);
            ComposeSetters.set(composerImpl, setModifier, boxMerged);
            boolean showPause;
            // showPause is true only when flag is set and PlaybackController.isLoggedIn() returns
            // true; either flag false or logged out gives the play icon.
            if (flag) {
               PlaybackController controller = PlaybackController.INSTANCE;
               if (PlaybackController.isLoggedIn()) {
                  showPause = true;
               } else {
                  showPause = false;
               }
            } else {
               showPause = false;
            }

            ClickableModifier.playPauseIcon(showPause, RangeUtils.string(composerImpl, R.string.content_description_play_button), ColorAlpha.PLAY_ICON_TINT, SizeModifiers.size(modifier, 26.0F), composerImpl,
                  3456);
            // The three true arguments pair with the column, row and box nodes opened above, all
            // of which are still open here.
            ComposeHelpers.endNodes(composerImpl, true, true, true);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         // Artist header: backdrop or avatar, names, listener count and play action
         ArtistOverviewModel model = (ArtistOverviewModel)first;
         ContextOptions options = (ContextOptions)second;
         ValueAction onPlay = (ValueAction)third;
         ComposeScope scope = (ComposeScope)scopeArg;
         UiComposer composer = (UiComposer)composerArg;
         int changed = (Integer)changedArg;
         scope.getClass();
         // Same mask test as the downloads branch: the composer declines only when bit 4 is set
         // and bit 0 is clear.
         boolean needsCompose = (changed & 0x11) != 16;
         int forceFlag = changed & 1;
         UiComposerImpl composerImpl = (UiComposerImpl)composer;
         if (composerImpl.shouldExecute(forceFlag, needsCompose)) {
            ModifierDefaults modifier = ModifierDefaults.INSTANCE;
            // With flag set, the box is full width and 320 high so it can host the header image;
            // without it, only the base modifier is chained and the content decides the height.
            ViewModifier boxModifier = SizeModifiers.fraction(modifier, 1.0F).then(flag ? SizeModifiers.height(modifier, 320.0F) : modifier);
            BoxPolicy boxPolicy = BoxLayouts.boxPolicy(DeviceRef.CONTENT_ALIGN, false);
            int boxHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap boxLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier boxMerged = ModifierMerger.merge(composerImpl, boxModifier);
            PlayerProfilerFlags.flags.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            NodeUpdater setMeasurePolicy = DeviceRef.MEASURE_POLICY_SETTER;
            ComposeSetters.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeUpdater setLocals = DeviceRef.LOCALS_SETTER;
            ComposeSetters.set(composerImpl, setLocals, boxLocals);
            Integer boxedHash = boxHash;
            NodeUpdater setCompositeHash = DeviceRef.COMPOSITE_KEY_SETTER;
            ComposeSetters.set(composerImpl, setCompositeHash, boxedHash);
            ComposeSetters.updateSemanticsKeys(composerImpl);
            NodeUpdater setModifier = DeviceRef.MODIFIER_SETTER;
            ComposeSetters.set(composerImpl, setModifier, boxMerged);
            ContentPadding boxScope = ContentPadding.INSTANCE;
            // Each branch opens a group with its own key, and the endGroup below closes whichever
            // ran, so the composer can tell the two branches apart across passes.
            if (flag) {
               composerImpl.startGroup(263919561);
               // The backdrop fills the box through matchParentSize, with a filter and a layer
               // applied and zero corner radius.
               TvUiComponents.renderBadge(model.getHeaderImage(), SharedExtensions.applyLayer(Iterators.applyFilter(boxScope.matchParentSize(), new FilterPredicate((byte)29)), new LayerDrawer((byte)0)),
                     CornerSizeFactory.fromFloat(0.0F), null, composerImpl, 0, 8);
            } else {
               composerImpl.startGroup(-408343631);
            }

            composerImpl.endGroup(false);
            // The row is aligned to the bottom of the box; being added after the backdrop, it
            // draws over it when one is present.
            ViewModifier rowModifier = PaddingModifiers.paddingEdges(boxScope.align(modifier, DeviceRef.BOTTOM_ALIGN), 48.0F, 20.0F, 48.0F, 0.0F, 8);
            VerticalAlignment rowAlign = DeviceRef.ROW_ALIGN;
            RowPolicy rowPolicy = RowLayout.rowPolicy(new ColumnSpec(40.0F, true, new CoroutineErrors((byte)5)), rowAlign, composerImpl, 48);
            int rowHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap rowLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier rowMerged = ModifierMerger.merge(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            ComposeSetters.set(composerImpl, setMeasurePolicy, rowPolicy);
            ComposeSetters.set(composerImpl, setLocals, rowLocals);
            ComposeHelpers.setCompositeHash(rowHash, composerImpl, setCompositeHash, composerImpl);
            ComposeSetters.set(composerImpl, setModifier, rowMerged);
            // The avatar is drawn only without a backdrop. It is a 200 square with a 100 corner
            // radius, half its side, so it comes out round, with a 24 shadow; the artist name
            // serves as its description.
            if (!flag) {
               composerImpl.startGroup(1169598440);
               TvUiComponents.renderBadge(model.getAvatarImage(), ComposeStateUtils.shadow(SizeModifiers.size(modifier, 200.0F), 24.0F, CornerSizeFactory.DEFAULT_RADIUS), CornerSizeFactory.fromFloat(100.0F),
                     model.getName(), composerImpl, 0, 0);
            } else {
               composerImpl.startGroup(1897923789);
            }

            composerImpl.endGroup(false);
            LayoutResult columnPolicy = LayoutFactory.create(FloatUtils.DEFAULT, DeviceRef.COLUMN_ALIGN, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap columnLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier columnMerged = ModifierMerger.merge(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            ComposeSetters.set(composerImpl, setMeasurePolicy, columnPolicy);
            ComposeSetters.set(composerImpl, setLocals, columnLocals);
            ComposeHelpers.setCompositeHash(columnHash, composerImpl, setCompositeHash, composerImpl);
            ComposeSetters.set(composerImpl, setModifier, columnMerged);
            // Locale.ROOT keeps the uppercasing independent of the device language, so case rules
            // such as the Turkish dotted i do not change the label.
            String subtitle = RangeUtils.string(composerImpl, R.string.artist_subtitle).toUpperCase(Locale.ROOT);
            subtitle.getClass();
            TextComposable.text(subtitle, null, TvUiComponents.colorAccent, null, FontSizes.sp(13), null, FontWeights.SEMI_BOLD, null, FontSizes.em(1.6), null, 0L, 0, false, 0, 0,
                  null, null, composerImpl, 102260736, 0, 261802);
            String name = model.getName();
            // A copy of the headline style with one typography option substituted.
            TextStyleSpec nameStyle = TextStyleSpec.copy(AppTypography.HEADLINE, 0L, 0L, null, null, null, 0L, AppTypography.TITLE_OPTION, 0, 0, 0L, null, null, 0, 16769023);
            long nameColor = ColorAlpha.TITLE_COLOR;
            TextComposable.text(name, PaddingModifiers.paddingEdges(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), nameColor, null, 0L, null, null, null, 0L, null, 0L,
                  2, false, 1, 0, null, nameStyle, composerImpl, 432, 24960, 110584);
            // The listener count is optional; null yields an empty group with its own key, which
            // keeps the group structure aligned whether or not the count is shown.
            Number monthlyListeners = model.getMonthlyListeners();
            if (monthlyListeners == null) {
               composerImpl.startGroup(-2024044761);
               composerImpl.endGroup(false);
            } else {
               composerImpl.startGroup(-2024044760);
               Object[] listenerArgs = new Object[1];
               // NumberFormat.getIntegerInstance uses the default locale, so 1234567 prints as
               // 1,234,567 under US English; the line is drawn at 70% alpha of the name colour.
               long listenerCount = monthlyListeners.longValue();
               (listenerArgs[0] = NumberFormat.getIntegerInstance().format(listenerCount)).getClass();
               String listenersText = RangeUtils.formattedString(R.string.monthly_listeners_text, listenerArgs, composerImpl);
               TextStyleSpec bodyStyle = AppTypography.BODY;
               TextComposable.text(listenersText, null, ColorAlpha.withAlpha(0.7F, nameColor), null, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                     null, bodyStyle, composerImpl, 384, 0, 131066);
               composerImpl.endGroup(false);
            }

            ViewModifier actionsModifier = PaddingModifiers.paddingEdges(modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13);
            RowPolicy actionsPolicy = RowLayout.rowPolicy(FloatUtils.ROW_START, DeviceRef.ACTIONS_ALIGN, composerImpl, 0);
            int actionsHash = Long.hashCode(composerImpl.compositeKey);
            ComposeLocalsMap actionsLocals = composerImpl.currentCompositionLocalMap();
            ViewModifier actionsMerged = ModifierMerger.merge(composerImpl, actionsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(createNode);
            } else {
               composerImpl.useNode();
            }

            ComposeSetters.set(composerImpl, setMeasurePolicy, actionsPolicy);
            ComposeSetters.set(composerImpl, setLocals, actionsLocals);
            ComposeHelpers.setCompositeHash(actionsHash, composerImpl, setCompositeHash, composerImpl);
            ComposeSetters.set(composerImpl, setModifier, actionsMerged);
            // The play action appears only when the model has top tracks; otherwise an empty group
            // with its own key takes its place.
            if (!model.getTopTracks().isEmpty()) {
               composerImpl.startGroup(-1035903175);
               VectorIcon playIcon = IconSource.playIcon();
               String playLabel = RangeUtils.string(composerImpl, R.string.immersive_player_play);
               ViewModifier playModifier = ContextModifiers.withContextOptions(modifier, options);
               // The handler is keyed on onPlay and wraps it in an ActionCallback; it is built on
               // the first pass and rebuilt only when onPlay changes.
               boolean actionChanged = composerImpl.changed(onPlay);
               Object playClick = composerImpl.rememberedValue();
               if (actionChanged || playClick == empty) {
                  playClick = new ActionCallback(onPlay, (byte)10);
                  composerImpl.updateRememberedValue(playClick);
               }

               HomeScreenKt.ActionButton(playIcon, playLabel, true, playModifier, (NullaryFunction)playClick, composerImpl, 384, 0);
               composerImpl.endGroup(false);
            } else {
               composerImpl.startGroup(-2048033229);
               composerImpl.endGroup(false);
            }

            // These four closes match the four nodes opened in this branch, innermost first: the
            // actions row, the text column, the outer row and the box.
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
            composerImpl.endGroup(true);
         } else {
            composerImpl.skipToGroupEnd();
         }

         return unit;
      }
      }
   }
}
