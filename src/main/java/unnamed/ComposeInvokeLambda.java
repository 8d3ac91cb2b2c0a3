/*
 * Two-argument callback that calls one of three composable functions again with captured
 * arguments, chosen by kind. p1 is cast to the Composer. p2 must be an Integer; it is null-checked
 * and otherwise unused. The captured changedFlags, with its low bit set, goes through
 * AppHelpers.updateChangedFlags before the call. Kind 0 calls MathOps.songItem, kind 1 calls
 * ActionComposer.actionItem, and any other kind calls ClipModifier.iconButton. Each branch passes
 * flag and defaultFlags through and returns Unit.
 */
package unnamed;

import app.galnezo.extensions.Action;

import com.music.spotui.data.entity.SongsModel;

public final class ComposeInvokeLambda implements Function2 {
   public final byte kind;
   public final Object subject;
   public final Object extra;
   public final boolean flag;
   public final Object content;
   public final Object callback;
   public final int changedFlags;
   public final byte defaultFlags;

   /**
    * What subject, extra, content and callback hold depends on kind. defaultFlags is narrowed to a
    * byte, which keeps only its low 8 bits, so 200 is stored as -56.
    */
   public ComposeInvokeLambda(Object subject, boolean flag, Object extra, LambdaBase content, Object callback, int changedFlags, int defaultFlags, byte kind) {
      this.kind = kind;
      this.subject = subject;
      this.flag = flag;
      this.extra = extra;
      this.content = content;
      this.callback = callback;
      this.changedFlags = changedFlags;
      this.defaultFlags = (byte)defaultFlags;
   }

   /**
    * Fixes kind at 2, so invoke takes the default branch and calls iconButton. The Modifier is
    * stored in content and the Function0 in callback, which is where that branch reads them.
    */
   public ComposeInvokeLambda(ImageVector subject, String extra, boolean flag, Modifier content, Function0 callback, int changedFlags, int defaultFlags) {
      this.kind = 2;
      this.subject = subject;
      this.extra = extra;
      this.flag = flag;
      this.content = content;
      this.callback = callback;
      this.changedFlags = changedFlags;
      this.defaultFlags = (byte)defaultFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte kind = this.kind;
      Unit that = Unit.INSTANCE;
      int changed = this.changedFlags;
      Object onClick = this.callback;
      Object modifier = this.content;
      Object another = this.extra;
      Object instance = this.subject;
      switch(kind){
      case 0: {
         SongsModel player = (SongsModel) instance;
         Function2 expansionHeader = (Function2)another;
         ComposableLambda activeSongIndex = (ComposableLambda)modifier;
         Function0 content = (Function0)onClick;
         Composer composer = (Composer)p1;
         ((Integer)p2).getClass();
         // Bit 0 is forced on before the update. For example, a captured changedFlags of 6 is
         // passed as 7.
         int updated = AppHelpers.updateChangedFlags(changed | 1);
         MathOps.songItem(player, this.flag, expansionHeader, activeSongIndex, content, composer, updated, this.defaultFlags);
         return that;
      }
      case 1: {
         Action action = (Action)instance;
         MetadataItem item = (MetadataItem)another;
         Function1 onValue = (Function1)modifier;
         Modifier itemModifier = (Modifier)onClick;
         Composer composer = (Composer)p1;
         ((Integer)p2).getClass();
         int updated = AppHelpers.updateChangedFlags(changed | 1);
         ActionComposer.actionItem(action, this.flag, item, onValue, itemModifier, composer, updated, this.defaultFlags);
         return that;
      }
      default: {
         ImageVector vector = (ImageVector)instance;
         String description = (String)another;
         Modifier buttonModifier = (Modifier)modifier;
         Function0 click = (Function0)onClick;
         Composer composer = (Composer)p1;
         ((Integer)p2).getClass();
         int updated = AppHelpers.updateChangedFlags(changed | 1);
         ClipModifier.iconButton(vector, description, this.flag, buttonModifier, click, composer, updated, this.defaultFlags);
         return that;
      }
      }
   }
}
