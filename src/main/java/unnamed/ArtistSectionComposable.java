/*
 * Renders one section body of an artist page, chosen by variant. Variants 0 and 1 draw a
 * horizontal lazy row with 12-unit padding on the left and right, and any other value draws a
 * collapsible section titled with the fans-also-like string. Each branch reads the composer flags
 * and either draws or, when shouldExecute reports nothing to do, skips to the end of its group.
 * The action handed to the layout is an ArtistSectionAction carrying the artist, the navigator and
 * a branch tag (0, 1 or 3). That action is kept in the composer's remembered slot and rebuilt only
 * when the artist or navigator instance changes.
 */
package unnamed;

import app.revera.R;

import com.music.spotui.data.entity.ArtistOverviewModel;

public final class ArtistSectionComposable implements TriFunction {
   // Selects which section body this instance renders.
   public final byte variant;
   /**
    * The artist and handler are captured in every action this instance builds, and their identity
    * decides when the remembered action is rebuilt.
    */
   public final ArtistOverviewModel artist;
   public final Navigator handler;

   public ArtistSectionComposable(ArtistOverviewModel artist, Navigator handler, byte variant) {
      this.variant = variant;
      this.artist = artist;
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
      byte variant = this.variant;
      UnitValue unit = UnitValue.INSTANCE;
      EmptyKeyValue empty = ComposerEmptyKey.INSTANCE;
      Navigator handler = this.handler;
      ArtistOverviewModel artist = this.artist;
      boolean fallback = false;
      switch (variant) {
         case 0:
            {
               ComposeScope scope = (ComposeScope) scopeArg;
               ComposerHandle composerHandle = (ComposerHandle) composerArg;
               int flags = (Integer) flagsArg;
               // Calling getClass() only forces a NullPointerException if the scope is null; the
               // scope is not otherwise used.
               scope.getClass();
               // changed is false only when the two masked bits equal exactly 16: flags 16 gives
               // false, while flags 17 or 0 give true. Together with forced, the composer decides
               // whether the body runs.
               boolean changed = (flags & 0x11) != 16;
               int forced = flags & 1;
               ComposerState composer = (ComposerState) composerHandle;
               if (composer.shouldExecute(forced, changed)) {
                  PaddingSpec padding = new PaddingSpec(12.0F, 0.0F, 12.0F, 0.0F);
                  boolean inputsChanged = composer.changedInstance(artist) | composer.changedInstance(handler);
                  Object action = composer.rememberedValue();
                  // The action is recreated when either captured input changed by identity, or
                  // when the slot still holds the empty marker on first composition; otherwise the
                  // layout gets the same action object on every recomposition.
                  if (inputsChanged || action == empty) {
                     action = new ArtistSectionAction(artist, handler, (byte) 0);
                     composer.updateRememberedValue(action);
                  }
                  LazyRowLayout.render(null, null, padding, null, null, null, false, null, (ValueAction) action, composer, 384, 507);
               } else {
                  // Nothing changed, so the output recorded for this group is kept as it is.
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         case 1:
            {
               ComposeScope scope = (ComposeScope) scopeArg;
               ComposerHandle composerHandle = (ComposerHandle) composerArg;
               int flags = (Integer) flagsArg;
               scope.getClass();
               // Same test as branch 0: the fallback value is only used when the masked bits equal
               // 16, and it is always false.
               boolean changed = (flags & 0x11) != 16 ? true : fallback;
               int forced = flags & 1;
               ComposerState composer = (ComposerState) composerHandle;
               if (composer.shouldExecute(forced, changed)) {
                  PaddingSpec padding = new PaddingSpec(12.0F, 0.0F, 12.0F, 0.0F);
                  boolean inputsChanged = composer.changedInstance(artist) | composer.changedInstance(handler);
                  Object action = composer.rememberedValue();
                  if (inputsChanged || action == empty) {
                     action = new ArtistSectionAction(artist, handler, (byte) 1);
                     composer.updateRememberedValue(action);
                  }
                  LazyRowLayout.render(null, null, padding, null, null, null, false, null, (ValueAction) action, composer, 384, 507);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
         default:
            {
               ComposeScope scope = (ComposeScope) scopeArg;
               ComposerHandle composerHandle = (ComposerHandle) composerArg;
               int flags = (Integer) flagsArg;
               scope.getClass();
               boolean changed = (flags & 0x11) != 16 ? true : fallback;
               int forced = flags & 1;
               ComposerState composer = (ComposerState) composerHandle;
               if (composer.shouldExecute(forced, changed)) {
                  // The title is read from resources through the composer on each execution, so it
                  // follows configuration changes.
                  String title = SharedUtils.stringResource(composer, R.string.fans_also_like_section_title);
                  boolean inputsChanged = composer.changedInstance(artist) | composer.changedInstance(handler);
                  Object action = composer.rememberedValue();
                  if (inputsChanged || action == empty) {
                     // Tag 3 selects the fans-also-like action, unlike the 0 and 1 used by the row
                     // branches.
                     action = new ArtistSectionAction(artist, handler, (byte) 3);
                     composer.updateRememberedValue(action);
                  }
                  CollapsibleSection.render(title, null, null, null, null, (ValueAction) action, composer, 0, 30);
               } else {
                  composer.skipToGroupEnd();
               }
               return unit;
            }
      }
   }
}
