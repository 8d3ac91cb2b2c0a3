/*
 * Holds every argument of one SongsPage call so the call can be run again later with a new
 * composer, as a Compose restart lambda does. invoke forwards the stored values unchanged apart
 * from the recomputed change flags.
 */
package unnamed;

import com.music.spotui.data.entity.SongsModel;

public final class SongsPageLambda implements v13 {
   public final SongsModel songs;
   public final boolean shuffle;
   public final r13 onPlay;
   public final r13 onLongPlay;
   public final kq5 pageState;
   public final boolean enabled;
   public final Integer index;
   public final boolean showHeader;
   public final boolean showFooter;
   public final boolean compact;
   public final ActionTask2 modifier;
   public final v13 content;
   public final int changed;
   /**
    * The constructor narrows changedFlags to a byte and defaults to a short, keeping only the low
    * 8 and 16 bits; 0x1FF passed as changedFlags is stored as -1.
    */
   public final byte changedFlags;
   public final short defaults;

   public SongsPageLambda(SongsModel songs, boolean shuffle, r13 onPlay, r13 onLongPlay, kq5 pageState, boolean enabled, Integer index, boolean showHeader, boolean showFooter, boolean compact, ActionTask2 modifier, v13 content, int changed, int changedFlags, int defaults) {
      this.songs = songs;
      this.shuffle = shuffle;
      this.onPlay = onPlay;
      this.onLongPlay = onLongPlay;
      this.pageState = pageState;
      this.enabled = enabled;
      this.index = index;
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.compact = compact;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
      this.changedFlags = (byte)changedFlags;
      this.defaults = (short)defaults;
   }

   @Override
   public final Object invoke(Object $composer, Object changedArg) {
      i21 composer = (i21)$composer;
      ((Integer) changedArg).getClass();
      // Bit 0 of changed is set before updateChangedFlags, the Compose convention that forces
      // SongsPage to recompose; the second invoke argument is only checked, and its value is
      // unused.
      int updatedChanged = AppHelpers.updateChangedFlags(this.changed | 1);
      int updatedFlags = AppHelpers.updateChangedFlags(this.changedFlags);
      SongsPageKt.SongsPage(this.songs, this.shuffle, this.onPlay, this.onLongPlay, this.pageState, this.enabled, this.index, this.showHeader, this.showFooter, this.compact, this.modifier, this.content, composer, updatedChanged, updatedFlags, this.defaults);
      return cu9.a;
   }
}
